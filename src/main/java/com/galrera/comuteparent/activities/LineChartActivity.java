/*
 * Fetches a passenger's exam marks from a REST endpoint and plots them as a line chart with one
 * line per exam. onCreate sets up the chart, reads the organization, user and passenger ids from
 * the shared preference singleton, and starts the request. The Retrofit callback then copies each
 * exam's title and mark list into parallel lists and turns each mark list into chart entries
 * indexed by position. It hands the subject names, as x labels, and the styled data sets to the
 * chart. Nothing is drawn until a successful response arrives, and the back icon only finishes the
 * activity.
 */
package com.galrera.comuteparent.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.linechart.LineChartMainpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chart state lives in instance fields because onCreate creates the lists and the asynchronous
 * callback fills them later.
 */
public class LineChartActivity extends AppCompatActivity {

    LineChart lineChart;
    NetworkDetector networkDetector;
    private CarobotSharePref application;
    /**
     * One entry list per exam slot, filled in exam order; only the first N are used when the
     * response holds N exams.
     */
    ArrayList<Entry> marksEntries1;
    ArrayList<Entry> marksEntries2;
    ArrayList<Entry> marksEntries3;
    ArrayList<Entry> marksEntries4;
    ArrayList<Entry> marksEntries5;
    ArrayList<Entry> spareEntries1;
    ArrayList<Entry> spareEntries2;
    ArrayList<Entry> spareEntries3;
    ArrayList<Entry> spareEntries4;
    ImageView line_back_icon;
    /**
     * X-axis labels; the response's subject list replaces this initial empty list, and x index i
     * shows label i.
     */
    List<String> listxaxis = new ArrayList<>();
    /**
     * These three lists are parallel: index k in each refers to the k-th exam of the response.
     * They are appended to and never cleared, so they hold a single response only because
     * getLineChartData runs once per activity instance.
     */
    ArrayList<String> examtitlearray = new ArrayList<>();
    ArrayList<String> marksCountarray = new ArrayList<>();
    List<List<Integer>> marksDataarray = new ArrayList<>();
    /**
     * Data sets handed to LineData, in exam order; this order is the legend order.
     */
    ArrayList<ILineDataSet> lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chart);
        lineChart = findViewById(R.id.lineChart);
        line_back_icon = findViewById(R.id.line_back_icon);
        networkDetector = new NetworkDetector(this);
        application = CarobotSharePref.getInstance(this);

        marksEntries1 = new ArrayList<>();
        marksEntries2 = new ArrayList<>();
        marksEntries3 = new ArrayList<>();
        marksEntries4 = new ArrayList<>();
        marksEntries5 = new ArrayList<>();

        spareEntries1 = new ArrayList<>();
        spareEntries2 = new ArrayList<>();
        spareEntries3 = new ArrayList<>();
        spareEntries4 = new ArrayList<>();

        lines = new ArrayList<>();
        lineChart.setDescription("");
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        // Keeps the first and last x labels inside the chart bounds instead of letting them be cut
        // off at the edges.
        XAxis xl = lineChart.getXAxis();
        xl.setAvoidFirstLastClipping(true);
        // MPAndroidChart draws value text on the points only while fewer than this many entries
        // are visible.
        lineChart.setMaxVisibleValueCount(100);
        // Pins the left axis at zero so marks are drawn against a zero baseline rather than one
        // fitted to the smallest mark.
        lineChart.getAxisLeft().setAxisMinValue(0f);


        // The first argument is the literal organization type "1"; the other three ids come from
        // the preference singleton and are passed by position.
        getLineChartData("1", application.getorganizationId(), application.getUserId(), application.getPassengerId());


        // The back icon closes the activity, returning to whatever screen started it.
        line_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Checks connectivity first. Offline, no request is made and the chart stays empty until the
     * activity is opened again. Online, the call is enqueued, and Retrofit on Android delivers
     * onResponse and onFailure on the main thread, so the callbacks can touch the chart and show
     * toasts directly.
     */
    private void getLineChartData(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {
        if (networkDetector.isConnected()) {
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<LineChartMainpojo> call = apiInterface.getLineChartData(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId);
            call.enqueue(new Callback<LineChartMainpojo>() {
                @Override
                public void onResponse(Call<LineChartMainpojo> call, Response<LineChartMainpojo> response) {
                    // Any exception is caught after printing its stack trace. That includes a
                    // null body (for example a non-2xx response, where Retrofit leaves body()
                    // null) or an index error. In that case the chart stays empty and an "Error"
                    // toast is shown.
                    try {


                        Log.e("", response.body().getStatusCode());
                        // Status code "1" is the only value that leads to drawing; any other value
                        // just shows the server's message.
                        if (response.body().getStatusCode().equals("1")) {

                            // Subject names become the x labels, so the i-th mark of every exam is
                            // plotted above the i-th subject.
                            listxaxis = response.body().getSubjectData();

                            Log.e("jjj", String.valueOf(listxaxis));


                            // Each exam contributes its title, mark count and mark list at the
                            // same index of the three parallel lists.
                            for (int i = 0; i < response.body().getExamMarkData().size(); i++) {


                                examtitlearray.add(response.body().getExamMarkData().get(i).getExamTitle());
                                marksCountarray.add(response.body().getExamMarkData().get(i).getMarksCount());
                                marksDataarray.add(response.body().getExamMarkData().get(i).getMarksData());

                            }
                            Log.e("holaaaa", String.valueOf(marksDataarray));


                            // The branch is chosen by the number of exams; for example, three
                            // exams take the size 3 branch, which fills marksEntries1 to 3 and
                            // builds three data sets. For a count outside one to five, no branch
                            // runs and no data set is added.
                            if (marksDataarray.size() == 1) {
                                for (int i = 0; i < marksDataarray.get(0).size(); i++) {

                                    // In this MPAndroidChart API, Entry takes the value first and
                                    // the x index second. Marks [70, 85, 90] become (70,0),
                                    // (85,1), (90,2), each sitting over the matching subject
                                    // label.
                                    marksEntries1.add(new Entry(marksDataarray.get(0).get(i), i));


                                }


                                // The exam title is the data set label shown in the chart legend.
                                // With a single exam no colour is set, so the library default is
                                // used.
                                LineDataSet set1 = new LineDataSet(marksEntries1, examtitlearray.get(0));

                                set1.setLineWidth(1.5f);
                                set1.setCircleRadius(4f);

                                lines.add(set1);
                            } else if (marksDataarray.size() == 2) {
                                for (int i = 0; i < marksDataarray.get(0).size(); i++) {

                                    marksEntries1.add(new Entry(marksDataarray.get(0).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(1).size(); i++) {

                                    marksEntries2.add(new Entry(marksDataarray.get(1).get(i), i));


                                }


                                LineDataSet set1 = new LineDataSet(marksEntries1, examtitlearray.get(0));

                                set1.setLineWidth(1.5f);
                                set1.setCircleRadius(4f);
                                // Colours are fixed per slot whenever there are two or more exams:
                                // red, green, dark gray, magenta and blue. The k-th exam therefore
                                // gets the same colour whichever branch builds it.
                                set1.setColor(Color.RED);

                                lines.add(set1);


                                LineDataSet set2 = new LineDataSet(marksEntries2, examtitlearray.get(1));

                                set2.setLineWidth(1.5f);
                                set2.setCircleRadius(4f);
                                set2.setColor(Color.GREEN);

                                lines.add(set2);


                            } else if (marksDataarray.size() == 3) {
                                for (int i = 0; i < marksDataarray.get(0).size(); i++) {

                                    marksEntries1.add(new Entry(marksDataarray.get(0).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(1).size(); i++) {

                                    marksEntries2.add(new Entry(marksDataarray.get(1).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(2).size(); i++) {

                                    marksEntries3.add(new Entry(marksDataarray.get(2).get(i), i));


                                }

                                LineDataSet set1 = new LineDataSet(marksEntries1, examtitlearray.get(0));

                                set1.setLineWidth(1.5f);
                                set1.setCircleRadius(4f);
                                set1.setColor(Color.RED);

                                lines.add(set1);


                                LineDataSet set2 = new LineDataSet(marksEntries2, examtitlearray.get(1));

                                set2.setLineWidth(1.5f);
                                set2.setCircleRadius(4f);
                                set2.setColor(Color.GREEN);

                                lines.add(set2);


                                LineDataSet set3 = new LineDataSet(marksEntries3, examtitlearray.get(2));

                                set3.setLineWidth(1.5f);
                                set3.setCircleRadius(4f);
                                set3.setColor(Color.DKGRAY);

                                lines.add(set3);

                            } else if (marksDataarray.size() == 4) {
                                for (int i = 0; i < marksDataarray.get(0).size(); i++) {

                                    marksEntries1.add(new Entry(marksDataarray.get(0).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(1).size(); i++) {

                                    marksEntries2.add(new Entry(marksDataarray.get(1).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(2).size(); i++) {

                                    marksEntries3.add(new Entry(marksDataarray.get(2).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(3).size(); i++) {

                                    marksEntries4.add(new Entry(marksDataarray.get(3).get(i), i));


                                }


                                LineDataSet set1 = new LineDataSet(marksEntries1, examtitlearray.get(0));

                                set1.setLineWidth(1.5f);
                                set1.setCircleRadius(4f);
                                set1.setColor(Color.RED);

                                lines.add(set1);


                                LineDataSet set2 = new LineDataSet(marksEntries2, examtitlearray.get(1));

                                set2.setLineWidth(1.5f);
                                set2.setCircleRadius(4f);
                                set2.setColor(Color.GREEN);

                                lines.add(set2);


                                LineDataSet set3 = new LineDataSet(marksEntries3, examtitlearray.get(2));

                                set3.setLineWidth(1.5f);
                                set3.setCircleRadius(4f);
                                set3.setColor(Color.DKGRAY);

                                lines.add(set3);


                                LineDataSet set4 = new LineDataSet(marksEntries4, examtitlearray.get(3));

                                set4.setLineWidth(1.5f);
                                set4.setCircleRadius(4f);
                                set4.setColor(Color.MAGENTA);

                                lines.add(set4);


                            } else if (marksDataarray.size() == 5) {
                                for (int i = 0; i < marksDataarray.get(0).size(); i++) {

                                    marksEntries1.add(new Entry(marksDataarray.get(0).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(1).size(); i++) {

                                    marksEntries2.add(new Entry(marksDataarray.get(1).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(2).size(); i++) {

                                    marksEntries3.add(new Entry(marksDataarray.get(2).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(3).size(); i++) {

                                    marksEntries4.add(new Entry(marksDataarray.get(3).get(i), i));


                                }
                                for (int i = 0; i < marksDataarray.get(4).size(); i++) {

                                    marksEntries5.add(new Entry(marksDataarray.get(4).get(i), i));


                                }


                                LineDataSet set1 = new LineDataSet(marksEntries1, examtitlearray.get(0));

                                set1.setLineWidth(1.5f);
                                set1.setCircleRadius(4f);
                                set1.setColor(Color.RED);

                                lines.add(set1);


                                LineDataSet set2 = new LineDataSet(marksEntries2, examtitlearray.get(1));

                                set2.setLineWidth(1.5f);
                                set2.setCircleRadius(4f);
                                set2.setColor(Color.GREEN);

                                lines.add(set2);


                                LineDataSet set3 = new LineDataSet(marksEntries3, examtitlearray.get(2));

                                set3.setLineWidth(1.5f);
                                set3.setCircleRadius(4f);
                                set3.setColor(Color.DKGRAY);

                                lines.add(set3);


                                LineDataSet set4 = new LineDataSet(marksEntries4, examtitlearray.get(3));

                                set4.setLineWidth(1.5f);
                                set4.setCircleRadius(4f);
                                set4.setColor(Color.MAGENTA);

                                lines.add(set4);


                                LineDataSet set5 = new LineDataSet(marksEntries5, examtitlearray.get(4));

                                set5.setLineWidth(1.5f);
                                set5.setCircleRadius(4f);
                                set5.setColor(Color.BLUE);

                                lines.add(set5);


                            }


                            // Combines the subject labels with whatever data sets the branch
                            // added. setData replaces any previous data, and invalidate forces a
                            // redraw so the lines appear at once.
                            LineData data = new LineData(listxaxis,lines);
                            lineChart.setData(data);
                            lineChart.invalidate();


                            // The server's message is shown on success as well as on a non-success
                            // status.
                            Toast.makeText(LineChartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LineChartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(LineChartActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(Call<LineChartMainpojo> call, Throwable t) {
                    // Reached when the request could not complete or its response could not be
                    // converted. The error is logged and the user is asked to retry, but the call
                    // is not repeated.
                    Log.d("error", t.toString());
                    Toast.makeText(LineChartActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Shown instead of sending the request, since a request without a connection would
            // only end in onFailure.
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
