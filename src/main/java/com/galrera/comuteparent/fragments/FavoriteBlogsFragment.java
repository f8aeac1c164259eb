/*
 * Loads a list of blogs from the server and shows it in a vertical RecyclerView, requesting blog
 * type "3". When the view is built, onCreateView sets up the list and at once calls
 * getApprovedBlogs. That method checks connectivity, shows a modal progress dialog and queues an
 * asynchronous Retrofit call with ids read from CarobotSharePref. The callback closes the dialog,
 * then either refills blogsData and attaches a new BlogsAdapter, reveals the empty layout, or
 * shows a toast. The menu icon opens the drawer of the host activity.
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
import com.galrera.comuteparent.adapter.BlogsAdapter;
import com.galrera.comuteparent.adapter.SubmittedBlogsAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.blogs.BlogsDatum;
import com.galrera.comuteparent.pojos.blogs.BlogsMainPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteBlogsFragment extends Fragment {


    RecyclerView blogs_recycler;
    LinearLayout empty_notification_layout;
    BlogsAdapter blogsAdapter;
    SubmittedBlogsAdapter submittedBlogsAdapter;
    private CarobotSharePref application;
    NetworkDetector networkDetector;
    /**
     * Backing list handed to each BlogsAdapter; on every successful response it is cleared and
     * refilled in place.
     */
    private List<BlogsDatum> blogsData = new ArrayList<>();
    private ArrayList<String> notificationList = new ArrayList<>();
    String selectedtagid = "";
    ArrayList<String> blogStatusNameArray = new ArrayList<>();
    ArrayList<String> blogStatusIdArray = new ArrayList<>();
    ImageView noti_back_icon;

    public FavoriteBlogsFragment() {
        // Required empty public constructor
    }

    /**
     * Nothing is put in a Bundle; the fragment reads its ids from CarobotSharePref when its view
     * is created.
     */
    public static FavoriteBlogsFragment newInstance() {
        FavoriteBlogsFragment fragment = new FavoriteBlogsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homeblogs, container, false);
        // application and networkDetector must be set before the getApprovedBlogs call below,
        // which reads both.
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());
        blogs_recycler = (RecyclerView) view.findViewById(R.id.blogs_recycler);
        empty_notification_layout = (LinearLayout) view.findViewById(R.id.empty_notification_layout);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        blogs_recycler.setLayoutManager(mLayoutManager);
        blogs_recycler.setItemAnimator(new DefaultItemAnimator());

        // Runs each time the view is created, so coming back to this fragment fetches again. It
        // passes organization type "1", the stored ids, startLimit "0", endLimit "100000" and
        // blogType "3".
        getApprovedBlogs("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), "0", "100000","3");


        ImageView img_Home_Menu = (ImageView) view.findViewById(R.id.img_Home_Menu);
        // The cast requires the host to be MainActivity; any other host makes a click throw
        // ClassCastException.
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).drawerOpen();
            }
        });

        return view;
    }


    /**
     * All arguments are sent as strings in the order the APIInterface method takes them; the
     * result only updates the views and blogsData, nothing is returned.
     */
    private void getApprovedBlogs(String organizationType, String orgnizationId, String organizationPassengerParentId, String organizationPassengerId, String startLimit, String endLimit, String blogType) {
        if (networkDetector.isConnected()) {
            // The dialog is modal and stays up until one of the two callbacks dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<BlogsMainPojo> call = apiInterface.getApprovedBlogs(organizationType, orgnizationId, organizationPassengerParentId, organizationPassengerId, startLimit, endLimit, blogType);
            // The callback may run after the fragment has left its activity, and then does nothing
            // more than close the dialog.
            call.enqueue(new Callback<BlogsMainPojo>() {
                @Override
                public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {

                    // Dismissing before the isAdded check means the dialog closes even when the
                    // fragment has gone.
                    progressDialog.dismiss();
                    if (!isAdded()) return;
                    // Retrofit leaves the body null for a non-2xx reply or one that could not be
                    // converted, so such replies end here with a plain "Error" toast.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getStatusCode() is compared as the string "1".
                    if (response.body().getStatusCode().equals("1")) {

                        blogsData.clear();
                        blogsData.addAll(response.body().getBlogsData());
                        // The recycler gets a fresh adapter on each success instead of a notify on
                        // the old one.
                        blogsAdapter = new BlogsAdapter(getActivity(), blogsData, null);
                        blogs_recycler.setAdapter(blogsAdapter);
                        empty_notification_layout.setVisibility(View.GONE);
                    } else if (response.body().getStatusCode().equals("0")) {
                        // With status "0" the recycler keeps whatever adapter it had before, so
                        // earlier rows are not cleared.
                        empty_notification_layout.setVisibility(View.VISIBLE);
                        // Prefixing "" turns a null message into the text "null" instead of
                        // passing null to makeText.
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                    progressDialog.dismiss();
                    // A failed call is only logged under tag "error"; the user sees no toast and
                    // the empty layout keeps its state.
                    Log.d("error", t.toString());
                }
            });
        } else {
            // Offline, no dialog is shown and no request is made; nothing retries later.
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
