/*
 * Lets the user pick an exam from a spinner and lists that exam's schedule vertically.
 * onCreateView wires the views and requests the exam titles. The titles callback fills two
 * index-aligned lists, titles for the spinner and ids beside them, and attaches the titles to the
 * spinner. Each spinner selection takes the id at the same position and calls getExamScheduleList.
 * That call's callback replaces the list contents with a new adapter or shows the server's error
 * message. Today's date is also written to the shared Constants.DATESELECT, although nothing in
 * this class reads it back.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.ExamScheduleAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.examschedule.ExamScheduleDatum;
import com.galrera.comuteparent.pojos.examschedule.ExamTitleDatum;
import com.galrera.comuteparent.pojos.examschedule.ExamscheduleMainpojo;
import com.galrera.comuteparent.pojos.examschedule.ExamstitleslistMainPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class ExamScheduleFragment extends Fragment{

    ExamScheduleAdapter mAdapter;
    /**
     * Each successful schedule response clears and refills this list, which is then handed to a
     * fresh adapter.
     */
    private List<ExamScheduleDatum> examScheduleDatapojo = new ArrayList<>();
    TextView numberofroutes;
    RecyclerView homerecycle;
    Date newDate = null;
    TextView error_text;
    LinearLayout empty_error_layout;
    Calendar calander;
    int cYear, cMonth, cDay;
    NetworkDetector networkDetector;
    Spinner classSectionspinner;
    private CarobotSharePref application;
    String userTypeId ="1";
    /**
     * Parallel to examIDArray: index i in both lists refers to the same exam title.
     * getExamTitleList clears and refills them together.
     */
    ArrayList<String> examtitleArray = new ArrayList<>();
    ArrayList<String> examIDArray = new ArrayList<>();

    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =  inflater.inflate(R.layout.fragment_examschedule, container, false);
        homerecycle = (RecyclerView) view.findViewById(R.id.homerecycle);
        numberofroutes = (TextView) view.findViewById(R.id.numberofroutes);
        classSectionspinner = (Spinner)view.findViewById(R.id.classSectionspinner);
        error_text = (TextView) view.findViewById(R.id.error_text);
        empty_error_layout =(LinearLayout)view. findViewById(R.id.empty_error_layout);
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());
        calander = Calendar.getInstance();
        cDay = calander.get(Calendar.DAY_OF_MONTH);
        cMonth = calander.get(Calendar.MONTH);
        cYear = calander.get(Calendar.YEAR);

        // Calendar.MONTH is zero-based, hence the +1. March 5 becomes "-03-05" through checkDigit.
        String datestr = ""+(cYear)+"-"+
                checkDigit(cMonth+1)+"-"+
                checkDigit(cDay);
        Constants.DATESELECT = datestr;

        Log.e("hola",Constants.DATESELECT);

        // The schedule is not requested here. It is requested only by the spinner listener, once
        // the spinner reports a selected title from this call's results.
        getExamTitleList("1",
                application.getorganizationId(),
                application.getUserId(),
                application.getPassengerId());

        // The default orientation is vertical, unlike the horizontal pager in
        // DailyScheduleFragment.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        homerecycle.setLayoutManager(mLayoutManager);
        homerecycle.setItemAnimator(new DefaultItemAnimator());

        classSectionspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // position indexes examIDArray. It is valid because the spinner's adapter is built
                // from examtitleArray, which is filled in step with examIDArray.
                getExamScheduleList("1",
                        application.getorganizationId(),
                        application.getUserId(),
                        application.getPassengerId(),
                        examIDArray.get(position));

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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

    public static ExamScheduleFragment newInstance() {
        // It takes no arguments, because every request input comes from CarobotSharePref.
        ExamScheduleFragment fragment = new ExamScheduleFragment();
        return fragment;

    }

    private void getExamScheduleList(String organizationType , String organizationId ,
                                      String organizationPassengerParentId ,
                                      String organizationPassengerId,
                                      String examScheduleTitleId) {

        // When offline, only a toast is shown and the list keeps its current state.
        if (networkDetector.isConnected()) {

                // Dismissed at the start of both callbacks.
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));

                APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
                Call<ExamscheduleMainpojo> call = apiInterface.getExamScheduleList(organizationType,
                        organizationId,
                        organizationPassengerParentId,
                        organizationPassengerId,
                        examScheduleTitleId);

                call.enqueue(new Callback<ExamscheduleMainpojo>() {
                    @Override
                    public void onResponse(Call<ExamscheduleMainpojo> call, Response<ExamscheduleMainpojo> response) {
                        progressDialog.dismiss();
                        // The dialog is already dismissed, and after a detach getActivity() would
                        // return null, so the handler stops before touching any views.
                        if (!isAdded()) return;
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only status code "1" counts as success.
                        if (response.body().getStatusCode().equals("1")) {
                            // The list is refilled in place and a new adapter is attached instead
                            // of notifying the old one.
                            examScheduleDatapojo.clear();
                            examScheduleDatapojo.addAll(response.body().getExamScheduleData());
                            mAdapter = new ExamScheduleAdapter(getActivity(), examScheduleDatapojo);

                            empty_error_layout.setVisibility(View.GONE);
                            homerecycle.setVisibility(View.VISIBLE);
                            homerecycle.setAdapter(mAdapter);
                            numberofroutes.setVisibility(View.VISIBLE);
                        }else {
                            // For any non-"1" status, this hides the list and counter and shows
                            // the server message in both a toast and the error layout.
                            empty_error_layout.setVisibility(View.VISIBLE);
                            homerecycle.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            error_text.setText("" + response.body().getMessage());
                            numberofroutes.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(Call<ExamscheduleMainpojo> call, Throwable t) {
                        // A failure is only logged. The list shown before the call stays visible.
                        progressDialog.dismiss();
                        Log.d("error", t.toString());
                    }
                });

        }else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
    public String checkDigit(int number) {
        // Pads 0 to 9 with a leading zero, so 4 becomes "04" while 11 stays "11".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }


    private void getExamTitleList(String organizationType , String organizationId ,
                                       String organizationPassengerParentId ,
                                       String organizationPassengerId) {

        // When offline, the spinner gets no new adapter, so no selection fires and no schedule
        // request follows.
        if (networkDetector.isConnected()) {

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<ExamstitleslistMainPojo> call = apiInterface.getExamTitleList(organizationType,
                    organizationId,
                    organizationPassengerParentId,
                    organizationPassengerId);

            call.enqueue(new Callback<ExamstitleslistMainPojo>() {
                @Override
                public void onResponse(Call<ExamstitleslistMainPojo> call, Response<ExamstitleslistMainPojo> response) {
                    // There is no progress dialog for this call, so the detach check comes first.
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        // Both lists are cleared before refilling, so a repeated call does not
                        // append duplicates or misalign titles and ids.
                        examtitleArray.clear();
                        examIDArray.clear();
                        for (int i =0; i< response.body().getExamTitleData().size();i++){
                            examtitleArray.add(response.body().getExamTitleData().get(i).getExamTitle());
                            examIDArray.add(response.body().getExamTitleData().get(i).getExamScheduleTitleId());
                        }
                        // spinnerlayout is used for both the closed spinner and its dropdown rows.
                        ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(getActivity(),
                                R.layout.spinnerlayout, examtitleArray);
                        requestAdapter.setDropDownViewResource(R.layout.spinnerlayout);
                        classSectionspinner.setAdapter(requestAdapter);
                        requestAdapter.notifyDataSetChanged();
                    }else {
                        // For any status other than "1", only a toast is shown. The spinner keeps
                        // its previous adapter, so no schedule request is triggered.
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ExamstitleslistMainPojo> call, Throwable t) {
                    // A failure is only logged, and the spinner is left unchanged.
                    Log.d("error", t.toString());
                }
            });

        }else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
