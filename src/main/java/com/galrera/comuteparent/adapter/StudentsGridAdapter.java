/*
 * Shows the parent's students as grid cards with photo, name and "class-section". The card whose
 * passenger id matches the one saved in CarobotSharePref is highlighted. The constructor clears
 * the shared Constants.studentssselectedStrings collection, which StudentsListAdapter also clears
 * and fills, so building either adapter resets that selection. Tapping a card of a student whose
 * subscription is "1" saves that student as the current passenger, opens MainActivity on its
 * tracking fragment and finishes the hosting Activity. An unsubscribed student only gets a toast.
 */
package com.galrera.comuteparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.interfaces.OnItemClickListener;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.pojos.studentslist.Studentdatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;
import com.galrera.comuteparent.utils.Constants;

import java.util.List;

public class StudentsGridAdapter extends RecyclerView.Adapter<StudentsGridAdapter.ViewHolder> implements
        View.OnClickListener {
    Context mContext;
    int amount = 0;
    NetworkDetector networkDetector;
    /**
     * Kept by reference. getItemCount, binding and clicks all read this same list, so the caller
     * must not swap its contents without notifying the adapter.
     */
    private List<Studentdatum> studentsListPojoListData;
    private final OnItemClickListener listener;
    private CarobotSharePref application;

    /**
     * Constructor of the class
     *
     * @param mContext                   mContext
     * @param studentsListPojoListData   studentsListPojoListData
     */
    public StudentsGridAdapter(Context mContext, List<Studentdatum> studentsListPojoListData,
                          OnItemClickListener listener) {
        this.mContext = mContext;
        this.studentsListPojoListData = studentsListPojoListData;
        this.listener = listener;
        // The preferences instance is both read during binding (current passenger) and written on
        // click, so a tap changes which card would be highlighted on the next bind.
        this.application = CarobotSharePref.getInstance(mContext);
        this.networkDetector = new NetworkDetector(mContext);
        Constants.studentssselectedStrings.clear();
    }

    /**
     * Method to generate view holder object
     *
     * @param viewGroup ViewGroup
     * @param i         int
     * @return ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.students_grid, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Method to bind values to views that are stored in view holder
     *
     * @param viewHolder ViewHolder
     * @param i          int
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Every text below comes from the Studentdatum at this position.
        Studentdatum studentdatum = studentsListPojoListData.get(i);
        viewHolder.studentname.setText(studentdatum.getPassengerName());
        // The label joins class and section with a dash, e.g. "5" and "B" give "5-B". onClick
        // saves this same format as the passenger's class-section.
        viewHolder.studentclass.setText(studentdatum.getPassengerClass()+"-"+studentdatum.getPassengerSection());
        // Selecting the TextView is what a marquee needs to scroll a name too long to fit, when
        // the layout enables marquee ellipsizing.
        viewHolder.studentname.setSelected(true);

        // Glide shows a half-size thumbnail first, cross-fades to the full image and crops it to a
        // circle with CircleTransform. With both disk and memory caches off, every bind loads the
        // image again from its source, so a changed photo at the same address is picked up.
        Glide.with(mContext)
                .load(studentdatum.getStudentImage())
                .thumbnail(0.5f)
                .crossFade()
                .transform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.imagestudent);


         // Highlights the card of the current passenger; a recycled card gets the plain colour
         // back. getPassengerId must not be null.
         if(application.getPassengerId().equals(studentdatum.getOrganizationPassengerId()))
         viewHolder.cardView.setBackgroundColor(Color.parseColor("#FFB3E4CB"));
         else viewHolder.cardView.setBackgroundColor(Color.WHITE);


        // Same pattern as the other adapters: one shared listener, with the holder as tag, so
        // onClick can find the row.
        viewHolder.cardView.setOnClickListener(this);
        viewHolder.cardView.setTag(viewHolder);


    }



    /**
     * Method to get size of Array which need to show
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        //  return arratlist list size
        return studentsListPojoListData.size();
    }

    /**
     * Inner class to defined the UI elements and attach with particular listeners
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView product_Rating;
        public Button addcartbtn;
        public Button ordernowbtn;
        public TextView productName;
        public TextView item_price,shortdescrip,studentname,studentclass;
        public ImageView imagestudent;
        private CheckBox checkBox;

        private CardView cardView;

        /**
         * Constructor to initialize the views of layout
         *
         * @param view View
         */
        public ViewHolder(View view) {
            super(view);

            studentname = (TextView) view.findViewById(R.id.studentname);
            studentclass=(TextView)view.findViewById(R.id.studentclass);

            imagestudent = (ImageView) view.findViewById(R.id.imagestudent);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            cardView=(CardView)view.findViewById(R.id.cardview);

        }


    }

    @Override
    public void onClick(View v) {

        StudentsGridAdapter.ViewHolder mainviewHolder = (StudentsGridAdapter.ViewHolder) v.getTag();

        // The position is read at tap time rather than kept from binding, so it follows inserts
        // and moves made after binding.
        int adapterPosition = mainviewHolder.getAdapterPosition();
        // getPassengerSubscription must not be null. Only "1" counts as subscribed.
        if (studentsListPojoListData.get(adapterPosition).getPassengerSubscription().equals("1")) {
            Intent startSubcategroryintent = new Intent(mContext, MainActivity.class);
            startSubcategroryintent.putExtra("fragment", "tracking");
            // All four passenger values are saved before the activity starts, so they are already
            // in place when MainActivity opens.
            this.application.setPassengerId(studentsListPojoListData.get(adapterPosition).getOrganizationPassengerId());
            this.application.setPassengerName(studentsListPojoListData.get(adapterPosition).getPassengerName());
            this.application.setPassengerclasssection(studentsListPojoListData.get(adapterPosition).getPassengerClass()+"-"+studentsListPojoListData.get(adapterPosition).getPassengerSection());
            this.application.setPassengerImage(studentsListPojoListData.get(adapterPosition).getStudentImage());
            startSubcategroryintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(startSubcategroryintent);
            ((Activity) mContext).finish();
        } else {
            Toast.makeText(mContext, "Please Subscribe", Toast.LENGTH_SHORT).show();
        }

    }
}
