/*
 * Shows the user's blogs, filtered by a status chosen from a spinner whose entries come from the
 * server. onCreateView sets up the RecyclerView and calls getBlogStatus, which fills two parallel
 * lists of status names and ids and gives the names to the spinner. Each selection the spinner
 * reports, including the first one after its adapter is set, looks up the matching id. Id "2"
 * calls getApprovedBlogs and any other id calls getMyBlogs with that id as filter. Both fetches
 * share blogsData and the same RecyclerView but bind different adapters, and the floating button
 * opens AddBlogActivity.
 */
package com.galrera.comuteparent.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.AddBlogActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.BlogsAdapter;
import com.galrera.comuteparent.adapter.SubmittedBlogsAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.blogs.BlogsDatum;
import com.galrera.comuteparent.pojos.blogs.BlogsMainPojo;
import com.galrera.comuteparent.pojos.blogs.status.BlogStatusMainpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogsFragment extends Fragment{
    private CarobotSharePref application;
    RecyclerView blogs_recycler;
    /**
     * Shared by both blog fetches; whichever response arrives last decides what the list shows.
     */
    private List<BlogsDatum> blogsData =new ArrayList<>();
    LinearLayout empty_notification_layout;
    private ArrayList<String> notificationList = new ArrayList<>();
    NetworkDetector networkDetector;
    BlogsAdapter blogsAdapter;
    SubmittedBlogsAdapter submittedBlogsAdapter;
    ImageView noti_back_icon;
    FloatingActionButton fab;
    Spinner blogtagsspinner;
    /**
     * Id of the status most recently picked in the spinner; it stays empty until the first
     * selection arrives.
     */
    String selectedtagid="";

    /**
     * This list and blogStatusIdArray are filled in the same loop, so spinner position i maps to
     * the id at index i. For example, selecting the third name reads blogStatusIdArray.get(2).
     */
    ArrayList<String> blogStatusNameArray = new ArrayList<String>();
    ArrayList<String> blogStatusIdArray = new ArrayList<String>();

    public BlogsFragment() {

    }

    public static BlogsFragment newInstance() {
        BlogsFragment fragment = new BlogsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.blogs_fragment_main, container, false);
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());



        blogtagsspinner = (Spinner) view.findViewById(R.id.blogtagsspinner);
        blogs_recycler = (RecyclerView) view.findViewById(R.id.blogs_recycler);
        fab=(FloatingActionButton)view.findViewById(R.id.fab);
        empty_notification_layout = (LinearLayout) view.findViewById(R.id.empty_notification_layout);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        blogs_recycler.setLayoutManager(mLayoutManager);
        blogs_recycler.setItemAnimator(new DefaultItemAnimator());

        // The status request runs before any blog request, because blog fetching is only triggered
        // by spinner selections and the spinner has no items until this call succeeds. The
        // listener set below is in place before the callback runs, since Retrofit delivers it
        // later on the main thread.
        getBlogStatus("1",application.getorganizationId(),application.getUserId(),application.getPassengerId());


        blogtagsspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the id list directly; this relies on the spinner adapter
                // having been built from blogStatusNameArray in the same order.
                selectedtagid=blogStatusIdArray.get(position);

                if(selectedtagid.equalsIgnoreCase("2")) //2= approved status
                {
                    // The approved endpoint ignores selectedtagid and sends its own fixed
                    // arguments. "0" and "100000" go as startLimit and endLimit, and "1" goes as
                    // blogType.
                    getApprovedBlogs("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),"0","100000","1");
                }
                else
                {
                    // For every status other than "2", the selected id is forwarded as
                    // blogStatusId with the same "0"–"100000" limits.
                    getMyBlogs("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),selectedtagid,"0","100000");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImageView img_Home_Menu=(ImageView)view.findViewById(R.id.img_Home_Menu);
        // Same cast as in the other fragments: the host must be a MainActivity or the tap throws
        // ClassCastException.
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts AddBlogActivity with no extras and without asking for a result.
                Intent i = new Intent(getActivity(), AddBlogActivity.class);
                startActivity(i);
            }
        });

        return view;
    }

    /**
     * Fetches approved blogs and binds them with BlogsAdapter. Offline it only toasts; online it
     * shows a progress dialog that each callback dismisses before checking isAdded.
     */
    private void getApprovedBlogs(String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId,String startLimit,String endLimit,String blogType) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<BlogsMainPojo> call = apiInterface.getApprovedBlogs(organizationType,organizationId,organizationPassengerParentId,organizationPassengerId,startLimit,endLimit,blogType);
            call.enqueue(new Callback<BlogsMainPojo>() {
                @Override
                public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {
                    progressDialog.dismiss();
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(response.body().getStatusCode().equals("1")) {
                        blogsData.clear();
                        blogsData.addAll(response.body().getBlogsData());
                        // A fresh adapter over the shared list replaces whichever adapter the
                        // previous status selection had set.
                        blogsAdapter = new BlogsAdapter(getActivity(),blogsData,null);
                        blogs_recycler.setAdapter(blogsAdapter);
                        // The empty layout is hidden here because an earlier "0" response for
                        // another status may have made it visible.
                        empty_notification_layout.setVisibility(View.GONE);
                    } else if (response.body().getStatusCode().equals("0")) {
                        // Detaching the adapter removes the previous selection's rows, so stale
                        // blogs do not sit behind the empty layout.
                        blogs_recycler.setAdapter(null);
                        empty_notification_layout.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as getApprovedBlogs, but it filters by blogStatusId and binds
     * SubmittedBlogsAdapter instead of BlogsAdapter.
     */
    private void getMyBlogs(String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId,String blogStatusId,
                            String startLimit,String endLimit) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<BlogsMainPojo> call = apiInterface.getMyBlogs(organizationType,organizationId,organizationPassengerParentId,organizationPassengerId,blogStatusId,startLimit,endLimit);
            call.enqueue(new Callback<BlogsMainPojo>() {
                @Override
                public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {
                    progressDialog.dismiss();
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(response.body().getStatusCode().equals("1")) {
                        blogsData.clear();
                        blogsData.addAll(response.body().getBlogsData());
                        // Built over the same blogsData list that getApprovedBlogs fills, so the
                        // two adapters never hold separate copies of the data.
                        submittedBlogsAdapter = new SubmittedBlogsAdapter(getActivity(),blogsData);
                        blogs_recycler.setAdapter(submittedBlogsAdapter);
                        empty_notification_layout.setVisibility(View.GONE);
                    } else if (response.body().getStatusCode().equals("0")) {
                        // Clears the adapter for the same reason as in getApprovedBlogs, so a
                        // switch to an empty status leaves no rows from the previous one.
                        blogs_recycler.setAdapter(null);
                        empty_notification_layout.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs without a progress dialog. A failure is only logged, so the user sees an empty spinner
     * and no blogs, with no toast.
     */
    private void getBlogStatus(String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<BlogStatusMainpojo> call = apiInterface.getBlogStatus(organizationType,organizationId,organizationPassengerParentId,organizationPassengerId);
            call.enqueue(new Callback<BlogStatusMainpojo>() {
                @Override
                public void onResponse(Call<BlogStatusMainpojo> call, Response<BlogStatusMainpojo> response) {

                    // Skips the update once the fragment is detached, because the spinner and
                    // getActivity() are no longer usable.
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(response.body().getStatusCode().equals("1")) {
                        // Both lists are cleared together so a repeat call cannot append
                        // duplicates or let names and ids drift out of alignment.
                        blogStatusNameArray.clear();
                        blogStatusIdArray.clear();

                        // One name and one id are added per status entry. An empty status list
                        // leaves the spinner with no items, so no selection and no blog request
                        // follow.
                        for (int i=0;i<response.body().getBlogStatusData().size();i++)
                        {
                            blogStatusNameArray.add(response.body().getBlogStatusData().get(i).getBlogStatusName());
                            blogStatusIdArray.add(response.body().getBlogStatusData().get(i).getBlogStatusId());// this for get blog status id for on item select spinner
                        }


                        // Uses R.layout.spinnerlayout for both the closed spinner and its
                        // drop-down rows.
                        ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinnerlayout,blogStatusNameArray);
                        requestAdapter.setDropDownViewResource(R.layout.spinnerlayout);
                        blogtagsspinner.setAdapter(requestAdapter);
                        requestAdapter.notifyDataSetChanged();

                    } else {
                        // Any code other than "1" shows the server message and leaves the spinner
                        // and both lists unchanged.
                        Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BlogStatusMainpojo> call, Throwable t) {
                    // Only logs, so nothing here depends on the fragment still being attached.
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
