/*
 * Lists pickup points by title. Tapping one stores its id and title in static fields of Constants,
 * opens ChangeLocationMain and finishes the hosting activity. The click listener is attached once
 * per holder when it is created, with the holder as its tag, so the position is read at tap time
 * instead of being captured at bind.
 */
package com.galrera.comuteparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.ChangeLocationMain;
import com.galrera.comuteparent.pojos.locationchange.PickupPointDatum;
import com.galrera.comuteparent.utils.Constants;

import java.util.List;

public class ChangeLocationAdapter extends RecyclerView.Adapter <ChangeLocationAdapter.ViewHolder> implements View.OnClickListener{


    private List<PickupPointDatum> LocationPojoList;
    private Context context;

    public ChangeLocationAdapter(Context context, List<PickupPointDatum> LocationPojoList) {
        this.context = context;
        this.LocationPojoList = LocationPojoList;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_location_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
            // Set at creation rather than at bind, so a recycled holder keeps this one listener
            // and onClick works out which item it currently shows.
            holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        final PickupPointDatum pojo = LocationPojoList.get(position);
        try {
            // An exception while setting the title is printed and skipped, and the row keeps
            // whatever text it had.
            holder.shopName.setText(pojo.getPickupPointTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public int getItemCount() {
        return LocationPojoList.size();
    }

    @Override
    public void onClick(View view) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // getAdapterPosition can be NO_POSITION (-1) during layout changes; such a tap is ignored.
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;

        // The choice goes to ChangeLocationMain through these static fields, since the intent
        // below carries no extras.
        Constants.PICKUPID=String.valueOf(LocationPojoList.get(position).getPickupPointId());
        Constants.PICKUPPOINTNAME=String.valueOf(LocationPojoList.get(position).getPickupPointTitle());
        Intent volunteer = new Intent(context, ChangeLocationMain.class);
        // The context passed to the constructor has to be an Activity, because it is cast to one
        // below to finish it.
        volunteer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(volunteer);
        ((Activity)context).finish();


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView shopName, shopDistance;
        private RatingBar shopRating;
        private ImageView shopImage;

        /**
         * Only shopName and shopImage are looked up from the row layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
        }
    }
}
