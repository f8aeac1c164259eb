/*
 * Shows a bar chart of marks by subject for one exam, whose id arrives as the intent extra
 * "examid". onCreate sets up the chart and asks the server for the marks. The callback adds one
 * bar entry per result, with the mark as the value and its index as x, and uses the subject names
 * as labels in the same order. Then it sets the chart data and animates it. Any exception while
 * reading the response becomes an "Error" toast.
 */
package com.galrera.comuteparent.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.barchart.BarchartMainpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BarChartActivity extends AppCompatActivity
{
    BarChart chart ;
    /**
     * Entry i and label i line up through the x index given to each entry.
     */
    ArrayList<BarEntry> BARENTRY ;
    ArrayList<String> BarEntryLabels ;
    BarDataSet Bardataset ;
    BarData BARDATA ;
    ImageView bar_back_icon;
    TextView banner;
    NetworkDetector networkDetector;
    private CarobotSharePref application;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chart);
       chart = (BarChart) findViewById(R.id.chart1);
        bar_back_icon= (ImageView) findViewById(R.id.bar_back_icon);
        banner= (TextView) findViewById(R.id.banner);
        networkDetector =new NetworkDetector(this);
        application = CarobotSharePref.getInstance(BarChartActivity.this);
        chart.setDescription("");
        // Value labels are drawn on the bars only while at most 100 entries are visible.
        chart.setMaxVisibleValueCount(100);
        // The left axis starts at 0, so bar heights are measured from zero rather than from the
        // lowest mark.
        chart.getAxisLeft().setAxisMinValue(0);

        BARENTRY = new ArrayList<>();
        BarEntryLabels = new ArrayList<String>();
        // The launching intent must carry extras; a missing examid key falls back to "0".
        final String examid=getIntent().getExtras().getString("examid","0");

        getBarChartData("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),examid);

        bar_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Asks for one exam's marks asynchronously. When offline, no request is made and the chart
     * stays empty.
     */
    private void getBarChartData(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, String examScheduleTitleId) {
        if (networkDetector.isConnected()){
            APIInterface apiInterface= RestClient.getClient().create(APIInterface.class);
            Call<BarchartMainpojo> call=apiInterface.getBarChartData(organizationType,organizationId,
                    organizationPassengerParentId,organizationPassengerId,examScheduleTitleId);
            call.enqueue(new retrofit2.Callback<BarchartMainpojo>() {
                @Override
                public void onResponse(Call<BarchartMainpojo> call, Response<BarchartMainpojo> response) {
                    // This try block turns a null body, a missing status or a mark that is not a
                    // number into a single "Error" toast.
                    try {
                        Log.e("",response.body().getStatusCode());
                        if (response.body().getStatusCode().equals("1")){
                            for (int i=0;i<response.body().getExamMarksObtainedData().size();i++){
                                // For example, marks "45" and "72.5" give entries (45, x 0) and
                                // (72.5, x 1), labelled with their subjects in the same order.
                                BARENTRY.add(new BarEntry(Float.parseFloat(response.body().getExamMarksObtainedData().get(i).getMark()), i));
                                BarEntryLabels.add(response.body().getExamMarksObtainedData().get(i).getExamSubject());
                            }

                            Toast.makeText(BarChartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Bardataset = new BarDataSet(BARENTRY, "Subjects");
                            // BarData matches labels to entries by x index.
                            BARDATA = new BarData(BarEntryLabels, Bardataset);
                            Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
                            chart.setData(BARDATA);
                            // Bars rise from the axis over 3000 milliseconds.
                            chart.animateY(3000);


                        } else {
                            Toast.makeText(BarChartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(BarChartActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<BarchartMainpojo> call, Throwable t) {
                    // A network failure is logged and the user is asked to try again; the chart
                    // stays empty.
                    Log.d("error",t.toString());
                    Toast.makeText(BarChartActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }

    }


}
