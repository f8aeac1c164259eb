/*
 * Shows the stored passenger's daily syllabus entries in a horizontal pager and opens on the entry
 * dated today. onCreateView formats today's date into the shared Constants.DATESELECT, sets up the
 * pager and its listeners, and then starts getDailySyllabusList. The Retrofit callback fills the
 * list and stores the entry count in Constants.RouteTotalCount. It picks the starting page by
 * matching each entry's date against DATESELECT. The scroll and layout listeners shrink pages away
 * from the centre to 90%, and the page-change listener keeps the "current/total" counter text in
 * step.
 */
package com.galrera.comuteparent.fragments;

import android.annotation.SuppressLint;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.DailyScheduleAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.dailyschedule.DailyScheduleMain;
import com.galrera.comuteparent.pojos.dailyschedule.DailySyllabusDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyScheduleFragment extends Fragment{

    TextView passengersname;
    DailyScheduleAdapter mAdapter;
    /**
     * Every adapter gets this list, and each successful response clears and refills it rather than
     * replacing the reference.
     */
    private List<DailySyllabusDatum> dailyScheduleDatapojo = new ArrayList<>();
    TextView numberofroutes;
    RecyclerViewPager homerecycle;
    Date newDate = null;
    TextView error_text;
    LinearLayout empty_error_layout;
    Calendar calander;
    int cYear, cMonth, cDay;
    NetworkDetector networkDetector;
    Spinner classSectionspinner;
    private CarobotSharePref application;
    String userTypeId ="1";
    ArrayList<String> examtitleArray = new ArrayList<>();
    ArrayList<String> examIDArray = new ArrayList<>();
    /**
     * Never reassigned in this class, so every DailyScheduleAdapter receives the empty string.
     */
    String selectedexamid ="";

    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =  inflater.inflate(R.layout.fragment_dailyschedule, container, false);
        homerecycle = (RecyclerViewPager) view.findViewById(R.id.homerecycle);
        numberofroutes = (TextView) view.findViewById(R.id.numberofroutes);
        passengersname = (TextView) view.findViewById(R.id.passengersname);
        error_text = (TextView) view.findViewById(R.id.error_text);
        empty_error_layout =(LinearLayout)view. findViewById(R.id.empty_error_layout);
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());
        calander = Calendar.getInstance();
        cDay = calander.get(Calendar.DAY_OF_MONTH);
        cMonth = calander.get(Calendar.MONTH);
        cYear = calander.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, hence the +1. For the fifth of March, cMonth is 2, and
        // checkDigit(3) and checkDigit(5) make the string end in "-03-05".
        String datestr = ""+(cYear)+"-"+
                checkDigit(cMonth+1)+"-"+
                checkDigit(cDay);


        // This must be set before the request below, because the response handler matches entry
        // dates against this static value. ExamScheduleFragment writes the same static.
        Constants.DATESELECT = datestr;

        Log.e("hola",Constants.DATESELECT);
        passengersname.setText(application.getPassengerNAme());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        homerecycle.setLayoutManager(mLayoutManager);
        homerecycle.setItemAnimator(new DefaultItemAnimator());
        // The date argument is sent empty. The page for today is then chosen on the client, from
        // the whole returned list.
        getDailySyllabusList("1",
                application.getorganizationId(),
                application.getUserId(),
                application.getPassengerId(),
                "" );

        homerecycle.setHasFixedSize(true);
        homerecycle.setLongClickable(true);
        homerecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // Scale pages down as they move away from the centre
                try {
                    // When the pager has no children, getChildAt(0) returns null, and the
                    // resulting exception is caught and printed below.
                    int childCount = homerecycle.getChildCount();
                    int width = homerecycle.getChildAt(0).getWidth();
                    // This is the left offset of a centred page as wide as the first child. For
                    // example, a 1000 px pager with an 800 px page gives 100.
                    int padding = (homerecycle.getWidth() - width)/ 2;

                    for (int j = 0; j < childCount; j++) {
                        View v = recyclerView.getChildAt(j);
                        float rate = 0;
                        // For a page at or left of the centred position, rate is how far its left
                        // edge has moved past padding, in page widths, capped at 1. Its scale then
                        // falls from 1 to 0.9. With padding 100 and width 800, a left edge of -300
                        // gives rate 0.5 and scale 0.95.
                        if (v.getLeft() <= padding) {
                            if (v.getLeft() >= padding - v.getWidth()) {
                                rate = (padding - v.getLeft())
                                        * 1f / v.getWidth();
                            } else {
                                rate = 1;
                            }
                            v.setScaleY(1 - rate * 0.1f);
                            v.setScaleX(1 - rate * 0.1f);
                        } else {
                            // A page to the right grows from 0.9 toward 1 as its left edge moves
                            // from width - padding back to padding. Past width - padding, rate
                            // stays 0 and the scale stays 0.9. In a 1000 px pager, a left edge of
                            // 500 gives (900 - 500) / 800 = 0.5, so the scale is 0.95.
                            if (v.getLeft() <= recyclerView.getWidth()
                                    - padding) {
                                rate = (recyclerView.getWidth() - padding - v
                                        .getLeft())
                                        * 1f / v.getWidth();
                            }
                            v.setScaleY(0.9f + rate * 0.1f);
                            v.setScaleX(0.9f + rate * 0.1f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        homerecycle.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                Log.d("test", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
                // The counter is one-based. The total comes from the last successful response.
                numberofroutes.setText((newPosition+1) + "/" + Constants.RouteTotalCount);
            }
        });

        homerecycle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    // This re-applies the 0.9 side-page scale after each layout, because the
                    // scroll listener runs only on scroll. With fewer than three children, the
                    // non-current one of the first two is shrunk: child 1 on the first page,
                    // otherwise child 0.
                    if (homerecycle.getChildCount() < 3) {
                        if (homerecycle.getChildAt(1) != null) {
                            if (homerecycle.getCurrentPosition() == 0) {
                                View v1 = homerecycle.getChildAt(1);
                                v1.setScaleY(0.9f);
                                v1.setScaleX(0.9f);
                            } else {
                                View v1 = homerecycle.getChildAt(0);
                                v1.setScaleY(0.9f);
                                v1.setScaleX(0.9f);
                            }
                        }
                    } else {
                        // With three or more children, children 0 and 2 are shrunk and child 1
                        // keeps its scale.
                        if (homerecycle.getChildAt(0) != null) {
                            View v0 = homerecycle.getChildAt(0);
                            v0.setScaleY(0.9f);
                            v0.setScaleX(0.9f);
                        }
                        if (homerecycle.getChildAt(2) != null) {
                            View v2 = homerecycle.getChildAt(2);
                            v2.setScaleY(0.9f);
                            v2.setScaleX(0.9f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ImageView img_Home_Menu =(ImageView)view.findViewById(R.id.img_Home_Menu);

        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });
        return view;
    }

    public static DailyScheduleFragment newInstance() {
        // It takes no arguments, because all request inputs are read from CarobotSharePref in
        // onCreateView.
        DailyScheduleFragment fragment = new DailyScheduleFragment();
        return fragment;

    }

    private void getDailySyllabusList(String organizationType , String organizationId ,
                                       String organizationPassengerParentId ,
                                       String organizationPassengerId,
                                       String syllabusDate) {

        // When offline, only a toast is shown: no dialog appears, no request is made, and the
        // views keep their inflated state.
        if (networkDetector.isConnected()) {

                // The modal dialog is dismissed first thing in both callbacks.
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));

                APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
                Call<DailyScheduleMain> call = apiInterface.getDailySyllabusList(organizationType,
                        organizationId,
                        organizationPassengerParentId,
                        organizationPassengerId,
                        syllabusDate);

                call.enqueue(new Callback<DailyScheduleMain>() {
                    @Override
                    public void onResponse(Call<DailyScheduleMain> call, Response<DailyScheduleMain> response) {
                        progressDialog.dismiss();
                        // After the fragment is detached, getActivity() returns null, so the
                        // handler stops here. The dialog was dismissed just before, so it never
                        // stays on screen.
                        if (!isAdded()) return;
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only status code "1" counts as success.
                        if (response.body().getStatusCode().equals("1")) {

                            // The page-change listener and selectTab both read this as the
                            // counter's total.
                            Constants.RouteTotalCount = response.body().getDailySyllabusCount();
                            // selectTab below overwrites this text with the matched position.
                            numberofroutes.setText("1" + "/" + response.body().getDailySyllabusCount());

                            dailyScheduleDatapojo.clear();
                            dailyScheduleDatapojo.addAll(response.body().getDailySyllabusData());
                            // A new adapter is built on every success instead of notifying the old
                            // one.
                            mAdapter = new DailyScheduleAdapter(getActivity(), dailyScheduleDatapojo,selectedexamid);

                            // Find the page whose date is today; the first page when none is
                            Constants.FRAGPOSITION = 0;
                            // The comparison is against the yyyy-MM-dd string built in
                            // onCreateView, so an entry matches only if the server returns its
                            // date in that exact form.
                            for (int i = 0; i < response.body().getDailySyllabusData().size(); i++) {
                                // When several match, the last one wins.
                                if (response.body().getDailySyllabusData().get(i).getSyllabusDate().equalsIgnoreCase(Constants.DATESELECT)) {
                                    Constants.FRAGPOSITION = i;
                                    Log.e("holaaaapos", String.valueOf(Constants.FRAGPOSITION));
                                }
                            }

                            // This runs before setAdapter below and rewrites the counter as
                            // position + 1 over the total.
                            selectTab(Constants.FRAGPOSITION);

                            empty_error_layout.setVisibility(View.GONE);
                            homerecycle.setVisibility(View.VISIBLE);
                            homerecycle.setAdapter(mAdapter);
                            numberofroutes.setVisibility(View.VISIBLE);

                        }else {
                            // For any status other than "1", this hides the pager and the counter
                            // and shows the server message in both a toast and the error layout.
                            empty_error_layout.setVisibility(View.VISIBLE);
                            homerecycle.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            error_text.setText("" + response.body().getMessage());
                            numberofroutes.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(Call<DailyScheduleMain> call, Throwable t) {
                        // A failure is only logged. The pager, counter and error layout stay as
                        // they were.
                        progressDialog.dismiss();
                        Log.d("error", t.toString());
                    }
                });

        }else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
    public String checkDigit(int number) {
        // Pads 0 to 9 with a leading zero, so 7 becomes "07" while 12 stays "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    public void selectTab(int position){
        // For example, position 2 with a total of 5 sets the counter to "3/5".
        homerecycle.scrollToPosition(position);
        numberofroutes.setText((position + 1) + "/" + Constants.RouteTotalCount);
    }
}
