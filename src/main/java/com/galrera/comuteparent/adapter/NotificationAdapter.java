/*
 * Lists parent notifications in a RecyclerView, showing each message, its sender, and a date and
 * time reformatted from the server's fields. Binding reformats the combined date and time through
 * parseDateToddMMyyyy and parsetimeformat and routes card taps to the adapter's onClick. A tap on
 * the row itself toggles one expanded detail layout at a time. A card tap on an unread
 * notification calls updateNotificationStatus. That method posts the read update through Retrofit
 * and, on success, replaces the activity's frame_layout with a new UpDateNotificationsFragment.
 */
package com.galrera.comuteparent.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.fragments.UpDateNotificationsFragment;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.notificationspojo.NotificationsDatum;
import com.galrera.comuteparent.pojos.notificationspojo.NotificationspojoMain;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> implements View.OnClickListener {
    Context mContext;
    NetworkDetector networkDetector;
    /**
     * The row last bound as expanded, so a later toggle can rebind it collapsed; -1 until a row
     * expands.
     */
    int previousExpandedPosition = -1;
    int mExpandedPosition = -1;
    private List<NotificationsDatum> notificationsData;
    private CarobotSharePref application;

    public NotificationAdapter(Context mContext, List<NotificationsDatum> notificationsData) {
        this.mContext = mContext;
        this.notificationsData = notificationsData;
        application = CarobotSharePref.getInstance(mContext);
        networkDetector = new NetworkDetector(mContext);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView notification, datetvnoti, timenotitv,passenger_Name;
        private CardView cardView;
        private LinearLayout pickpointslayout;
        public TextView from_noti;

        public ViewHolder(View view) {
            super(view);
            notification = (TextView) view.findViewById(R.id.notification);
            datetvnoti = (TextView) view.findViewById(R.id.datetvnoti);
            timenotitv = (TextView) view.findViewById(R.id.timenotitv);
            from_noti = (TextView) view.findViewById(R.id.from_noti);
            // cardView and pickpointslayout are looked up through itemView, the same view handed
            // to super.
            cardView = (CardView) itemView.findViewById(R.id.cardview);
            pickpointslayout = (LinearLayout) itemView.findViewById(R.id.pickpointslayout);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_item, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NotificationsDatum request = notificationsData.get(position);
        holder.notification.setText(request.getNotificationMessage());
        holder.from_noti.setText(request.getNotificationFrom() + "");
        // Date and time are joined with a space so the result matches the yyyy-MM-dd HH:mm:ss
        // pattern that both formatters parse.
        String date = request.getDate() + " " + request.getTime();
        String formattedDate = parseDateToddMMyyyy(date);

        String formattedTime = parsetimeformat(date);
        holder.timenotitv.setText(formattedTime);
        holder.datetvnoti.setText(formattedDate);

        // The card's tag carries the holder, so onClick reads the row's position at tap time.
        holder.cardView.setOnClickListener(this);
        holder.cardView.setTag(holder);

        final boolean isExpanded = (position == mExpandedPosition);
        // Only the expanded row shows its pick-points layout; every other row sets it to GONE, so
        // it takes no space.
        holder.pickpointslayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isExpanded);
        if (isExpanded)
            previousExpandedPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the expanded row collapses it to -1, while a tap on another row expands
                // that row. Notifying the previous and current positions rebinds both, so only one
                // row stays open.
                mExpandedPosition = isExpanded ? -1 : position;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(position);
            }
        });


    }

    /**
     * Returns the day as two digits followed by the short month name in the default locale; if
     * parsing fails, the trace is printed and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Formats the time on a 12-hour clock with an AM/PM marker, so 14:05:00 becomes "2:05 PM" in
     * an English locale; a parse failure returns null.
     */
    public String parsetimeformat(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    @Override
    public int getItemCount() {
        return notificationsData.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the holder set during binding, and its current adapter position indexes
        // the list.
        ViewHolder holder = (ViewHolder) v.getTag();
        final int position = holder.getAdapterPosition();
        String notiId = notificationsData.get(position).getPassengerNotificationId();
        // Only notifications with read status "0" trigger a server update; taps on any other
        // status send nothing.
        if (notificationsData.get(position).getReadStatus().equalsIgnoreCase("0")) {
            // The organization type is fixed at "1", and the remaining ids come from the shared
            // preference store.
            updateNotificationStatus("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),notiId);
        }

    }

    private void updateNotificationStatus(String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId,String passengerNotificationId) {

        // With no connection, a toast is shown and no request is sent.
        if (networkDetector.isConnected()) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, "",
                    mContext.getResources().getString(R.string.progress_dialog_text));

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<NotificationspojoMain> call = apiInterface.updateNotificationStatus(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId, passengerNotificationId);

            call.enqueue(new Callback<NotificationspojoMain>() {
                @Override
                public void onResponse(Call<NotificationspojoMain> call, Response<NotificationspojoMain> response) {

                    // The progress dialog closes first in both callbacks, so it never stays up
                    // after the call ends.
                    progressDialog.dismiss();
                    // A null body, which Retrofit returns for unsuccessful HTTP responses, ends
                    // with a generic error toast.
                    if (response.body() == null) {
                        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                        // On success the message is shown and frame_layout's fragment is replaced
                        // with a new UpDateNotificationsFragment. The cast requires mContext to be
                        // a FragmentActivity. commitAllowingStateLoss lets the commit go through
                        // even after the activity state has been saved.
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        ((FragmentActivity) mContext)
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_layout, new UpDateNotificationsFragment())
                                .commitAllowingStateLoss();

                    } else {
                        Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<NotificationspojoMain> call, Throwable t) {
                    // Failures are only logged, so the user just sees the progress dialog close.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });

        } else {
            Toast.makeText(mContext, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

}
