/*
 * Binds a list of LikedDatum records into RecyclerView rows, each showing a name, a class and
 * section line, and an image loaded with Glide. RecyclerView calls onCreateViewHolder to inflate
 * adapter_liked and look up three views. It then calls onBindViewHolder to fill those views from
 * the list entry at that position, and getItemCount to size the list. The adapter keeps the
 * caller's list reference, so later changes to that list appear only after the caller notifies the
 * adapter.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.pojos.blogs.LikedDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;
import com.google.gson.Gson;

import java.util.List;

public class LikedblogAdapter extends RecyclerView.Adapter<LikedblogAdapter.ViewHolder> {
    /**
     * Holds the last position bound; being static, it is shared by every instance of this adapter
     * rather than kept per list.
     */
    private static int boundPosition;
    boolean flag = true;
    private Context context;
    NetworkDetector networkDetector;
    private CarobotSharePref application;
    private Gson gson;
    List<LikedDatum> likedData;

    //create constructor to innitilize context and data
    public LikedblogAdapter(Context context, List<LikedDatum> likedData) {
        this.context = context;
        this.likedData = likedData;
        gson = new Gson();
        networkDetector = new NetworkDetector(context);
        application = CarobotSharePref.getInstance(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout when viewholder created
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_liked, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boundPosition = position;
        try {
            // Appending an empty string turns a null name into the text "null" instead of
            // throwing; the class line is built the same way, so class 5 and section A give "5 -
            // A".
            holder.passenger_Name.setText(likedData.get(position).getLikedName() + "");
            holder.passenger_class.setText(likedData.get(position).getLikedClass()+" - "+likedData.get(position).getLikedSection());
            String imgurl=likedData.get(position).getLikedImage();
            // Glide first shows a thumbnail at half the target size, cross-fades to the full image
            // and applies CircleTransform. It caches both the source and the transformed images on
            // disk, so recycled rows reload from the cache.
            Glide
                    .with(context)
                    .load(imgurl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .transform(new CircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.passenger_image);
        } catch (Exception e) {
            // Any exception while binding, such as an out-of-range position, is only printed, and
            // the row keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return likedData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView passenger_Name;
        public TextView passenger_class;
        private ImageView passenger_image;
        private CardView cardView;
        private CheckBox checkBox;
        private ImageView checkimg;

        public ViewHolder(View itemView) {
            super(itemView);
            passenger_Name = (TextView) itemView.findViewById(R.id.passenger_Name);
            passenger_class = (TextView) itemView.findViewById(R.id.passenger_class);
            passenger_image = (ImageView) itemView.findViewById(R.id.passenger_image);
        }


    }
}
