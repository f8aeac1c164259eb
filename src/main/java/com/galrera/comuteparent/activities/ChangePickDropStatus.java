/*
 * Lets a parent change a passenger's pickup/drop status for either a single day or a date range,
 * then sends that change to the server. onCreate reads the status id and banner text from the
 * launching Intent and wires the views. The radio group switches between the one-day and range
 * layouts and sets changeType, and the two checkboxes set eveningstatus. The date-picker methods
 * fill the date fields within bounds stored in CarobotSharePref. onClick checks the chosen dates
 * and passes them, with stored passenger and route data, to getchangePickupDropStatus, which posts
 * the request and toasts the result.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePickDropStatus extends AppCompatActivity implements View.OnClickListener {
    private RadioGroup radioGroup1;
    LinearLayout endlayout,startlayout,startlayout2;
    Date newDate=null;
    TextView banner;
    EditText etenddate,etstartdate,startdateone_et;
    private CarobotSharePref application;
    /**
     * pickstatusid comes from the Intent and is sent as the pickupDropStatusId. eveningstatus
     * holds "1" or "0" from the checkboxes, and changeType holds "1" for one day or "2" for a
     * range. The defaults match the one-day mode with no evening box checked.
     */
    String pickstatusid,bannername,eveningstatus="0",changeType="1";
    /**
     * year, month and day hold today's date, captured in onCreate, and every picker opens on it.
     * month follows Calendar's zero-based numbering.
     */
    private int year;
    private int month;
    private int day;
    NetworkDetector networkDetector;
    CheckBox checkbox1,checkbox2;
    ImageView pass_backicon;
    Button submitone,submitmore;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pick_drop_status);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        banner=(TextView)findViewById(R.id.banner);
        startdateone_et=(EditText)findViewById(R.id.etDate1);
        etenddate=(EditText)findViewById(R.id.etDate2);
        etstartdate=(EditText)findViewById(R.id.etstartdate);
        endlayout=(LinearLayout)findViewById(R.id.endlayout);
        startlayout=(LinearLayout)findViewById(R.id.startlayout);
        submitmore=(Button)findViewById(R.id.submitmore);
        submitone=(Button)findViewById(R.id.submitone);
        checkbox1=(CheckBox)findViewById(R.id.checkbox1);
        checkbox2=(CheckBox)findViewById(R.id.checkbox2);
        pass_backicon=(ImageView)findViewById(R.id.pass_backicon);
        application = CarobotSharePref.getInstance(this);
        networkDetector=new NetworkDetector(this);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The caller must put both "pickstatusid" and "pickname" into the Intent extras.
        pickstatusid=getIntent().getExtras().getString("pickstatusid");
        bannername=getIntent().getExtras().getString("pickname");
        banner.setText(""+bannername);
        // The evening checkboxes appear only for status id "2". For any other id they stay hidden,
        // so eveningstatus keeps its initial "0".
        if(pickstatusid.equalsIgnoreCase("2")){
            checkbox1.setVisibility(View.VISIBLE);checkbox2.setVisibility(View.VISIBLE);
        }
        else
        {
            checkbox1.setVisibility(View.GONE);checkbox2.setVisibility(View.GONE);
        }
        // Both checkboxes write the same field, so the last toggle wins. Checking checkbox1 and
        // then unchecking checkbox2 leaves eveningstatus at "0" even though checkbox1 is still
        // checked.
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    eveningstatus="1";
                }
                else
                {
                    eveningstatus="0";
                }
            }
        });

        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    eveningstatus="1";
                }
                else
                {
                    eveningstatus="0";
                }
            }
        });
        // Exactly one of the two date layouts is visible at a time. changeType is kept in step so
        // that onClick sends the mode the user is looking at.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.morethen:
                        startlayout.setVisibility(View.GONE);
                        endlayout.setVisibility(View.VISIBLE);
                        changeType="2";
                        break;
                    case R.id.oneday:
                        startlayout.setVisibility(View.VISIBLE);
                        endlayout.setVisibility(View.GONE);
                        changeType="1";
                        break;
                }
            }
        });
        // Both submit buttons are routed to this activity's onClick, which tells them apart by
        // view id.
        submitone.setOnClickListener(this);
        submitmore.setOnClickListener(this);

        pass_backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Pads single-digit values to two characters so dates match the yyyy-MM-dd form. For example,
     * 7 becomes "07" and 12 stays "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
    /**
     * Opens a picker for the one-day mode. It starts on today and is limited to the stored start
     * and end dates, both parsed as yyyy-MM-dd. The chosen date is written back with monthOfYear +
     * 1 because the picker reports months from zero, so monthOfYear 2 and day 5 give "-03-05".
     */
    public void setDateone(View view) {
        DatePickerFragmentDialog dialogONEDATE = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Show selected date
                startdateone_et.setText(new StringBuilder().append(year)
                        .append("-").append(checkDigit(monthOfYear + 1)).append("-")
                        .append(checkDigit(dayOfMonth)));
            }
        }, year, month, day);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        newDate = calendar.getTime();
        // Limit selection to the stored start and end dates
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startdate = null, enddate = null;
        try {
            // Both stored strings must be in yyyy-MM-dd form. The parsed bounds fall at local
            // midnight of those days, and their millisecond values become the picker's min and
            // max.
            startdate = sdf.parse(application.getstartdate());
            enddate = sdf.parse(application.getenddate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long millisstart = startdate.getTime();
        long millised = enddate.getTime();
        dialogONEDATE.setMinDate(millisstart);
        dialogONEDATE.setMaxDate(millised);
        dialogONEDATE.show(getSupportFragmentManager(), "tag");
    }
    /**
     * Opens the picker for the start of a range, using the same stored bounds as setDateone.
     */
    public void startdatemore(View view) {
        DatePickerFragmentDialog dialogSTARTDATE = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Show selected date
                etstartdate.setText(new StringBuilder().append(year)
                        .append("-").append(checkDigit(monthOfYear + 1)).append("-")
                        .append(checkDigit(dayOfMonth)));
                // Picking a new start clears any earlier end date. The end picker's lower bound
                // depends on the start date, so an old end date might now fall before it.
                etenddate.setText("");
            }
        }, year, month, day);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        newDate = calendar.getTime();
        // Limit selection to the stored start and end dates
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startdate = null, enddate = null;
        try {
            startdate = sdf.parse(application.getstartdate());
            enddate = sdf.parse(application.getenddate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long millisstart = startdate.getTime();
        long millised = enddate.getTime();
        dialogSTARTDATE.setMinDate(millisstart);
        dialogSTARTDATE.setMaxDate(millised);
        dialogSTARTDATE.show(getSupportFragmentManager(), "tag");

    }
    /**
     * Opens the picker for the end of a range. This picker refuses to open until a start date
     * exists, and it limits the end to between that start date and the stored end date.
     */
    public void setendDatemore(View view) {
        DatePickerFragmentDialog dialogENDDATE = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Show selected date
                etenddate.setText(new StringBuilder().append(year)
                        .append("-").append(checkDigit(monthOfYear + 1)).append("-")
                        .append(checkDigit(dayOfMonth)));
            }
        }, year, month, day);
        // End date must lie between the chosen start date and the stored end date
        String myDate = etstartdate.getText().toString();
        if (myDate.equals("") || myDate.length() == 0) {
            Toast.makeText(this,"Please select  Date first",Toast.LENGTH_LONG).show();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddd");
            Date startdate = null, enddate = null;
            try {
                // The start bound comes from the text the start picker wrote, not from stored
                // data.
                startdate = sdf.parse(myDate);
                enddate = sdf.parse(application.getenddate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long millisstart = startdate.getTime();
            long millised = enddate.getTime();
            dialogENDDATE.setMinDate(millisstart);
            dialogENDDATE.setMaxDate(millised);
            dialogENDDATE.show(getSupportFragmentManager(), "tag");
        }
    }

    /**
     * Sends the thirteen values to APIInterface.changePickupDropStatus in the same order they are
     * received. The call runs asynchronously, and a progress dialog blocks the screen until a
     * response or failure arrives. Without a connection, no request is made and only a toast is
     * shown.
     */
    private void getchangePickupDropStatus( String organizationType,String organizationId,String organizationPassengerParentId,String organizationPassengerId,
                                            String routeMapId,String pickupPointId,String tripType,String pickupDropStatusId,String dropstatusid,String changeType,
                                            String fromDate,String toDate,String eveningstatus){
        if(networkDetector.isConnected()) {
            // The dialog is final so that the anonymous callback can dismiss it. Both callback
            // paths dismiss it, so it never stays open once the call ends.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", this.getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface= RestClient.getClient().create(APIInterface.class);
            Call<MessagePojo> call=apiInterface.changePickupDropStatus(organizationType,organizationId,organizationPassengerParentId,
                    organizationPassengerId,routeMapId,pickupPointId,tripType,pickupDropStatusId,dropstatusid,changeType,
                    fromDate,toDate,eveningstatus);
            // enqueue runs the request off the main thread. Retrofit on Android delivers the
            // callbacks on the main thread, which is why they can show toasts directly.
            call.enqueue(new retrofit2.Callback<MessagePojo>() {
                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                    progressDialog.dismiss();
                    // Retrofit leaves the body null for unsuccessful HTTP responses, such as a 404
                    // or 500, as well as for empty ones. All of these cases show a generic
                    // "Error".
                    if (response.body() == null) {
                        Toast.makeText(ChangePickDropStatus.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server's message is shown as is.
                    Toast.makeText(ChangePickDropStatus.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();

                }
                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    // onFailure covers I/O errors and response conversion errors. The throwable is
                    // logged under the tag "error" before the user sees a retry message.
                    progressDialog.dismiss();
                    Log.d("error",t.toString());
                    Toast.makeText(ChangePickDropStatus.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{
            Toast.makeText(ChangePickDropStatus.this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onClick(View v) {
        // Each branch checks its own inputs before any request is built. Any missing date stops
        // the branch with a toast.
        switch (v.getId()) {
            case R.id.submitone:
                String selectdate=startdateone_et.getText().toString();
                if(selectdate.equalsIgnoreCase("")||selectdate.equalsIgnoreCase(null)){
                    Toast.makeText(this,"Please Select a Date",Toast.LENGTH_SHORT).show();
                }
                else {
                    // In one-day mode the same date is sent as both fromDate and toDate.
                    // organizationType "1" and dropstatusid "0" are fixed literals, and the other
                    // ids come from CarobotSharePref.
                    getchangePickupDropStatus("1", application.getorganizationId(), application.getUserId(),
                            application.getPassengerId(), application.getRouteMap(), application.getPickupPointId(), application.getTriptype(),
                            pickstatusid, "0", changeType, selectdate, selectdate, eveningstatus);
                }
                break;
            case R.id.submitmore:
                String startdate=etstartdate.getText().toString();
                String enddate=etenddate.getText().toString();
                // The start date is checked before the end date, so the user is asked for them in
                // the order the pickers expect.
                if(startdate.equalsIgnoreCase("")||startdate.equalsIgnoreCase(null)){
                    Toast.makeText(this,"Select Start Date",Toast.LENGTH_SHORT).show();
                }
                else if(enddate.equalsIgnoreCase("")||enddate.equalsIgnoreCase(null)){
                    Toast.makeText(this,"select End Date",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Range mode sends the two picked dates as the text the pickers wrote, in
                    // yyyy-MM-dd form with the end no earlier than the start. changeType is
                    // whatever the radio group last set.
                    getchangePickupDropStatus("1", application.getorganizationId(), application.getUserId(),
                            application.getPassengerId(), application.getRouteMap(), application.getPickupPointId(), application.getTriptype(),
                            pickstatusid, "0", changeType, startdate, enddate, eveningstatus);
                }
                break;
            // Any other clicked view is ignored.
            default:
                break;
        }
    }


}
