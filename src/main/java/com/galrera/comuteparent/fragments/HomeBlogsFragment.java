/*
 * Loads a list of blogs for blog type "2", shows it in a vertical RecyclerView, and filters it as
 * the user types in a search box. onCreateView wires up the views and at once calls
 * getApprovedBlogs. That method checks connectivity, shows a modal progress dialog and queues an
 * asynchronous Retrofit call with ids from CarobotSharePref. On success the callback refills
 * blogsData and attaches a new BlogsAdapter. The search field's watcher then sends each text
 * change to that adapter's filter, so typing only has an effect once a successful response has set
 * blogsAdapter. The menu icon opens the host activity's drawer.
 */
package com.galrera.comuteparent.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class HomeBlogsFragment extends Fragment {


    RecyclerView blogs_recycler;
    LinearLayout empty_notification_layout;
    BlogsAdapter blogsAdapter;
    SubmittedBlogsAdapter submittedBlogsAdapter;
    /**
     * Search box; its text is passed to blogsAdapter's filter on each change.
     */
    EditText simpleSearchView;
    private CarobotSharePref application;
    NetworkDetector networkDetector;
    /**
     * Backing list for every BlogsAdapter built here; it is cleared and refilled in place on each
     * successful response.
     */
    private List<BlogsDatum> blogsData = new ArrayList<>();
    private ArrayList<String> notificationList = new ArrayList<>();
    String selectedtagid = "";
    ArrayList<String> blogStatusNameArray = new ArrayList<>();
    ArrayList<String> blogStatusIdArray = new ArrayList<>();
    ImageView noti_back_icon;

    public HomeBlogsFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are stored; the ids come from CarobotSharePref when the view is created.
     */
    public static HomeBlogsFragment newInstance() {
        HomeBlogsFragment fragment = new HomeBlogsFragment();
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
        application = CarobotSharePref.getInstance(getActivity());
        // Both application and networkDetector must be set before getApprovedBlogs runs below.
        networkDetector = new NetworkDetector(getActivity());
        blogs_recycler = (RecyclerView) view.findViewById(R.id.blogs_recycler);
        simpleSearchView = (EditText) view.findViewById(R.id.simpleSearchView);
        empty_notification_layout = (LinearLayout) view.findViewById(R.id.empty_notification_layout);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        blogs_recycler.setLayoutManager(mLayoutManager);
        blogs_recycler.setItemAnimator(new DefaultItemAnimator());

        // Called on every view creation, so returning here requests again. It passes organization
        // type "1", the stored ids, startLimit "0", endLimit "100000" and blogType "2".
        getApprovedBlogs("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), "0", "100000","2");


        ImageView img_Home_Menu = (ImageView) view.findViewById(R.id.img_Home_Menu);
        // The cast requires MainActivity as host; any other activity makes a click throw
        // ClassCastException.
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((MainActivity)getActivity()).drawerOpen();

            }
        });

        // The watcher is added right after the request is queued, while blogsAdapter is still
        // null.
        simpleSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Until the first successful response sets blogsAdapter, this throws
                // NullPointerException; it is caught and printed, and the keystroke filters
                // nothing.
                try{
                    blogsAdapter.getFilter().filter(s);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // Gets the same null-adapter guard as beforeTextChanged, here applied with the
                    // text after the change.
                    blogsAdapter.getFilter().filter(s);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        return view;
    }


    /**
     * Sends all arguments as strings in the order APIInterface takes them; results go only into
     * the views and blogsData.
     */
    private void getApprovedBlogs(String organizationType, String orgnizationId, String organizationPassengerParentId, String organizationPassengerId, String startLimit, String endLimit, String blogType) {
        if (networkDetector.isConnected()) {
            // The dialog blocks the screen until a callback dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<BlogsMainPojo> call = apiInterface.getApprovedBlogs(organizationType, orgnizationId, organizationPassengerParentId, organizationPassengerId, startLimit, endLimit, blogType);
            // The callback may run after the fragment has left its activity, and then does nothing
            // more than close the dialog.
            call.enqueue(new Callback<BlogsMainPojo>() {
                @Override
                public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {

                    // Dismissing before the isAdded check closes the dialog even when the fragment
                    // has left its activity.
                    progressDialog.dismiss();
                    if (!isAdded()) return;
                    // Retrofit gives a null body for a non-2xx reply or an unconvertible one,
                    // which ends here with an "Error" toast.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getStatusCode() is compared as the string "1".
                    if (response.body().getStatusCode().equals("1")) {

                        blogsData.clear();
                        blogsData.addAll(response.body().getBlogsData());
                        // Any filter applied through the previous adapter does not carry over to
                        // this new one, even though the search box keeps its text.
                        blogsAdapter = new BlogsAdapter(getActivity(), blogsData, null);
                        blogs_recycler.setAdapter(blogsAdapter);
                        empty_notification_layout.setVisibility(View.GONE);
                    } else if (response.body().getStatusCode().equals("0")) {
                        // With status "0" the recycler keeps its old adapter and rows; only the
                        // empty layout is shown.
                        empty_notification_layout.setVisibility(View.VISIBLE);
                        // The "" prefix makes a null message appear as "null" instead of passing
                        // null.
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                    progressDialog.dismiss();
                    // Failures are only logged under tag "error"; no toast is shown and the views
                    // are left unchanged.
                    Log.d("error", t.toString());
                }
            });
        } else {
            // Offline, neither a dialog nor a request is made and nothing retries.
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
