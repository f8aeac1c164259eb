/*
 * Lets a parent change a passenger's pickup/drop point, either permanently or for a date range. On
 * creation it fetches the passenger's pickup points, which fill two autocomplete fields and store
 * the old route number and the allowed change window in CarobotSharePref; tapping a suggestion
 * writes its id to Constants.PICKUPID. A submit button validates the form and asks the server for
 * routes serving that point, and only that reply starts the actual change request, so the three
 * requests run in that order. The radio group decides which date section is visible and whether
 * changeTypeId is "1" (temporary) or "2" (permanent).
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.galrera.comuteparent.pojos.locationchange.ChangeLocationPojo;
import com.galrera.comuteparent.pojos.locationchange.RoutechangeMainpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeLocationMain extends AppCompatActivity implements View.OnClickListener {
     Button submitone,submitmore;
     private RadioGroup radioGroup1 ;
     ImageView mapbtn1,mapbtn2,leave_back_icon;
    AutoCompleteTextView atperminent,attempo;
    CheckBox checkbox1,checkbox2;
    private Calendar calendar;
    private int year, month, day;
    EditText startdateone_et,etenddate;
    Date newDate = null;
    String eveningstatus = "0";
    String pickstatusid;
    LinearLayout startlayout2;
    /**
     * Starts as "2" to match the permanent choice; the radio listener overwrites it, and it is
     * read when the change request is finally sent.
     */
    String changeTypeId="2";
     NetworkDetector networkDetector;
    private CarobotSharePref application;
    /**
     * Parallel lists filled from the same response in the same order, so index i of the titles
     * list and index i of the ids list describe one pickup point.
     */
    List<String> pickuppointsarray;
    List<String> pickupIdarray;
    EditText etstartdate;
    LinearLayout endlayout,startlayout;
    TextView banner;
    String bannername;


    /**
     * The lists are created once here; the pickup points callback clears and refills them rather
     * than replacing them, so the adapter built on the titles list keeps its reference.
     */
    public ChangeLocationMain() {
        this.pickuppointsarray = new ArrayList<>();
        this.pickupIdarray = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_location_main);
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);

        banner = (TextView) findViewById(R.id.banner);
        startdateone_et = (EditText) findViewById(R.id.etDate1);
        etenddate = (EditText) findViewById(R.id.etDate2);
        etstartdate = (EditText) findViewById(R.id.etstartdate);


        endlayout=(LinearLayout)findViewById(R.id.endlayout);
        startlayout=(LinearLayout)findViewById(R.id.startlayout);




        submitmore=(Button)findViewById(R.id.submitmore);
        submitone  =(Button)findViewById(R.id.submitone);
        mapbtn1=(ImageView)findViewById(R.id.mapbtn1);
        mapbtn2=(ImageView)findViewById(R.id.mapbtn2);
        leave_back_icon=(ImageView)findViewById(R.id.leave_back_icon);
        attempo=(AutoCompleteTextView) findViewById(R.id.attempo);
        atperminent=(AutoCompleteTextView) findViewById(R.id.atperminent);
          application= CarobotSharePref.getInstance(this);

        networkDetector = new NetworkDetector(this);
         // Constants fields are static and outlive this screen, so a route number left by an
         // earlier visit is cleared before any new lookup.
         Constants.newRouteNo="";
        // Today's year, month and day become the initial selection of all three date pickers.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


            banner.setText("Change Pickup/Drop Point");




       // Unlike the other two requests, this call takes the organization id first and the type "1"
       // second, matching the parameter order of getStudentPickupPoints.
       getStudentPickupPoints(application.getorganizationId(),"1",application.getUserId(),application.getPassengerId());
        // Both fields start with the current point name, but PICKUPID is not changed here;
        // submitting without tapping a suggestion sends whatever id Constants.PICKUPID already
        // holds.
        atperminent.setText(Constants.PICKUPPOINTNAME);
        attempo.setText(Constants.PICKUPPOINTNAME);


        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Permanent shows startlayout and hides endlayout; temporary does the reverse.
                // Only changeTypeId reaches the server, and the date fields are read by the submit
                // button that was pressed, not by this choice.
                switch (checkedId) {
                    case R.id. rb_per:

                            startlayout.setVisibility(View.VISIBLE);
                            endlayout.setVisibility(View.GONE);
                        changeTypeId="2"; //2 for permanent
                        break;

                    case R.id. rb_temp:


                        startlayout.setVisibility(View.GONE);
                        endlayout.setVisibility(View.VISIBLE);
                        changeTypeId="1"; //1 for Temporary
                        break;

                }
            }
        });


        // All four views share onClick below, which tells them apart by view id.
        submitone.setOnClickListener(this);
        submitmore.setOnClickListener(this);
        mapbtn1.setOnClickListener(this);
        mapbtn2.setOnClickListener(this);

        leave_back_icon.setOnClickListener(this);

    }




    /**
     * Pads to two digits for the yyyy-MM-dd text the pickers write, e.g. 7 gives "07" and 12 gives
     * "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }


    /**
     * Shows a picker limited to the range stored under getstartdate/getenddate, a different pair
     * from the change window that bounds the other two pickers.
     */
    public  void setDateone(View view){
        DatePickerFragmentDialog dialogONEDATE =
                DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // use a callback to return the day-month-year values
                        startdateone_et.setText( year +"-" + checkDigit(monthOfYear + 1)+"-"+ checkDigit(dayOfMonth) );
                    }
                }, year, month, day);


        // Adding zero days leaves c at the current time; newDate just receives that time.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        newDate = c.getTime();

        // Stored dates must be yyyy-MM-dd to parse; setMinDate and setMaxDate take the parsed
        // dates as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startdate = null;
        Date enddate = null;
        try {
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
     * Start-date picker for a temporary change, bounded by the change window that
     * getStudentPickupPoints stored from the server reply.
     */
    public  void startdatemore(View view){




        DatePickerFragmentDialog dialogSTARTDATE =  DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // use a callback to return the day-month-year values
                        etstartdate.setText( year +"-" + checkDigit(monthOfYear + 1)+"-"+ checkDigit(dayOfMonth) );
                        // The end picker uses the start date as its lower bound, so any earlier
                        // end date is cleared whenever a new start is chosen.
                        etenddate.setText("");
                    }
                }, year, month, day);


        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        newDate = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startdate = null;
        Date enddate = null;
        try {
            startdate = sdf.parse(application.getchangestartdate());
            enddate = sdf.parse(application.getchangeenddate());
        } catch (ParseException e) {
            e.printStackTrace();
            // No change range is stored yet: the pickup point request has not answered or failed.
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        long millisstart = startdate.getTime();
        long millised = enddate.getTime();

        dialogSTARTDATE.setMinDate(millisstart);
        dialogSTARTDATE.setMaxDate(millised);

        dialogSTARTDATE.show(getSupportFragmentManager(), "tag");

    }



    /**
     * End-date picker for a temporary change: its lower bound is the chosen start date and its
     * upper bound the end of the stored change window.
     */
    public  void setendDatemore(View view){

        DatePickerFragmentDialog dialogENDDATE =  DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // use a callback to return the day-month-year values
                        etenddate.setText( year +"-" + checkDigit(monthOfYear + 1)+"-"+ checkDigit(dayOfMonth) );
                    }
                }, year, month, day);

        String myDate = etstartdate.getText().toString();

        // Without a start date there is no lower bound, so only a toast is shown and the dialog is
        // not opened.
        if(myDate.equals("") || myDate.length()==0){

            Toast.makeText(this,"Please select  Date first",Toast.LENGTH_LONG).show();

        }else{



            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 0);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddd");
            Date startdate = null;
            Date enddate = null;
            try {
                startdate = sdf.parse(myDate);
                enddate = sdf.parse(application.getchangeenddate());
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
     * Sends the final change request. For a permanent change both dates are empty strings. Status
     * "1" opens MainActivity on its profile fragment and closes this screen; any other status only
     * shows the server message. A network failure dismisses the dialog and is only logged.
     */
    private void getchangePickupDropStatus(String organizationType, String organizationId,String organizationPassengerParentId, String organizationPassengerId,
                                           String oldRouteNo,String newPickupPointId,String newRouteNo,String changeTypeId,String changeFromDate,String changeToDate) {


        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<MessagePojo> call = apiInterface.changeStudentPickupPoint(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId,oldRouteNo,newPickupPointId,newRouteNo,changeTypeId,changeFromDate,changeToDate
            );
            call.enqueue(new retrofit2.Callback<MessagePojo>() {
                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {


                    // Retrofit gives a null body for non-2xx responses, so the dialog must be
                    // dismissed here before returning.
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        Toast.makeText(ChangeLocationMain.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("rrrreeeess", response.body().getStatusCode());
                    progressDialog.dismiss();

                    if (response.body().getStatusCode().equalsIgnoreCase("1")) {


                        Intent i = new Intent(ChangeLocationMain.this, MainActivity.class);
                        i.putExtra("fragment", "profile");
                        startActivity(i);
                        ChangeLocationMain.this.finish();

                        Toast.makeText(ChangeLocationMain.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(ChangeLocationMain.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    progressDialog.dismiss();

                    Log.d("error", t.toString());
                }
            });

        } else

        {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        // Both map buttons open the same ChangePickDropLocation screen.
        switch (v.getId()) {
            case R.id.mapbtn2:
                Intent i2 = new Intent(this,ChangePickDropLocation.class);
                startActivity(i2);

                break;
            case R.id.leave_back_icon:

                finish();

                break;
            case R.id.mapbtn1:

                Intent  i = new Intent(this,ChangePickDropLocation.class);
                startActivity(i);

                break;
            case R.id.submitmore:
                String attempostr = attempo.getText().toString();
                String startdate =etstartdate.getText().toString();
                String enddate =etenddate.getText().toString();

                // equalsIgnoreCase(null) is always false in Java, so the empty-string test is the
                // one that rejects input. Checks run in order and only the first missing value is
                // reported.
                if(startdate.equalsIgnoreCase("") || startdate.equalsIgnoreCase(null)){

                    Toast.makeText(this,"Select Start Date",Toast.LENGTH_SHORT).show();

                }else if(enddate.equalsIgnoreCase("") || enddate.equalsIgnoreCase(null)){

                    Toast.makeText(this,"select End Date",Toast.LENGTH_SHORT).show();

                }else if(attempostr.equalsIgnoreCase("") || attempostr.equalsIgnoreCase(null)){
                    Toast.makeText(this,"Please enter location",Toast.LENGTH_SHORT).show();

                }else{

                    // The pickup id comes from the last suggestion tapped in either field, not
                    // from the typed text; the dates travel on to the change request.
                    getStudentPickupPointsRouteList("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),Constants.PICKUPID,startdate,enddate);
                }



                break;


            case R.id.submitone:
                String selectdate = atperminent.getText().toString();

                // A permanent change only needs the location text; both dates go out as empty
                // strings.
                if(selectdate.equalsIgnoreCase("") || selectdate.equalsIgnoreCase(null)){

                    Toast.makeText(this,"Please enter location",Toast.LENGTH_SHORT).show();

                }else{

                    getStudentPickupPointsRouteList("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),Constants.PICKUPID,"","");
                }

                break;

        }

    }


    /**
     * Loads the pickup points and change window for the passenger. Status "1" is the only path
     * that stores the old route number and window and builds the suggestion adapters. Any other
     * status, or a null body, leaves the fields without suggestions.
     */
    private void getStudentPickupPoints(String organizationId, String organizationType, String organizationPassengerParentId, String organizationPassengerId) {


        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<ChangeLocationPojo> call = apiInterface.getStudentPickupPoints(organizationId, organizationType, organizationPassengerParentId, organizationPassengerId
            );
            call.enqueue(new retrofit2.Callback<ChangeLocationPojo>() {
                @Override
                public void onResponse(Call<ChangeLocationPojo> call, Response<ChangeLocationPojo> response) {

                    // Dismissed first so every reply, including a null body, closes the dialog.
                    progressDialog.dismiss();
                    if (response.body() == null) {
                        Toast.makeText(ChangeLocationMain.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {

                        application.setRouteNO(response.body().getOldRouteNo());
                        application.setchangestartdate(response.body().getFromDate());
                        application.setchangeenddate(response.body().getToDate());
                       pickuppointsarray.clear();
                       pickupIdarray.clear();
                       for(int i=0;i<response.body().getPickupPointData().size();i++){
                           pickuppointsarray.add(response.body().getPickupPointData().get(i).getPickupPointTitle());
                           pickupIdarray.add(response.body().getPickupPointData().get(i).getPickupPointId());

                       }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.spinnerlayout,pickuppointsarray);

                        // A threshold of 1 shows suggestions after a single typed character.
                        attempo.setThreshold(1);
                        attempo.setAdapter(adapter);

                        atperminent.setThreshold(1);
                        atperminent.setAdapter(adapter);

                        atperminent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View arg1,
                                                    int pos, long id) {
                                // The tapped text is looked up in the titles list to find its id.
                                // With titles [A, B] and ids [11, 12], tapping B gives index 1 and
                                // id "12"; if a title repeats, indexOf returns the first match, so
                                // that entry's id is used.
                                String item = ((TextView)arg1).getText().toString();
                                int index=pickuppointsarray.indexOf(item);
                                String pickid=pickupIdarray.get(index);
                                Constants.PICKUPID=pickid;
                            }
                        });


                        attempo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                                String item1 = ((TextView)arg1).getText().toString();
                                int index1=pickuppointsarray.indexOf(item1);
                                String pickid=pickupIdarray.get(index1);
                                Constants.PICKUPID=pickid;

                            }
                        });

                    } else {
                        Toast.makeText(ChangeLocationMain.this, "Error", Toast.LENGTH_SHORT).show();

                    }

                    // Runs after either branch, so a non-"1" status shows "Error" followed by the
                    // server message.
                    Toast.makeText(ChangeLocationMain.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ChangeLocationPojo> call, Throwable t) {
                    progressDialog.dismiss();

                    Log.d("error", t.toString());
                }
            });

        } else

        {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up routes for the chosen pickup point and, on status "1", chains into the change
     * request. No progress dialog is shown here; startdate and enddate are not sent to this
     * endpoint, only held for the next call.
     */
    private void getStudentPickupPointsRouteList(String organizationType, String organizationId,String organizationPassengerParentId, String organizationPassengerId,String pickupPointId,String startdate,String enddate) {


        if (networkDetector.isConnected()) {

            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<RoutechangeMainpojo> call = apiInterface.getStudentPickupPointsRouteList(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId,pickupPointId
            );
            call.enqueue(new retrofit2.Callback<RoutechangeMainpojo>() {
                @Override
                public void onResponse(Call<RoutechangeMainpojo> call, Response<RoutechangeMainpojo> response) {




                    if (response.body() == null) {
                        Toast.makeText(ChangeLocationMain.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("1")) {

                        // A route number is taken only when exactly one route is listed; a count
                        // of "2" or "0", for example, sends an empty new route number.
                        if(response.body().getRouteListCount().equalsIgnoreCase("1")){

                            Constants.newRouteNo=response.body().getRouteListData().get(0).getRouteNo();

                        }else{

                            Constants.newRouteNo="";
                        }

                        // The old route number was stored by getStudentPickupPoints, so that
                        // request must have succeeded earlier for a real value to be sent.
                        getchangePickupDropStatus("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),application.getRouteNO(),Constants.PICKUPID,Constants.newRouteNo,changeTypeId,startdate,enddate);
                        Log.e("dddddrrrr","ff"+ Constants.newRouteNo);

                        Toast.makeText(ChangeLocationMain.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(ChangeLocationMain.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<RoutechangeMainpojo> call, Throwable t) {

                    // A failed lookup is only logged; the user gets no toast and the change
                    // request is not made.
                    Log.d("error", t.toString());
                }
            });

        } else

        {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
