/*
 * Shows a parent's location change requests, filtered by request status. On creation it fetches
 * the status list and fills the spinner with an "ALL " entry followed by each returned status.
 * Every spinner selection then fetches the requests for that status id into the RecyclerView. The
 * parallel lists requestStatusNamearray and requestStatusIdarray share indexes, so a spinner
 * position maps straight to its status id. Both requests send organization type "1" and the
 * organization, user and passenger ids from CarobotSharePref, show a progress dialog while
 * running, and are skipped with a toast when NetworkDetector reports no connection.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.adapter.LocationRequestsAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.locationchange.ChangeListDatum;
import com.galrera.comuteparent.pojos.locationchange.ChangeRequestStatusDatum;
import com.galrera.comuteparent.pojos.locationchange.ChangeStatusMainPojo;
import com.galrera.comuteparent.pojos.locationchange.RequestLocationsListpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationChangeListActivity extends AppCompatActivity {
    FloatingActionButton fab;

    private CarobotSharePref application;
    RecyclerView pickuppoints_recycler;
    LocationRequestsAdapter requestsAdapter;
    LinearLayout empty_error_layout;
    NetworkDetector networkDetector;
    TextView error_text;
    Spinner spinner;
    ImageView noti_back_icon,leave_back_icon;

    /**
     * Backing list handed to LocationRequestsAdapter; it is cleared and refilled on each
     * successful list fetch.
     */
    private List<ChangeListDatum> requestslistPojoData = new ArrayList<>();
    /**
     * Spinner labels; the label at index i names the status whose id sits at index i of
     * requestStatusIdarray.
     */
    ArrayList<String> requestStatusNamearray = new ArrayList<String>();
    /**
     * Status ids sent with the list request; index 0 holds the empty id paired with the "ALL "
     * label.
     */
    ArrayList<String> requestStatusIdarray = new ArrayList<String>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationrequest_main);

        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(LocationChangeListActivity.this);

        pickuppoints_recycler=(RecyclerView)findViewById(R.id.requests_recycler);
        error_text=(TextView)findViewById(R.id.error_text);
        leave_back_icon=(ImageView)findViewById(R.id.leave_back_icon);
        empty_error_layout=(LinearLayout)findViewById(R.id.empty_error_layout);
        spinner=(Spinner)findViewById(R.id.spinner);
        fab=(FloatingActionButton)findViewById(R.id.fab);

        // The spinner has no adapter until this call's response arrives, so the request list is
        // first loaded only once a spinner item gets selected.
        changeStatusList("1",application.getorganizationId(),application.getUserId(),application.getPassengerId());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("holaaa",requestStatusIdarray.get(position));
                // Each selection reloads the list, including the position 0 the spinner selects
                // once its adapter is set, so the first load sends the empty status id of "ALL ".
                studentChangePickupPointList("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),
                        requestStatusIdarray.get(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Vertical list; the adapter itself is attached later, inside the list response.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        pickuppoints_recycler.setLayoutManager(mLayoutManager);
        pickuppoints_recycler.setItemAnimator(new DefaultItemAnimator());

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for making a new request; this list is not refreshed on return.
                Intent i = new Intent(LocationChangeListActivity.this, ChangeLocationMain.class);
                startActivity(i);
            }
        });
        leave_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Fetches the request statuses and rebuilds the spinner entries; the four ids go to
     * requestStatusList in the same order. When offline it only shows a toast.
     */
    private void changeStatusList(String organizationType, String organizationId,
                                  String organizationPassengerParentId, String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            // Modal dialog dismissed first thing in both callbacks, so every finished request
            // removes it.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);

            Call<ChangeStatusMainPojo> call = apiInterface.requestStatusList(organizationType, organizationId,
                    organizationPassengerParentId, organizationPassengerId);
            call.enqueue(new Callback<ChangeStatusMainPojo>() {
                @Override
                public void onResponse(Call<ChangeStatusMainPojo> call, Response<ChangeStatusMainPojo> response) {
                    progressDialog.dismiss();
                    // A null body, as Retrofit gives for a non-2xx HTTP code, stops here and
                    // leaves the spinner as it was.
                    if (response.body() == null) {
                        Toast.makeText(LocationChangeListActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        // Both arrays are cleared together so their indexes stay paired; with
                        // three returned statuses each ends up with four entries, "ALL " or "" at
                        // 0 and the statuses at 1 to 3.
                        requestStatusNamearray.clear();
                        requestStatusIdarray.clear();
                        requestStatusNamearray.add(0,"ALL ");
                        requestStatusIdarray.add(0,"");
                        for (int i=0;i<response.body().getRequestStatusData().size();i++){
                            requestStatusNamearray.add(response.body().getRequestStatusData().get(i).getRequestStatusName());
                            requestStatusIdarray.add(response.body().getRequestStatusData().get(i).getRequestStatusId());
                        }

                        // The adapter wraps requestStatusNamearray itself, so the spinner shows
                        // exactly the list just built, in server order after "ALL ".
                        ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(
                                LocationChangeListActivity.this, R.layout.spinnerlayout, requestStatusNamearray);
                        requestAdapter.setDropDownViewResource(R.layout.spinnerlayout);
                        spinner.setAdapter(requestAdapter);
                        requestAdapter.notifyDataSetChanged();
                    } else {
                        // A status code other than "1" keeps the earlier spinner entries and only
                        // shows the server message.
                        Toast.makeText(LocationChangeListActivity.this,""+response.body().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ChangeStatusMainPojo> call, Throwable t) {
                    // Failures are only logged with no toast; on this first load the spinner then
                    // stays empty and no request list is fetched.
                    progressDialog.dismiss();
                    Log.d("error",t.toString());
                }
            });
        } else {
            Toast.makeText(LocationChangeListActivity.this, "Please connect to the network",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches the change requests for one status id and shows them, or puts the server message
     * into the empty layout when the status code is not "1".
     */
    private void studentChangePickupPointList(String organizationType, String organizationId,
                                              String organizationPassengerParentId, String organizationPassengerId,
                                              String requestStatusId) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);

            Call<RequestLocationsListpojo> call = apiInterface.studentChangePickupPointList(organizationType, organizationId,
                    organizationPassengerParentId, organizationPassengerId,requestStatusId);
            call.enqueue(new Callback<RequestLocationsListpojo>() {
                @Override
                public void onResponse(Call<RequestLocationsListpojo> call, Response<RequestLocationsListpojo> response) {
                    progressDialog.dismiss();
                    if (response.body() == null) {
                        Toast.makeText(LocationChangeListActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        // Clearing first keeps rows from an earlier status out of the new list; a
                        // fresh adapter is then built and attached on every load.
                        requestslistPojoData.clear();
                        requestslistPojoData.addAll(response.body().getChangeListData());
                        requestsAdapter = new LocationRequestsAdapter(LocationChangeListActivity.this, requestslistPojoData);
                        empty_error_layout.setVisibility(View.GONE);
                        pickuppoints_recycler.setVisibility(View.VISIBLE);
                        pickuppoints_recycler.setAdapter(requestsAdapter);
                    } else {
                        // The error layout and the recycler swap visibility, so after any response
                        // with a body exactly one of them is shown.
                        empty_error_layout.setVisibility(View.VISIBLE);
                        pickuppoints_recycler.setVisibility(View.GONE);
                        Toast.makeText(LocationChangeListActivity.this,""+response.body().getMessage(),
                                Toast.LENGTH_SHORT).show();
                        error_text.setText(""+response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<RequestLocationsListpojo> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("error",t.toString());
                    // Unlike the status request, a failed list request also tells the user to
                    // retry.
                    Toast.makeText(LocationChangeListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(LocationChangeListActivity.this, "Please connect to the network",Toast.LENGTH_SHORT).show();
        }
    }

}
