/*
 * Lists the parent's students with name, gender and age. Subscribed students show a subscribed
 * icon; the rest show a checkbox and their subscription amount. Checking an unsubscribed student
 * adds their passenger id to the shared Constants.studentssselectedStrings and their parsed amount
 * to the running total in amount; unchecking reverses both. The constructor clears that shared
 * collection, so ids picked through an earlier adapter are dropped. Tapping a card works as in
 * StudentsGridAdapter: a subscribed student becomes the current passenger and the hosting Activity
 * is replaced by MainActivity's tracking fragment.
 */
package com.galrera.comuteparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class StudentsListAdapter extends RecyclerView.Adapter<StudentsListAdapter.ViewHolder> implements
        View.OnClickListener {
    Context mContext;
    /**
     * Running total of the checked students' subscription amounts, in whole units, starting at 0.
     * For example, checking amounts 500 and 300 gives 800, and then unchecking the 500 gives 300.
     * It lives only in this adapter instance.
     */
    int amount = 0;
    NetworkDetector networkDetector;
    private List<Studentdatum> studentsListPojoListData;
    /**
     * Passed to each row's bind. It receives the row's Studentdatum when the checkbox listener set
     * in bind is the active one.
     */
    private final OnItemClickListener listener;
    private CarobotSharePref application;

    /**
     * Constructor of the class
     *
     * @param mContext                   mContext
     * @param studentsListPojoListData   studentsListPojoListData
     */
    public StudentsListAdapter(Context mContext, List<Studentdatum> studentsListPojoListData,
                          OnItemClickListener listener) {
        this.mContext = mContext;
        this.studentsListPojoListData = studentsListPojoListData;
        this.listener = listener;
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.students_item, viewGroup, false);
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
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // bind runs first on every bind, with the same Studentdatum the rest of this method reads.
        viewHolder.bind(studentsListPojoListData.get(i), listener);

        Studentdatum studentdatum = studentsListPojoListData.get(i);
        viewHolder.passenger_Name.setText(studentdatum.getPassengerName());
        // The "" + prefix turns the gender and age values into text, so a null value shows as
        // "null".
        viewHolder.passenger_mobile.setText(""+studentdatum.getPassengerGender());
        viewHolder.passenger_location.setText(""+studentdatum.getAge());

        // getPassengerSubscription must not be null. Only unsubscribed students get a visible
        // checkbox, so only they can add to the selection and the total. Each branch sets all
        // three views, so a recycled row does not keep the previous row's state.
        if(studentdatum.getPassengerSubscription().equals("1")){
            viewHolder.checkbox_passenger.setVisibility(View.GONE);
            viewHolder.imgsubscribe.setVisibility(View.VISIBLE);

            viewHolder.subscribeamount.setVisibility(View.GONE);



        }else {
            viewHolder.checkbox_passenger.setVisibility(View.VISIBLE);
            viewHolder.imgsubscribe.setVisibility(View.GONE);

            viewHolder.subscribeamount.setVisibility(View.VISIBLE);
            // The amount is shown with a currency prefix and a "/-" suffix; for example, an amount
            // of 500 ends in "500/-".
            viewHolder.subscribeamount.setText(" \u20b9 " + studentdatum.getSubscriptionAmount() + "/-");
        }

        Glide.with(mContext)
                .load(studentdatum.getStudentImage())
                .thumbnail(0.5f)
                .crossFade()
                .transform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(viewHolder.passenger_image);


        viewHolder.cardView.setOnClickListener(this);
        viewHolder.cardView.setTag(viewHolder);

        // Restoring the checked state from the item's flag keeps a recycled checkbox from showing
        // another student's tick. The Studentdatum tag is what the listener below updates.
        viewHolder.checkbox_passenger.setChecked(studentsListPojoListData.get(i).isSelected());
        viewHolder.checkbox_passenger.setTag(studentsListPojoListData.get(i));

        // Replaces the listener set in bind(); tracks selected students and the total amount
        viewHolder.checkbox_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Studentdatum model = (Studentdatum) cb.getTag();
                // When onClick runs, the CheckBox has already toggled, so isChecked is the new
                // state.
                model.setSelected(cb.isChecked());
                if (model.getSelected()) {


                    // i is the position captured when this row was bound, and it indexes the list
                    // for the flag, id and amount.
                    studentsListPojoListData.get(i).setSelected(true);

                    // The id goes into a static collection shared with other classes, so the
                    // selection can be read outside this adapter.
                    Constants.studentssselectedStrings.add(studentsListPojoListData.get(i).getOrganizationPassengerId());

                    // getSubscriptionAmount must hold a plain decimal integer. Integer.parseInt
                    // throws NumberFormatException inside the click for a null, empty or
                    // non-numeric value.
                    int tempamout = Integer.parseInt(studentsListPojoListData.get(i).getSubscriptionAmount());

                    amount = amount + tempamout;




                } else {
                    studentsListPojoListData.get(i).setSelected(false);
                    // The id is removed by value, matching the add above.
                    Constants.studentssselectedStrings.remove(studentsListPojoListData.get(i).getOrganizationPassengerId());

                    int tempamout = Integer.parseInt(studentsListPojoListData.get(i).getSubscriptionAmount());

                    amount = amount - tempamout;

                }



            }
        });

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
        public TextView item_price,shortdescrip,timestamp, passenger_Name, passenger_mobile, passenger_location,subscribeamount;
        public ImageView passenger_image,imgsubscribe;
        private CheckBox checkbox_passenger;

        private CardView cardView;

        /**
         * Constructor to initialize the views of layout
         *
         * @param view View
         */
        public ViewHolder(View view) {
            super(view);

            passenger_Name = (TextView) view.findViewById(R.id.passenger_Name);
            passenger_mobile = (TextView) view.findViewById(R.id.passenger_mobile);
            passenger_location=(TextView)view.findViewById(R.id.passenger_location);

            passenger_image = (ImageView) itemView.findViewById(R.id.passenger_image);
            imgsubscribe = (ImageView) itemView.findViewById(R.id.imgsubscribe);
            checkbox_passenger = (CheckBox) itemView.findViewById(R.id.checkbox_passenger);
            cardView=(CardView)itemView.findViewById(R.id.cardview);
            subscribeamount=(TextView)itemView.findViewById(R.id.subscribeamount);

        }

        /**
         * Wires the checkbox to report this row's item to the listener.
         */
        public void bind(final Studentdatum item, final OnItemClickListener listener) {

            checkbox_passenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }


    }

    @Override
    public void onClick(View v) {

        ViewHolder mainviewHolder = (ViewHolder) v.getTag();

        int adapterPosition = mainviewHolder.getAdapterPosition();

        // Same subscription rule as StudentsGridAdapter: only "1" opens tracking, and
        // getPassengerSubscription must not be null.
        if (studentsListPojoListData.get(adapterPosition).getPassengerSubscription().equals("1")) {
            Intent startSubcategroryintent = new Intent(mContext, MainActivity.class);
            startSubcategroryintent.putExtra("fragment", "tracking");
            // The passenger values are written before startActivity, so they are in place when
            // MainActivity opens. The class-section uses the same "class-section" format as the
            // grid.
            this.application.setPassengerId(studentsListPojoListData.get(adapterPosition).getOrganizationPassengerId());
            this.application.setPassengerName(studentsListPojoListData.get(adapterPosition).getPassengerName());
            this.application.setPassengerclasssection(studentsListPojoListData.get(adapterPosition).getPassengerClass() + "-" + studentsListPojoListData.get(adapterPosition).getPassengerSection());
            this.application.setPassengerImage(studentsListPojoListData.get(adapterPosition).getStudentImage());

            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity. The finish call that follows still needs an Activity, or its cast throws.
            startSubcategroryintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(startSubcategroryintent);
            ((Activity) mContext).finish();
        } else {
            Toast.makeText(mContext, "Please Subscribe", Toast.LENGTH_SHORT).show();
        }

    }
}
