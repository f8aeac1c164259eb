/*
 * Shows the current user's notifications in a vertical RecyclerView, loaded from the server each
 * time the view is created. onCreateView reads the organization, user and passenger ids from the
 * CarobotSharePref singleton and passes them to getNotificationList. That method sends an
 * asynchronous Retrofit call while a progress dialog blocks the screen. Its callback then fills
 * the list, reveals the empty-state layout or shows the server message. notificationsData is the
 * list the adapter is given, and a status "1" response refills it. The menu icon asks the host
 * MainActivity to open its drawer.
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
import com.galrera.comuteparent.adapter.NotificationAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.notificationspojo.NotificationsDatum;
import com.galrera.comuteparent.pojos.notificationspojo.NotificationspojoMain;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpDateNotificationsFragment extends Fragment {
    NetworkDetector networkDetector;
    RecyclerView notification_recycler;
    LinearLayout empty_notification_layout;
    NotificationAdapter notificationAdapter;
    ImageView noti_back_icon;
    private CarobotSharePref application;

    private List<NotificationsDatum> notificationsData = new ArrayList<>();
    private ArrayList<String> notificationList = new ArrayList<>();


    public static UpDateNotificationsFragment newInstance() {
        UpDateNotificationsFragment fragment = new UpDateNotificationsFragment();
        return fragment;
    }

    public UpDateNotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        // The network detector must exist before getNotificationList runs, because that method
        // checks connectivity first.
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());


        notification_recycler = (RecyclerView) view.findViewById(R.id.notification_recycler);
        empty_notification_layout = (LinearLayout) view.findViewById(R.id.empty_notification_layout);

        // The call returns before any data arrives, so the layout manager set below is in place
        // before the callback attaches an adapter. The literal "1" is sent as the organization
        // type.
        getNotificationList("1", application.getorganizationId(), application.getUserId(), application.getPassengerId());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        notification_recycler.setLayoutManager(mLayoutManager);
        notification_recycler.setItemAnimator(new DefaultItemAnimator());

        ImageView img_Home_Menu = (ImageView) view.findViewById(R.id.img_Home_Menu);

        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).drawerOpen();
            }
        });

        return view;
    }

    /**
     * The four arguments are forwarded in this order to APIInterface.getNotificationList. When
     * offline, no request is made and no dialog is shown.
     */
    private void getNotificationList(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<NotificationspojoMain> call = apiInterface.getNotificationList(organizationType,
                    organizationId,
                    organizationPassengerParentId,
                    organizationPassengerId);

            call.enqueue(new Callback<NotificationspojoMain>() {
                @Override
                public void onResponse(Call<NotificationspojoMain> call, Response<NotificationspojoMain> response) {
                    // Dismissing comes before the isAdded check so the dialog is closed even when
                    // the fragment has since been detached.
                    progressDialog.dismiss();

                    // After detachment getActivity() may be null and the views are gone, so
                    // nothing else is touched.
                    if (!isAdded()) {
                        return;
                    }
                    // Retrofit gives a null body for non-2xx responses or an empty payload, so
                    // only a generic toast is shown.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only status "1" replaces the list.
                    if (response.body().getStatusCode().equals("1")) {
                        // Clearing and then adding keeps the same list instance, so it is fully
                        // replaced rather than appended to. A fresh adapter is still attached on
                        // each success.
                        notificationsData.clear();
                        notificationsData.addAll(response.body().getData());
                        notificationAdapter = new NotificationAdapter(getActivity(), notificationsData);
                        notification_recycler.setAdapter(notificationAdapter);

                    } else if (response.body().getStatusCode().equals("0")) {

                        // Status "0" means no notifications to show, so the empty-state layout
                        // appears alongside the server's message.
                        empty_notification_layout.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<NotificationspojoMain> call, Throwable t) {
                    // A transport failure only closes the dialog and logs the throwable; the user
                    // sees no message.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

}
