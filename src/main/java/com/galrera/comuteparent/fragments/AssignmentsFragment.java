/*
 * Fetches the signed-in passenger's assignment projects over Retrofit and lists them in a
 * RecyclerView. onCreateView reads the organization, user and passenger ids from CarobotSharePref
 * and starts getAssignmentProjectList before it configures the RecyclerView. The request is
 * asynchronous and Retrofit delivers its callback on the main thread later, so the layout manager
 * is already set when the callback attaches an adapter. A success fills assignmentProjectData and
 * binds a new AssignmentsAdapter to it; a "0" status shows the empty layout instead.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.AssignmentsAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.assignments.AssignementMainPojo;
import com.galrera.comuteparent.pojos.assignments.AssignmentProjectDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentsFragment extends Fragment {

    RecyclerView assignment_recycler;
    /**
     * Kept as one list instance for the fragment's life; each success clears it and refills it
     * from the response before a new adapter is bound to it.
     */
    private List<AssignmentProjectDatum> assignmentProjectData =new ArrayList<>();
    LinearLayout empty_notification_layout;
    private ArrayList<String> notificationList = new ArrayList<>();
    NetworkDetector networkDetector;
    AssignmentsAdapter assignmentsAdapter;
    ImageView noti_back_icon;
    private CarobotSharePref application;

    public AssignmentsFragment() {

    }

    public static AssignmentsFragment newInstance() {
        AssignmentsFragment fragment = new AssignmentsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_assignment, container, false);
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());

        assignment_recycler = (RecyclerView) view.findViewById(R.id.assignment_recycler);
        empty_notification_layout = (LinearLayout) view.findViewById(R.id.empty_notification_layout);

        getAssignmentProjectList("1",application.getorganizationId(),application.getUserId(),application.getPassengerId());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        assignment_recycler.setLayoutManager(mLayoutManager);
        assignment_recycler.setItemAnimator(new DefaultItemAnimator());

        ImageView img_Home_Menu=(ImageView)view.findViewById(R.id.img_Home_Menu);
        // The host activity is cast to MainActivity, so hosting this fragment in any other
        // activity throws ClassCastException on tap.
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });

        return view;
    }

    /**
     * Does nothing but show a toast when offline. When online, it shows a progress dialog that
     * both callbacks dismiss, so the dialog closes whether the call succeeds or fails.
     */
    private void getAssignmentProjectList(String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<AssignementMainPojo> call = apiInterface.getAssignmentProjectList(organizationType,organizationId,organizationPassengerParentId,organizationPassengerId);
            call.enqueue(new Callback<AssignementMainPojo>() {
                @Override
                public void onResponse(Call<AssignementMainPojo> call, Response<AssignementMainPojo> response) {
                    // The dialog is dismissed before the isAdded check so it cannot stay on screen
                    // after the fragment has been detached.
                    progressDialog.dismiss();
                    // Once detached, getActivity() can return null, so the callback stops here
                    // before building toasts or touching views.
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // "1" replaces the list contents, "0" reveals the empty layout, and any other
                    // code only shows the server message and leaves the list as it was.
                    if(response.body().getStatusCode().equals("1")) {
                        assignmentProjectData.clear();
                        assignmentProjectData.addAll(response.body().getAssignmentProjectData());
                        assignmentsAdapter = new AssignmentsAdapter(getActivity(),assignmentProjectData);
                        assignment_recycler.setAdapter(assignmentsAdapter);
                    } else if (response.body().getStatusCode().equals("0")) {
                        empty_notification_layout.setVisibility(View.VISIBLE);
                        // The "" + concatenation turns a null message into the text "null" instead
                        // of throwing.
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AssignementMainPojo> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                    // The failure is logged before the isAdded check, so it is recorded even if
                    // the fragment has left the screen.
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
