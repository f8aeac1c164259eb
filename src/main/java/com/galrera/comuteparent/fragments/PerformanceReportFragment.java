/*
 * Shows a passenger's exam marks, one exam at a time. When the view is created it requests the
 * list of exam titles and fills a spinner with them. Choosing a spinner entry requests that exam's
 * marks, which either fill the RecyclerView or show an error panel with the server's message. Exam
 * titles and IDs are kept in two parallel lists so that a spinner position maps to an exam ID. The
 * two chart buttons open chart screens, and the bar chart screen also receives the currently
 * selected exam ID.
 */
package com.galrera.comuteparent.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.BarChartActivity;
import com.galrera.comuteparent.activities.LineChartActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.PerformanceReportAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.examschedule.ExamstitleslistMainPojo;
import com.galrera.comuteparent.pojos.performancereport.ExamMarksObtainedDatum;
import com.galrera.comuteparent.pojos.performancereport.PerformanceReportMainPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerformanceReportFragment extends Fragment {
    RecyclerView homerecycle;
    TextView passengername,linechart,barchar;
    Spinner classSectionspinner;
    LinearLayout empty_error_layout;
    TextView error_text;
    PerformanceReportAdapter mAdapter;
    private CarobotSharePref application;
    Calendar calander;
    int cDay,cMonth,cYear;
    /**
     * Sent as the organizationType argument of both requests; nothing in this class changes it.
     */
    String userTypeId = "1";
    /**
     * Parallel to examIDArray: index i in both lists describes the same exam because both are
     * filled in the same loop, so their sizes always match.
     */
    ArrayList<String> examtitleArray = new ArrayList<>();
    ArrayList<String> examIDArray = new ArrayList<>();
    /**
     * Stays empty until the spinner reports a selection, so the bar chart can be opened with an
     * empty exam ID.
     */
    String selectedexamid = "";
    NetworkDetector networkDetector;


    /**
     * This list object is handed to each new adapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private List<ExamMarksObtainedDatum> performanceDatapojo = new ArrayList<>();
    Date newDate = null;

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_performancereport, container, false);

        homerecycle = (RecyclerView) v.findViewById(R.id.homerecycle);
        passengername = (TextView) v.findViewById(R.id.passengername);
        linechart = (TextView) v.findViewById(R.id.linechart);
        barchar = (TextView) v.findViewById(R.id.barchar);
        classSectionspinner = (Spinner) v.findViewById(R.id.classSectionspinner);
        error_text = (TextView) v.findViewById(R.id.error_text);
        empty_error_layout = (LinearLayout) v.findViewById(R.id.empty_error_layout);

        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());

        calander = Calendar.getInstance();
        cDay = calander.get(Calendar.DAY_OF_MONTH);
        cMonth = calander.get(Calendar.MONTH);
        cYear = calander.get(Calendar.YEAR);

        // yyyy-MM-dd
        String datestr = cYear + "-" + checkDigit(cMonth + 1) + "-" + checkDigit(cDay);
        // Written into a static field shared through Constants, overwriting any earlier value each
        // time this view is created.
        Constants.DATESELECT = datestr;
        Log.e("hola",Constants.DATESELECT);
        passengername.setText(""+application.getPassengerNAme());

        // The request is asynchronous, so the layout manager below is set before its callback can
        // fill the spinner.
        getExamTitleList(userTypeId,application.getorganizationId(),application.getUserId(),application.getPassengerId());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        homerecycle.setLayoutManager(mLayoutManager);
        homerecycle.setItemAnimator(new DefaultItemAnimator());



        classSectionspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes examIDArray, which lines up with the spinner because the
                // adapter is built from examtitleArray in the same pass.
                selectedexamid = examIDArray.get(position);
                getExamScheduleList(userTypeId,application.getorganizationId(),application.getUserId(),application.getPassengerId(),selectedexamid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageView img_Home_Menu = (ImageView) v.findViewById(R.id.img_Home_Menu);
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });


        linechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line chart screen gets no extras, unlike the bar chart below.
                Intent i = new Intent(getActivity(),LineChartActivity.class);
                startActivity(i);
            }
        });

        barchar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),BarChartActivity.class);
                // Passes whatever ID is selected at click time, which may be the empty string.
                i.putExtra("examid",selectedexamid);
                startActivity(i);
            }
        });
        return v;
    }

    /**
     * Takes no arguments; all inputs come from the shared preferences at view creation.
     */
    public static PerformanceReportFragment newInstance() {
        PerformanceReportFragment fragment = new PerformanceReportFragment();
        return fragment;
    }


    private void getExamScheduleList(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId,String examScheduleTitleId) {
        if (networkDetector.isConnected()) {
            // Blocks the screen until a callback runs; both onResponse and onFailure dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<PerformanceReportMainPojo> call = apiInterface.getExamMarksObtainedList(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId,examScheduleTitleId);
            call.enqueue(new Callback<PerformanceReportMainPojo>() {
                @Override
                public void onResponse(Call<PerformanceReportMainPojo> call, Response<PerformanceReportMainPojo> response) {
                    // Dismissed before the isAdded check so the dialog is not left showing after
                    // the fragment detaches.
                    progressDialog.dismiss();
                    // When the fragment is no longer attached, getActivity may be null, so no UI
                    // work is done.
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the status "1" is treated as success; any other value takes the error
                    // branch.
                    if (response.body().getStatusCode().equals("1")) {
                        performanceDatapojo.clear();
                        performanceDatapojo.addAll(response.body().getExamMarksObtainedData());

                        // A new adapter is built on every successful response rather than
                        // notifying the old one.
                        mAdapter = new PerformanceReportAdapter(getActivity(), performanceDatapojo);
                        empty_error_layout.setVisibility(View.GONE);
                        homerecycle.setVisibility(View.VISIBLE);
                        homerecycle.setAdapter(mAdapter);
                    } else {
                        // Hides the list and shows the error panel, putting the server message
                        // both in a toast and in error_text.
                        empty_error_layout.setVisibility(View.VISIBLE);
                        homerecycle.setVisibility(View.GONE);

                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        error_text.setText("" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<PerformanceReportMainPojo> call, Throwable t) {
                    // On failure the error is only logged and the list keeps whatever it last
                    // showed.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pads to two digits: 7 gives "07", while 12 is returned as "12".
     */
    public String checkDigit(int number) {

        return number <= 9 ? "0" + number : String.valueOf(number);

    }

    /**
     * Unlike the marks request, this one shows no progress dialog.
     */
    private void getExamTitleList(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<ExamstitleslistMainPojo> call = apiInterface.getExamTitleList(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId);
            call.enqueue(new Callback<ExamstitleslistMainPojo>() {
                @Override
                public void onResponse(Call<ExamstitleslistMainPojo> call, Response<ExamstitleslistMainPojo> response) {
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        // Both lists are cleared together so they stay the same length and
                        // aligned.
                        examtitleArray.clear();
                        examIDArray.clear();
                        for (int i = 0; i < response.body().getExamTitleData().size(); i++) {
                            examtitleArray.add(response.body().getExamTitleData().get(i).getExamTitle());
                            examIDArray.add(response.body().getExamTitleData().get(i).getExamScheduleTitleId());
                        }
                        // The same row layout is used for the closed spinner and its dropdown
                        // entries.
                        ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinnerlayout, examtitleArray);
                        requestAdapter.setDropDownViewResource(R.layout.spinnerlayout);
                        // Setting the adapter typically makes the spinner select position 0 on the
                        // next layout, which fires onItemSelected and so loads the first exam's
                        // marks.
                        classSectionspinner.setAdapter(requestAdapter);
                        requestAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-"1" status the spinner keeps its previous entries and only a
                        // toast is shown.
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ExamstitleslistMainPojo> call, Throwable t) {
                    // On failure the error is only logged, so the spinner may stay empty and no
                    // marks are loaded.
                    Log.d("error", t.toString());
                }
            });
        } else {
            // When offline, nothing is retried; the titles are requested again only the next time
            // the view is created.
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
