/*
 * Shows the pickup and drop status options for a passenger, using two chained requests.
 * onCreateView calls getrouteDetails, which stores the trip type, route map, first pickup point
 * and first vehicle in CarobotSharePref, then calls getPickupDropStatusList with that trip type.
 * The status response stores a from and to date and keeps the enabled statuses in three parallel
 * lists of id, name and selected flag. A new PickDropListAdapter is then built from those lists
 * and put on the recycler.
 */
package com.galrera.comuteparent.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.PickDropListAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.pickupdrop.PickDropDatum;
import com.galrera.comuteparent.pojos.pickupdrop.PickupDropPojoMain;
import com.galrera.comuteparent.pojos.routedetails.RoutedetailsMain;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePickDropFragment extends Fragment {

    NetworkDetector networkDetector;
    RecyclerView students_recycler;
    PickDropListAdapter mAdapter;

    private CarobotSharePref application;

    private List<PickDropDatum> pickupDropPojoMainList = new ArrayList<>();

    /**
     * These three lists stay parallel: index i in each one describes the same status.
     */
    private ArrayList<String> pickupDropStatusIdarray = new ArrayList<>();
    private ArrayList<String> pickupDropStatusNamearray = new ArrayList<>();
    private ArrayList<String> seletedStatusarray = new ArrayList<>();

    public static ChangePickDropFragment newInstance() {
        ChangePickDropFragment fragment = new ChangePickDropFragment();
        return fragment;
    }

    public ChangePickDropFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_pick_drop, container, false);

        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());

        students_recycler = (RecyclerView) view.findViewById(R.id.pickdrop_recycler);
        // The status list is asked for once getrouteDetails has the child's trip type.
        getrouteDetails("1", application.getorganizationId(), application.getUserId(), application.getPassengerId());

        // The request is already enqueued, but its callbacks run on the main thread after
        // onCreateView returns, so the layout manager is in place before any adapter is set.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        students_recycler.setLayoutManager(mLayoutManager);
        students_recycler.setItemAnimator(new DefaultItemAnimator());

        ImageView img_Home_Menu = (ImageView) view.findViewById(R.id.img_Home_Menu);
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });

        return view;
    }


    /**
     * The arguments go to getPickupDropStatus in order, with trip_type last. With no connection,
     * only a toast is shown.
     */
    private void getPickupDropStatusList(String organizationType, String organizationId,
                                         String organizationPassengerParentId, String organizationPassengerId,String trip_type) {

        if (networkDetector.isConnected()) {

            final ProgressDialog progressDialog=ProgressDialog.show(getActivity(),"",getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);

            Call<PickupDropPojoMain> call = apiInterface.getPickupDropStatus(organizationType, organizationId,
                    organizationPassengerParentId, organizationPassengerId,trip_type);

            call.enqueue(new Callback<PickupDropPojoMain>() {
                @Override
                public void onResponse(Call<PickupDropPojoMain> call, Response<PickupDropPojoMain> response) {

                    progressDialog.dismiss();

                    // A null body, such as from an error response, shows a generic error and
                    // leaves the list as it was.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {

                        // The date range is stored before filtering, so it is kept even if no
                        // status is enabled.
                        application.setstartdate(response.body().getFromDate());
                        application.setenddate(response.body().getToDate());
                        // Cleared so a repeated call replaces the rows instead of appending to
                        // them.
                        pickupDropStatusIdarray.clear();
                        pickupDropStatusNamearray.clear();
                        seletedStatusarray.clear();

                        for (int i = 0; i < response.body().getData().size(); i++) {



                            // Only statuses whose enable flag is "1" (compared ignoring case) are
                            // kept; if four come back and three are enabled, the adapter gets
                            // three rows.
                            if (response.body().getData().get(i).getEnableStatus().equalsIgnoreCase("1")) {

                                pickupDropStatusIdarray.add(response.body().getData().get(i).getPickupDropStatusId());
                                pickupDropStatusNamearray.add(response.body().getData().get(i).getPickupDropStatusName());
                                seletedStatusarray.add(response.body().getData().get(i).getSeletedStatus());

                            }


                        }

                        // A new adapter is built on every success and given the fragment's own
                        // lists, not copies.
                        mAdapter = new PickDropListAdapter(getActivity(), pickupDropStatusIdarray, pickupDropStatusNamearray, seletedStatusarray);
                        students_recycler.setAdapter(mAdapter);

                    } else {

                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<PickupDropPojoMain> call, Throwable t) {

                    progressDialog.dismiss();

                    Log.d("error", t.toString());

                }
            });

        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * First of the two chained requests; the status list is requested only from its success path.
     */
    private void getrouteDetails(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {

        if (networkDetector.isConnected()) {

            final ProgressDialog loginDialogue= ProgressDialog.show(getActivity(),"",getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);

            Call<RoutedetailsMain> call = apiInterface.getrouteDetails(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId);
            call.enqueue(new Callback<RoutedetailsMain>() {
                @Override
                public void onResponse(Call<RoutedetailsMain> call, Response<RoutedetailsMain> response) {

                    loginDialogue.dismiss();
                    // Status code "1" means success; any other code shows the server's message.
                    if (response.body().getStatusCode().equals("1")) {

                        application.setTriptype(response.body().getTripType());
                        application.setRouteMap(response.body().getRouteMapId());

                        // Only the first entry of the pickup point list and the first entry of the
                        // vehicle list are stored; without either, no statuses are asked for.
                        if (response.body().getPickupPointData().isEmpty() || response.body().getVehicleData().isEmpty()) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        application.setPickupPointId(response.body().getPickupPointData().get(0).getPickupPointId());
                        application.setorganizationVehicleId(response.body().getVehicleData().get(0).getOrganizationVehicleId());
                        // The trip type passed on is read from this response, the same value
                        // stored just above.
                        getPickupDropStatusList("1", application.getorganizationId(), application.getUserId(),
                                application.getPassengerId(), response.body().getTripType());

                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<RoutedetailsMain> call, Throwable t) {
                    loginDialogue.dismiss();
                    Log.d("error", t.toString());
                }
            });

        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }


}
