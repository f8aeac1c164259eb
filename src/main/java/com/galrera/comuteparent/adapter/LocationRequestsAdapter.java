/*
 * Shows pickup-point change requests as RecyclerView rows and lets the parent cancel a pending one
 * with a written reason. onBindViewHolder fills each row from a ChangeListDatum and picks button
 * visibility and status colour from the status id. It also tags the cancel and reject buttons with
 * their holder, so the adapter's shared onClick can find the row. A cancel tap opens a reason
 * dialog; on confirm, cancelStudentChangePickupPoint sends the request through Retrofit and
 * reports the server's message in a toast. Row taps toggle one expanded position, tracked in
 * mExpandedPosition and previousExpandedPosition.
 */
package com.galrera.comuteparent.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.pojos.locationchange.ChangeListDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationRequestsAdapter extends RecyclerView.Adapter<LocationRequestsAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Last position bound; static, so it is shared across all instances of this adapter.
     */
    private static int boundPosition;
    boolean flag = true;
    NetworkDetector networkDetector;
    /**
     * The row last bound as expanded, kept so the next toggle can rebind it collapsed; -1 means no
     * row has been expanded yet.
     */
    int previousExpandedPosition = -1;
    /**
     * The position that should render as expanded, or -1 when every row is collapsed.
     */
    int mExpandedPosition = -1;
    private Context context;
    private CarobotSharePref application;
    private Gson gson;
    List<ChangeListDatum> requestData;

    //create constructor to innitilize context and data
    public LocationRequestsAdapter(Context context, List<ChangeListDatum> leaverequestData) {
        this.context = context;
        this.requestData = leaverequestData;
        gson = new Gson();
        networkDetector = new NetworkDetector(context);
        application = CarobotSharePref.getInstance(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout when viewholder created
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_requests, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boundPosition = position;
        try {
            // Builds a line such as "From X To Y" from the two change dates; a missing date shows
            // as "null".
            holder.leaveDate.setText("From " + requestData.get(position).getChangeFromDate() + " To " + requestData.get(position).getChangeToDate());
            holder.oldpickupvalue.setText(requestData.get(position).getOldPickupPointTitle() + "");
            holder.newpickupvalue.setText(requestData.get(position).getNewPickupPointTitle() + "");
            holder.statusname.setText(requestData.get(position).getRequestStatusName() + "");

            // Status id "1" is the only case that shows the button layout, in magenta. "2" hides
            // it in green, and "3" or any other id hides it in red. A null id throws here and is
            // caught below, leaving the row partly bound.
            if (requestData.get(position).getRequestStatusId().equalsIgnoreCase("1")) {
                holder.btnlayout.setVisibility(View.VISIBLE);
                holder.statusname.setTextColor(Color.MAGENTA);
            } else if (requestData.get(position).getRequestStatusId().equalsIgnoreCase("2")) {
                holder.btnlayout.setVisibility(View.GONE);
                holder.statusname.setTextColor(Color.GREEN);
            } else if (requestData.get(position).getRequestStatusId().equalsIgnoreCase("3")) {
                holder.btnlayout.setVisibility(View.GONE);
                holder.statusname.setTextColor(Color.RED);
            } else {
                holder.btnlayout.setVisibility(View.GONE);
                holder.statusname.setTextColor(Color.RED);
            }

            // Both buttons share this adapter as their listener and carry the holder as their tag,
            // so onClick reads the row's current adapter position rather than a position captured
            // at bind time.
            holder.cancelbtn.setOnClickListener(this);
            holder.cancelbtn.setTag(holder);
            holder.rejectbtn.setOnClickListener(this);
            holder.rejectbtn.setTag(holder);

            final boolean isExpanded = (position == mExpandedPosition);
            // The pick-points layout is always visible here; expansion changes only the item's
            // activated state.
            holder.pickpointslayout.setVisibility(View.VISIBLE);
            holder.itemView.setActivated(isExpanded);
            // Remembering this row as expanded lets a later tap on another row collapse it.
            if (isExpanded)
                previousExpandedPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the expanded row sets -1 to collapse it; a tap on any other row
                    // makes that row the expanded one. Example: with row 2 expanded, tapping row 5
                    // sets mExpandedPosition to 5. That rebinds row 2 collapsed and row 5
                    // expanded, and the rebind stores 5 in previousExpandedPosition.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });


        } catch (Exception e) {
            // Any binding exception is printed, and the row keeps what was set up to that point.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return requestData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView leaveDate;
        public TextView oldpickupvalue;
        public TextView newpickupvalue;
        public TextView statusname;
        private Button cancelbtn;
        private Button rejectbtn;
        private CardView cardView;
        private CheckBox checkBox;
        private ImageView checkimg;
        private ImageView passenger_image;
        private LinearLayout btnlayout,pickpointslayout;

        public ViewHolder(View itemView) {
            super(itemView);
            leaveDate = (TextView) itemView.findViewById(R.id.leaveDate);
            oldpickupvalue = (TextView) itemView.findViewById(R.id.oldpickupvalue);
            newpickupvalue = (TextView) itemView.findViewById(R.id.newpickupvalue);
            statusname = (TextView) itemView.findViewById(R.id.statusname);
            cancelbtn = (Button) itemView.findViewById(R.id.cancelbtn);
            rejectbtn = (Button) itemView.findViewById(R.id.rejectbtn);
            btnlayout = (LinearLayout) itemView.findViewById(R.id.btnlayout);
            pickpointslayout = (LinearLayout) itemView.findViewById(R.id.pickpointslayout);
        }

    }

    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder, so each view arriving here is a cancel or reject
        // button carrying its row's holder.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Returns NO_POSITION (-1) if the row is being removed; such a tap is ignored.
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;

        switch (v.getId()) {
            case R.id.cancelbtn:
                // Logs the request id, then opens the reason dialog for that request.
                Log.e("hola", requestData.get(position).getPassengerChangeRequestId());

                custalertrejectreason(requestData.get(position).getPassengerChangeRequestId());

                break;

            case R.id.rejectbtn:

                break;
        }
    }

    private void custalertrejectreason(final String passengerChangeRequestId) {

        final AlertDialog.Builder builderReject;
        final AlertDialog dialogReject;

        builderReject = new AlertDialog.Builder(context);
        // Inflate the reject reason layout and use it as the dialog's view
        LayoutInflater inflaterReject = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayoutReject = inflaterReject.inflate(
                R.layout.custalertrejectreason, null);
        // Being non-cancelable, the dialog ignores back presses and outside taps, so it closes
        // only through its two buttons.
        builderReject.setCancelable(false);
        builderReject.setView(dialoglayoutReject);
        final Button btn_positive = (Button) dialoglayoutReject.findViewById(R.id.dialog_positive_btn);
        final Button btn_negative = (Button) dialoglayoutReject.findViewById(R.id.dialog_negative_btn);
        final EditText et_etReasonreject = (EditText) dialoglayoutReject.findViewById(R.id.etReasonreject);


        // The dialog is created before the listeners are attached, so both listeners can capture
        // it and dismiss it.
        dialogReject = builderReject.create();

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed, so input of only spaces, such as "   ", has length 0; the
                // toast is shown and the dialog stays open.
                String reasonstr=et_etReasonreject.getText().toString().trim();
                int length = reasonstr.length();

                if (length == 0 || reasonstr.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Enter Reason", Toast.LENGTH_SHORT).show();
                } else {
                    dialogReject.dismiss();
                    // The organization type is passed as "1", and the organization, user and
                    // passenger ids come from the shared preference store.
                    cancelStudentChangePickupPoint("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(),passengerChangeRequestId,reasonstr);
                }
            }
        });

        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReject.dismiss();

            }
        });


        dialogReject.show();
    }


    private void cancelStudentChangePickupPoint(String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId,String passengerChangeRequestId,String rejectionReason) {

        // Without a connection no request is made, and the user sees only a toast.
        if (networkDetector.isConnected()) {
            // The progress dialog is dismissed in both onResponse and onFailure, so it closes
            // however the call ends.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "",
                    context.getResources().getString(R.string.progress_dialog_text));

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);

            Call<MessagePojo> call = apiInterface.cancelStudentChangePickupPoint(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId, passengerChangeRequestId, rejectionReason);

            // enqueue runs the call in the background; on Android, Retrofit delivers these
            // callbacks on the main thread, where toasts and dialog changes are allowed.
            call.enqueue(new Callback<MessagePojo>() {
                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {

                    progressDialog.dismiss();
                    // A null body, which Retrofit returns for unsuccessful HTTP responses, ends
                    // the flow with a generic error toast.
                    if (response.body() == null) {
                        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both branches toast the server message.
                    if (response.body().getStatusCode().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    // Failures are only logged, so the user sees the progress dialog close with no
                    // message.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });


        } else {
            Toast.makeText(context, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }

    }
}
