/*
 * Shows the pickup points the current child may switch to. onCreate reads the organization, user
 * and passenger ids from CarobotSharePref and requests the points once. A successful response
 * fills the RecyclerView with a ChangeLocationAdapter. Nothing is cached, so each creation of the
 * screen, a rotation included, sends a new request. Without a connection it only shows a toast,
 * and the list stays empty.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.adapter.ChangeLocationAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.locationchange.ChangeLocationPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The child's selectable pickup points as a list, opened by ChangeLocationMain's map buttons.
 * Tapping a point hands it back to ChangeLocationMain (see ChangeLocationAdapter).
 */
public class ChangePickDropLocation extends AppCompatActivity {

    /**
     * Has no adapter until a successful response arrives, so it stays blank while loading and
     * after any failure.
     */
    RecyclerView location_recycler;
    NetworkDetector networkDetector;
    private CarobotSharePref application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pick_drop_location);
        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(this);

        location_recycler = (RecyclerView) findViewById(R.id.location_recycler);
        // A RecyclerView lays out no rows without a layout manager, so it is set here, before the
        // adapter arrives in the callback.
        location_recycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.location_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The organization type goes as the literal "1". LoginActivity stores the organization and
        // user ids; the passenger id must already be in preferences when this screen opens.
        getStudentPickupPoints(application.getorganizationId(), "1", application.getUserId(), application.getPassengerId());
    }

    /**
     * Loads the pickup points the child may change to and lists them.
     */
    private void getStudentPickupPoints(String organizationId, String organizationType, String organizationPassengerParentId, String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            // The modal dialog holds the screen until one of the two callbacks dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<ChangeLocationPojo> call = apiInterface.getStudentPickupPoints(organizationId, organizationType,
                    organizationPassengerParentId, organizationPassengerId);
            // Retrofit runs the call off the main thread and delivers the callbacks on it, so the
            // callbacks can touch views and the dialog directly.
            call.enqueue(new Callback<ChangeLocationPojo>() {
                @Override
                public void onResponse(Call<ChangeLocationPojo> call, Response<ChangeLocationPojo> response) {
                    progressDialog.dismiss();
                    // Only status code "1" counts as success. Any other code shows the server's
                    // message in place of the list.
                    if (response.body().getStatusCode().equals("1")) {
                        location_recycler.setAdapter(new ChangeLocationAdapter(ChangePickDropLocation.this,
                                response.body().getPickupPointData()));
                    } else {
                        Toast.makeText(ChangePickDropLocation.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ChangeLocationPojo> call, Throwable t) {
                    // On a transport failure the dialog closes and the error is only logged. The
                    // user sees an empty list with no message.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
