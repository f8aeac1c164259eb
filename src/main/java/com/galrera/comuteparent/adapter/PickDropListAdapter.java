/*
 * Shows pickup/drop statuses as cards and lets the parent act on the tapped one. Three parallel
 * string lists from the constructor hold, at each index, a status id, its display name and a
 * selected flag. getItemCount uses only the id list, while onBindViewHolder and onClick index all
 * three, so the name and flag lists must be at least as long as the id list. The adapter itself is
 * the click listener for every card. When the stored trip type is "1", a tap opens
 * ChangePickDropStatus with that status id and name, unless some status is already flagged "1".
 * Any other trip type sends the status straight to the server, using ids kept in CarobotSharePref.
 */
package com.galrera.comuteparent.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.ChangePickDropStatus;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickDropListAdapter extends RecyclerView.Adapter<PickDropListAdapter.ViewHolder> implements
        View.OnClickListener {
    Context mContext;
    NetworkDetector networkDetector;
    /**
     * Holds session values: trip type, organisation, user, passenger, route map and pickup point.
     * They are read at tap time, so a click uses whatever is stored then, not what was stored when
     * the adapter was built.
     */
    private CarobotSharePref application;
    private ArrayList<String> pickupDropStatusIdarray = new ArrayList<>();
    private ArrayList<String> pickupDropStatusNamearray = new ArrayList<>();
    private ArrayList<String> seletedStatusarray = new ArrayList<>();


    /**
     * Constructor of the class
     *  @param mContext mContext
     * @param pickupDropStatusIdarray pickupDropStatusIdarray
     * @param pickupDropStatusNamearray pickupDropStatusNamearray
     * @param seletedStatusarray seletedStatusarray
     */
    public PickDropListAdapter(Context mContext, ArrayList<String> pickupDropStatusIdarray, ArrayList<String> pickupDropStatusNamearray, ArrayList<String> seletedStatusarray) {
        // The three lists are kept by reference, not copied, so changes the caller makes show up
        // on the next bind or click. mContext also starts activities, shows toasts and dialogs, so
        // it must stay usable for the adapter's whole life.
        this.mContext = mContext;
        this.pickupDropStatusIdarray = pickupDropStatusIdarray;
        this.pickupDropStatusNamearray = pickupDropStatusNamearray;
        this.seletedStatusarray = seletedStatusarray;
        this.application = CarobotSharePref.getInstance(mContext);
        this.networkDetector = new NetworkDetector(mContext);
    }

    /**
     * Method to generate view holder object
     *
     * @param viewGroup ViewGroup
     * @param i         int
     * @return ViewHolder
     */
    @Override
    public PickDropListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pickdrop_item, viewGroup, false);
        PickDropListAdapter.ViewHolder viewHolder = new PickDropListAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Method to bind values to views that are stored in view holder
     *
     * @param viewHolder ViewHolder
     * @param i          int
     */
    @Override
    public void onBindViewHolder(PickDropListAdapter.ViewHolder viewHolder, int i) {

        viewHolder.status_Name.setText(pickupDropStatusNamearray.get(i));

        // Any value other than "1", ignoring case, counts as not selected. A null flag at index i
        // throws here. Both branches set both icons, so a recycled row never keeps the previous
        // row's visibility.
        if (seletedStatusarray.get(i).equalsIgnoreCase("1")) {
            viewHolder.checkenable.setVisibility(View.VISIBLE);
            viewHolder.imagenav.setVisibility(View.GONE);
        } else {

            viewHolder.checkenable.setVisibility(View.GONE);
            viewHolder.imagenav.setVisibility(View.VISIBLE);
        }

        // One listener, the adapter, serves every card. The holder stored as the tag is how
        // onClick finds which row was tapped.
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
        return pickupDropStatusIdarray.size();
    }

    /**
     * Inner class to defined the UI elements and attach with particular listeners
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView product_Rating;
        public Button addcartbtn;
        public Button ordernowbtn;
        public TextView passenger_Name;
        public TextView passenger_mobile;
        public TextView iconText;
        public TextView timestamp;
        public TextView passenger_location, status_Name;
        ImageView checkenable, imagenav;

        private CardView cardView;

        /**
         * Constructor to initialize the views of layout
         *
         * @param view View
         */
        public ViewHolder(View view) {
            super(view);
            status_Name = (TextView) view.findViewById(R.id.status_Name);

            checkenable = (ImageView) view.findViewById(R.id.checkenable);
            imagenav = (ImageView) view.findViewById(R.id.imagenav);


            cardView = (CardView) itemView.findViewById(R.id.cardview);

        }


    }

    @Override
    public void onClick(View v) {

        // Only views given a ViewHolder tag in onBindViewHolder may use this listener, or the cast
        // fails.
        PickDropListAdapter.ViewHolder mainviewHolder = (PickDropListAdapter.ViewHolder) v.getTag();

        // getAdapterPosition is read at click time rather than kept from binding, so the index
        // follows later inserts or moves. It can be NO_POSITION (-1) while the list is changing;
        // such a tap is ignored.
        int adapterPosition = mainviewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;


        // The id and name are read by the same index, which is why the parallel lists must stay
        // aligned.
        String pickstatus = pickupDropStatusIdarray.get(adapterPosition);
        String pickname = pickupDropStatusNamearray.get(adapterPosition);


        // getTriptype must not return null. contains checks the whole flag list, so one flagged
        // row blocks opening the screen for every row, including a tap on a different status.
        if(application.getTriptype().equalsIgnoreCase("1")){
            if(seletedStatusarray.contains("1")){

                Toast.makeText(mContext, "Status already changed for today", Toast.LENGTH_SHORT).show();
            }
            else{
                Intent startSubcategroryintent = new Intent(mContext, ChangePickDropStatus.class);
                startSubcategroryintent.putExtra("pickstatusid", pickstatus);
                startSubcategroryintent.putExtra("pickname", pickname);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                startSubcategroryintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(startSubcategroryintent);
            }



        }
        else{

            // The first argument "1" is passed as organizationType, and the other ids come from
            // preferences at tap time. Nothing here updates the flag list afterwards, so the check
            // icons stay as they are until the caller supplies new data.
            getchangePickupDropStatus("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(),
                    application.getRouteMap(), application.getPickupPointId(), application.getTriptype(), pickstatus);

        }


    }


    /*
    Sends the selected pickup/drop status to the server
     */
    private void getchangePickupDropStatus(String organizationType, final String organizationId, String organizationPassengerParentId,
                                           String organizationPassengerId, String routeMapId, final String pickupPointId,
                                           final String tripType, String pickupDropStatusId) {

        // When offline, only the toast at the end is shown and no request is made.
        if (networkDetector.isConnected()) {
            // The dialog is shown before enqueue and dismissed in whichever callback runs.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", mContext.getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            // Empty strings fill the parameters of changePickupDropStatus that this screen does
            // not supply.
            Call<MessagePojo> call = apiInterface.changePickupDropStatus(organizationType, organizationId, organizationPassengerParentId,
                    organizationPassengerId, routeMapId, pickupPointId, tripType, "", pickupDropStatusId,
                    "", "", "", "");
            // enqueue runs the request in the background. Retrofit on Android calls back on the
            // main thread, so the dialog and toasts can be touched directly in the callbacks.
            call.enqueue(new Callback<MessagePojo>() {
                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                    progressDialog.dismiss();
                    // A null body covers non-success HTTP replies and empty bodies; both get the
                    // generic "Error" toast.
                    if (response.body() == null) {
                        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The "" + prefix turns the message into text, so a null message is shown as
                    // "null".
                    Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    // The dialog is dismissed on both outcomes so it never stays open.
                    progressDialog.dismiss();
                    // Only the throwable's toString is logged, under the tag "error"; the user
                    // just sees a retry hint.
                    Log.d("error", t.toString());
                    Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();

                }
            });


        } else {

            Toast.makeText(mContext, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
