/*
 * Shows a parent's home screen: it loads the organizations linked to the parent's mobile number,
 * lets the parent pick one from a spinner, then lists that organization's students next to the
 * parent's profile. onCreate first handles a notification launch by storing the passenger fields
 * through application and routing to MainActivity or a dialog, then starts getOrganisationId. The
 * spinner selection drives getStudentList, using the matching ids from three parallel lists. The
 * feature cards and the payment button read ids that those steps saved through application, so a
 * child or organization must be chosen first. Back and logout each go through a confirmation
 * dialog.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.adapter.StudentsListAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.interfaces.OnItemClickListener;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.Paymentslinkspojo;
import com.galrera.comuteparent.pojos.organisation.Organisationpojo;
import com.galrera.comuteparent.pojos.organisation.StdntOrganizationDatum;
import com.galrera.comuteparent.pojos.studentslist.Studentdatum;
import com.galrera.comuteparent.pojos.studentslist.StudentsListPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;
import com.galrera.comuteparent.utils.Constants;
import com.galrera.comuteparent.utils.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfChildren extends AppCompatActivity {
    RecyclerView students_recycler;
    /**
     * Backing list handed to StudentsListAdapter. It is cleared and refilled in place on each
     * student-list response, so the adapter and this field share one list object.
     */
    private List<Studentdatum> studentsListPojos = new ArrayList<>();
    private CarobotSharePref application;
    NetworkDetector networkDetector;
    StudentsListAdapter mAdapter;
    Spinner spinner;
    /**
     * Progress dialog for the organization request only. closeLoginDialog dismisses it and sets
     * the field back to null.
     */
    private ProgressDialog loginDialogue;
    CardView trackingcardId, chatcardview, notificationcard, todayschedulecardId;
    /**
     * orgNamearrayList, orgParentIdList and orgIdarrayList are parallel lists. Index i in each
     * describes the same organization entry, and i is also the spinner position, so the three must
     * be filled together in the same order.
     */
    private ArrayList<String> orgNamearrayList = new ArrayList<String>();
    private ArrayList<String> orgParentIdList = new ArrayList<String>();
    private ArrayList<String> orgIdarrayList = new ArrayList<String>();
    TextView parent_name, parent_mobile, parentEmail;
    Button selectstudents;
    String organizationPassengerId;
    /**
     * Extras copied from a notification launch. They are only filled when the "intent" extra
     * equals "noti".
     */
    String message, title, notificationsType, passengerName, passengerClass, passengerSection, passengerImage;
    ImageView parentImage,logoutimg;
    MyProgressDialog Loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_children);
        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(ListOfChildren.this);
        students_recycler = (RecyclerView) findViewById(R.id.students_recycler);
        selectstudents = (Button) findViewById(R.id.selectstudents);
        logoutimg=(ImageView)findViewById(R.id.logoutimg);
        parentImage = (ImageView) findViewById(R.id.parentImage);
        spinner = (Spinner) findViewById(R.id.spinner);
        trackingcardId = (CardView) findViewById(R.id.trackingcardId);
        chatcardview = (CardView) findViewById(R.id.chatcardview);
        notificationcard = (CardView) findViewById(R.id.notificationcard);
        todayschedulecardId = (CardView) findViewById(R.id.todayschedulecardId);
        parent_name = (TextView) findViewById(R.id.parent_name);
        parent_mobile = (TextView) findViewById(R.id.parent_mobile);
        parentEmail = (TextView) findViewById(R.id.parentEmail);


        // The extras are read inside try. If the launch has no "intent" extra, getStringExtra
        // returns null and equalsIgnoreCase throws NullPointerException. The catch then skips
        // straight to loading organizations. A missing notificationsType ends the same way.
        try {
            if (getIntent().getStringExtra("intent").equalsIgnoreCase("noti")) {
                message = getIntent().getStringExtra("message");
                title = getIntent().getStringExtra("title");
                notificationsType = getIntent().getStringExtra("notificationsType");
                organizationPassengerId = getIntent().getStringExtra("organizationPassengerId");
                passengerName = getIntent().getStringExtra("passengerName");
                passengerClass = getIntent().getStringExtra("passengerClass");
                passengerSection = getIntent().getStringExtra("passengerSection");
                passengerImage = getIntent().getStringExtra("passengerImage");


                // The child from the notification is saved through application before routing, so
                // MainActivity and the card checks below see a selected child. Class and section
                // are joined with a hyphen, so "5" and "B" give "5-B".
                application.setPassengerId(organizationPassengerId);
                application.setPassengerName(passengerName);
                application.setPassengerclasssection(passengerClass + "-" + passengerSection);
                application.setPassengerImage(passengerImage);

                // Each type maps to one MainActivity fragment, except "2" and "3", which first ask
                // the user through showNotiAlert. Any other value leaves the user on this screen.
                // This activity is not finished, so returning from MainActivity lands back here.
                if (notificationsType.equalsIgnoreCase("1")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "notifications");
                    startActivity(i);
                } else if (notificationsType.equalsIgnoreCase("2")) {
                    showNotiAlert(title, message, notificationsType);
                } else if (notificationsType.equalsIgnoreCase("3")) {
                    showNotiAlert(title, message, notificationsType);
                } else if (notificationsType.equalsIgnoreCase("4")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "homework");
                    startActivity(i);
                } else if (notificationsType.equalsIgnoreCase("5")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "chat");
                    startActivity(i);
                } else if (notificationsType.equalsIgnoreCase("7")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "calendar");
                    startActivity(i);
                } else if (notificationsType.equalsIgnoreCase("8")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "requestschange");
                    startActivity(i);
                } else if (notificationsType.equalsIgnoreCase("9")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "assignments");
                    startActivity(i);
                } else if (notificationsType.equalsIgnoreCase("10")) {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "blogs");
                    startActivity(i);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for both normal and notification launches. The spinner is only filled when this
        // request succeeds.
        getOrganisationId();


        // Setting a non-empty adapter makes the spinner select position 0, so this listener also
        // fires once after organizations load. That fetches the first organization's students
        // without a tap.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("holaaa11", orgIdarrayList.get(position));

                Log.e("holaaa22", orgParentIdList.get(position));

                // The chosen parent id and organization id are saved before the request. The
                // payment button and the registration details stored in getStudentList then use
                // the current selection.
                application.setuserId(orgParentIdList.get(position));
                application.setorganizationId(orgIdarrayList.get(position));
                getStudentList("1", orgIdarrayList.get(position), orgParentIdList.get(position));


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Horizontal layout, so student cards scroll sideways.
        students_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        students_recycler.setItemAnimator(new DefaultItemAnimator());


        selectstudents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the selected ids with commas and no trailing comma: "12", "15", "20" give
                // "12,15,20", and a single id gives just that id. j is the last index, and only
                // that element skips the comma. An empty selection gives "", which is still sent.
                String listString = "";
                int i = Constants.studentssselectedStrings.size();
                int j = i - 1;
                for (int k = 0; k < Constants.studentssselectedStrings.size(); k++) {
                    if (k == j) {
                        listString += Constants.studentssselectedStrings.get(k).toString();
                    } else {
                        listString += Constants.studentssselectedStrings.get(k).toString() + ",";
                    }
                }
                Log.e("allriiii", "aa" + listString);
                Log.e("allriiii", application.getUserId());
                Log.e("allriiii", application.getorganizationId());

                // The organization and parent ids come from the last spinner selection, and
                // organizationType is fixed at "1".
                getPaymentLink(application.getorganizationId(), application.getUserId(), listString, "1");

            }
        });

        logoutimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertLogOut("Are you Sure you Want to Logout?");

            }
        });

        trackingcardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty passenger id means no child is selected yet. Each card below repeats
                // this check before opening its MainActivity fragment.
                if (application.getPassengerId().equals("")) {
                    Toast.makeText(ListOfChildren.this, "Please select a Child", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "tracking");
                    startActivity(i);
                }


            }
        });

        chatcardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (application.getPassengerId().equals("")) {
                    Toast.makeText(ListOfChildren.this, "Please select a Child", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "chat");
                    startActivity(i);
                }

            }
        });
        notificationcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (application.getPassengerId().equals("")) {
                    Toast.makeText(ListOfChildren.this, "Please select a Child", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "notifications");
                    startActivity(i);
                }
            }
        });
        todayschedulecardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (application.getPassengerId().equals("")) {
                    Toast.makeText(ListOfChildren.this, "Please select a Child", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                    i.putExtra("fragment", "calendar");
                    startActivity(i);
                }


            }
        });


    }

    /**
     * Fetches the parent profile and the students for one organization. The call runs
     * asynchronously and its callbacks update the views, while a progress dialog covers the wait.
     * Offline, it only shows a toast and makes no request.
     */
    private void getStudentList(String organizationType, String organizationId, String organizationPassengerParentId) {

        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog;
            // show creates and displays the dialog in one call. The local is final so both
            // callbacks can dismiss it.
            progressDialog = ProgressDialog.show(ListOfChildren.this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<StudentsListPojo> call = apiInterface.getStudentList(organizationType, organizationId, organizationPassengerParentId);
            call.enqueue(new Callback<StudentsListPojo>() {
                @Override
                public void onResponse(Call<StudentsListPojo> call, Response<StudentsListPojo> response) {

                    progressDialog.dismiss();

                    // A null body covers replies that carried no parsed body. The dialog was
                    // already dismissed above, so it closes on every path.
                    if (response.body() == null) {
                        Toast.makeText(ListOfChildren.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Parent data is taken from index 0, so a success without a parent entry
                    // counts as an error.
                    if (response.body().getStatusCode().equals("1") && !response.body().getParentData().isEmpty()) {
                        application.setpassengerParentImage(response.body().getParentData().get(0).getParentImage());
                        // The parent's profile is stored as a map through application, then read
                        // back with getRegistrationDetails to fill the text views, so the views
                        // show what was stored. Concatenating with "" lets setText take a null
                        // value, which then shows as the text "null".
                        Map<String, String> userDetails = new HashMap<>();
                        userDetails.put("organizationPassengerParentId", application.getUserId());
                        userDetails.put("passengerParentCode", response.body().getParentData().get(0).getPassengerParentCode());
                        userDetails.put("passengerParentName", response.body().getParentData().get(0).getPassengerParentName());
                        userDetails.put("mobileNo", response.body().getParentData().get(0).getMobileNo());
                        userDetails.put("email", response.body().getParentData().get(0).getEmail());
                        userDetails.put("passengerParentImage", response.body().getParentData().get(0).getParentImage());
                        application.setRegistrationDetails(userDetails);

                        Map<String, String> userDetails1 = application.getRegistrationDetails();

                        parent_name.setText("" + userDetails1.get("passengerParentName"));
                        parent_mobile.setText("" + userDetails1.get("mobileNo"));
                        parentEmail.setText("" + userDetails1.get("email"));


                        // Both caches are disabled, so the parent photo is fetched again on every
                        // response instead of reused. The image goes through CircleTransform
                        // before it is set on parentImage.
                        Glide.with(ListOfChildren.this)
                                .load(application.getpassengerParentImage())// Uri of the picture
                                .thumbnail(0.5f)
                                .crossFade()
                                .transform(new CircleTransform(ListOfChildren.this))
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .into(parentImage);


                        // Clearing before adding makes switching organizations replace the
                        // students instead of appending to them. A new adapter is then built over
                        // the same list.
                        studentsListPojos.clear();
                        studentsListPojos.addAll(response.body().getStudentData());
                        // Clicking a student here only shows a toast.
                        mAdapter = new StudentsListAdapter(ListOfChildren.this, studentsListPojos, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Studentdatum item) {

                                Toast.makeText(ListOfChildren.this, "Item Clicked", Toast.LENGTH_LONG).show();
                            }
                        });
                        students_recycler.setAdapter(mAdapter);

                    } else {
                        Toast.makeText(ListOfChildren.this, "Error", Toast.LENGTH_SHORT).show();
                    }

                }

                // A transport failure only dismisses the dialog and logs the throwable. The user
                // sees no message.
                @Override
                public void onFailure(Call<StudentsListPojo> call, Throwable t) {
                    // Log error here since request failed
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });


        } else {
            Toast.makeText(ListOfChildren.this, "Please connect to the network", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Requests a payment link for the given students, which arrive as one comma-joined id string.
     * On status "1" it opens PaymentActivity. Offline, it only shows a toast.
     */
    private void getPaymentLink(String organizationId, String organizationPassengerParentId, String organizationPassengersId, String organizationType) {

        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialog.show(ListOfChildren.this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<Paymentslinkspojo> call = apiInterface.getPaymentLink(organizationId, organizationPassengerParentId, organizationPassengersId, organizationType);
            call.enqueue(new Callback<Paymentslinkspojo>() {
                @Override
                public void onResponse(Call<Paymentslinkspojo> call, Response<Paymentslinkspojo> response) {

                    progressDialog.dismiss();

                    if (response.body() == null) {
                        Toast.makeText(ListOfChildren.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // "1" is treated as success here, as in the other two requests. Any other
                    // status shows a generic error toast.
                    if (response.body().getStatusCode().equals("1")) {
                        Toast.makeText(ListOfChildren.this, "Redirecting to payment transaction page", Toast.LENGTH_SHORT).show();

                        // All four URLs from the reply are passed unchanged as extras: the payment
                        // page plus the success, failure and error addresses.
                        Intent i = new Intent(ListOfChildren.this, PaymentActivity.class);
                        i.putExtra("paymentURL", response.body().getPaymentURL());
                        i.putExtra("paymentSuccessURL", response.body().getPaymentSuccessURL());
                        i.putExtra("paymentFailureURL", response.body().getPaymentFailureURL());
                        i.putExtra("paymentErrorURL", response.body().getPaymentErrorURL());
                        startActivity(i);


                    } else {
                        Toast.makeText(ListOfChildren.this, "Error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<Paymentslinkspojo> call, Throwable t) {
                    // Log error here since request failed
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });


        } else {
            Toast.makeText(ListOfChildren.this, "Please connect to the network", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows a non-cancelable dialog with only a positive button, so the user has to confirm. The
     * button opens the pick/drop update screen for type "2" or tracking for type "3". The Material
     * dialog theme is only applied from Lollipop up, where that style exists.
     */
    private void showNotiAlert(String title, String message, final String notificationsType) {
        AlertDialog.Builder alertDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            alertDialog = new AlertDialog.Builder(ListOfChildren.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            alertDialog = new AlertDialog.Builder(ListOfChildren.this);

        alertDialog.setCancelable(false);
        alertDialog.setTitle(title)
                .setMessage(message)

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (notificationsType.equalsIgnoreCase("2")) {
                            Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                            i.putExtra("fragment", "updatepickdrop");
                            startActivity(i);
                            dialog.dismiss();


                        } else if (notificationsType.equalsIgnoreCase("3")) {

                            Intent i = new Intent(ListOfChildren.this, MainActivity.class);
                            i.putExtra("fragment", "tracking");
                            startActivity(i);

                        }

                    }
                })
                .show();
    }

    /**
     * Confirms logout. On yes, it clears stored user details through application, opens
     * LoginActivity and finishes this activity, so back does not return here. The dialog is
     * non-cancelable, so only its two buttons close it.
     */
    void alertLogOut(String status) {

        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            alertDialog = new AlertDialog.Builder(ListOfChildren.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            alertDialog = new AlertDialog.Builder(ListOfChildren.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Alert !") .setMessage(status)

                // Set Positive Button
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();


                        application.removeUserDetails();
                        Intent i=new Intent(ListOfChildren.this,LoginActivity.class);
                        startActivity(i);
                        finish();
                    }
                })
                // Set Negative Button
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // User pressed No button
                                dialog.dismiss();

                            }
                        }).show();
    }

    /**
     * Loads the organizations linked to the stored mobile number, with organization type "1", and
     * fills the spinner. loginDialogue covers the screen until the reply or failure arrives.
     */
    private void getOrganisationId() {


        if (networkDetector.isConnected()) {
            loginDialogue = ProgressDialog.show(ListOfChildren.this, "",
                    this.getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            // The mobile number comes from application, so it must already be stored before this
            // screen opens.
            Call<Organisationpojo> call = apiInterface.getOrganizationList("1", application.getMobileno());
            call.enqueue(new Callback<Organisationpojo>() {
                @Override
                public void onResponse(Call<Organisationpojo> call, Response<Organisationpojo> response) {
                    // The dialog is closed before any check, so it never stays up after a reply.
                    closeLoginDialog();
                    if (response.body() == null) {
                        Toast.makeText(ListOfChildren.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        Log.e("success1", String.valueOf(response.body().getOrganizationData()));
                        Log.e("respo", String.valueOf(response.body().getOrganizationData()));


                        List<StdntOrganizationDatum> data = response.body().getOrganizationData();
                        // All three lists are cleared together and refilled in one loop, so their
                        // indexes stay aligned with the spinner positions.
                        orgNamearrayList.clear();
                        orgIdarrayList.clear();
                        orgParentIdList.clear();
                        for (int i = 0; i < response.body().getOrganizationData().size(); i++) {
                            String organisationId = data.get(i).getOrganizationId();
                            String organizationName = data.get(i).getOrganizationName();
                            String organizationParentId = data.get(i).getOrganizationPassengerParentId();
                            orgNamearrayList.add(organizationName);
                            orgIdarrayList.add(organisationId);
                            orgParentIdList.add(organizationParentId);

                        }
                        Log.e("hoooo", String.valueOf(orgIdarrayList));

                        // The same layout serves the closed spinner and its drop-down rows.
                        ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(
                                ListOfChildren.this, R.layout.spinnerlayout, orgNamearrayList);
                        requestAdapter.setDropDownViewResource(R.layout.spinnerlayout);
                        spinner.setAdapter(requestAdapter);
                        requestAdapter.notifyDataSetChanged();


                    } else {
                        // A status other than "1" leaves the spinner as it was and asks the user
                        // to try again.
                        Toast.makeText(ListOfChildren.this, "try again", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<Organisationpojo> call, Throwable t) {
                    // Failure closes the dialog and only logs, so the spinner stays empty on a
                    // first load.
                    closeLoginDialog();
                    // Log error here since request failed
                    Log.d("error", t.toString());

                }
            });

        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();

        }
    }

    private int getCategoryPos(String category) {
        int stprospos = orgNamearrayList.indexOf(category);
        return stprospos;
    }

    /**
     * The null and isShowing guard makes this harmless when the dialog was never shown or is
     * already closed. Clearing the field turns later calls into no-ops.
     */
    private void closeLoginDialog() {
        if (loginDialogue != null && loginDialogue.isShowing()) {
            loginDialogue.dismiss();
            loginDialogue = null;
        }
    }

    /**
     * Back always asks for confirmation instead of leaving directly.
     */
    @Override
    public void onBackPressed() {
        showExitAlert();
    }


    private void showExitAlert() {

        AlertDialog.Builder alertDialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            alertDialog = new AlertDialog.Builder(ListOfChildren.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            alertDialog = new AlertDialog.Builder(ListOfChildren.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Exit !") .setMessage("Are you sure you want to exit the application?")

                // Set Positive Button
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    // finish ends this activity, and moveTaskToBack(true) sends the whole task to
                    // the background. The app therefore leaves the screen even if other activities
                    // remain in the task.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                        moveTaskToBack(true);


                    }
                })
                // Set Negative Button
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // User pressed No button
                                dialog.dismiss();

                            }
                        }).show();

    }
}
