/*
 * Shows a parent's home screen for the chosen child: the child's name and picture, and four pickup
 * and drop times for one day, fetched from the server with Retrofit. onCreateView wires the views
 * and requests today's times. The date label, the Refresh label and onResume request again for the
 * day held in cDay, cMonth and cYear. Tapping the name loads the parent's children, saves the
 * parent's details to CarobotSharePref and shows the children in a bottom sheet grid. Location
 * permissions are asked when the view is built, and the floating button opens the map once
 * location can be got and fine location is granted.
 */
package com.galrera.comuteparent.fragments;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.ListOfChildren;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.StudentsGridAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.interfaces.OnItemClickListener;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.StudentBoardingDetails.StudentBoardingDetails;
import com.galrera.comuteparent.pojos.studentslist.Studentdatum;
import com.galrera.comuteparent.pojos.studentslist.StudentsListPojo;
import com.galrera.comuteparent.tracking.Maps;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;
import com.galrera.comuteparent.utils.LocationTrack;
import com.galrera.comuteparent.utils.MyProgressDialog;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class HomeFragment extends Fragment {
    /**
     * Request code for the batch asked in onCreateView; onRequestPermissionsResult acts only on
     * this code.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    NetworkDetector networkDetector;
    private CarobotSharePref application;
    private CoordinatorLayout coordinatorLayout;
    private BottomSheetBehavior<View> behavior;
    private LinearLayoutManager layoutManager;

    TextView passenger_Name, dateofjourney, homereached_time, homepickup_time, orgpickup_time, orgreached_time;
    FloatingActionButton fab;
    ImageView gpslocation, studentimagedashboard;
    TextView refresh;
    /**
     * The day being shown. cMonth is 0-based as in Calendar.MONTH, so every label and request adds
     * one to it.
     */
    int cDay, cMonth, cYear;
    Calendar calander;
    MyProgressDialog Loading;
    /**
     * Code for the single fine-location request made from the map button.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    LocationTrack locationTrack;
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Built in onCreateView and read again in onRequestPermissionsResult to find which of the
     * asked permissions are still missing.
     */
    private ArrayList<String> permissionsToRequest;
    /**
     * A field that is never cleared, so permissions rejected in an earlier result stay listed in
     * later ones.
     */
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    /**
     * The same list object is handed to each StudentsGridAdapter; getStudentList clears and
     * refills it in place.
     */
    private List<Studentdatum> studentsListPojos = new ArrayList<>();
    StudentsGridAdapter mAdapter;
    BottomSheetDialog mBottomSheetDialog;
    private RecyclerView studentsrecycler_view;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Passes no arguments; all the fragment's data comes from CarobotSharePref.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        gpslocation = (ImageView) view.findViewById(R.id.gpslocation);
        studentimagedashboard = (ImageView) view.findViewById(R.id.studentimagedashboard);
        homereached_time = (TextView) view.findViewById(R.id.homereached_time);
        homepickup_time = (TextView) view.findViewById(R.id.homepickup_time);
        orgpickup_time = (TextView) view.findViewById(R.id.orgpickup_time);
        orgreached_time = (TextView) view.findViewById(R.id.orgreached_time);
        dateofjourney = (TextView) view.findViewById(R.id.dateofjourney);
        passenger_Name = (TextView) view.findViewById(R.id.passenger_Name);
        refresh = (TextView) view.findViewById(R.id.refresh);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.home);

        // Starts on the device's current date.
        calander = Calendar.getInstance();
        cDay = calander.get(Calendar.DAY_OF_MONTH);
        cMonth = calander.get(Calendar.MONTH);
        cYear = calander.get(Calendar.YEAR);

        networkDetector = new NetworkDetector(getActivity());
        application = CarobotSharePref.getInstance(getActivity());
        permissions.add(ACCESS_FINE_LOCATION);
        permissions.add(ACCESS_COARSE_LOCATION);

        // An empty stored passenger id means no child has been chosen, so the child list is opened
        // and the host activity finished. The method does not return there, so the rest of setup
        // still runs.
        if (!application.getPassengerId().equals("")) {
            passenger_Name.setText("" + application.getPassengerNAme());
            Log.e("getorganizationId", application.getorganizationId());
            Log.e("getUserId", application.getUserId());
            Log.e("getPassengerId", application.getPassengerId());

            // The trip date has no zero padding: day 5 of month index 2 is sent as year-3-5.
            getStudentBoardingDetails("1", application.getorganizationId(),
                    application.getUserId(), application.getPassengerId(),
                    cYear + "-" + (cMonth + 1) + "-" + cDay);

        } else {
            Intent i = new Intent(getActivity(), ListOfChildren.class);
            startActivity(i);
            getActivity().finish();
        }

        // The label shows day-month-year, the reverse of the request's year-month-day order.
        dateofjourney.setText(cDay + "-" + (cMonth + 1) + "-" + cYear);


        dateofjourney.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                DatePickerFragmentDialog dialog = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based like Calendar.MONTH, so one is added for both the
                        // label and the request. The picked day is kept for Refresh and onResume.
                        cYear = year;
                        cMonth = monthOfYear;
                        cDay = dayOfMonth;
                        dateofjourney.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        getStudentBoardingDetails("1", application.getorganizationId(),
                                application.getUserId(), application.getPassengerId(),
                                year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, cYear, cMonth, cDay);
                // The picker opens on the day currently shown.
                dialog.show(getActivity().getSupportFragmentManager(), "tag");

            }
        });

        // Ask for the location permissions that are not granted yet
        permissionsToRequest = findUnAskedPermissions(permissions);
        // Below API 23 no runtime request is made; findUnAskedPermissions also returns an empty
        // list there, because hasPermission reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Calling the fragment's requestPermissions, not the activity's, sends the answer to
            // this fragment's onRequestPermissionsResult.
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
        }


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new LocationTrack is made on each tap; only the last one is kept for onDestroy
                // to stop.
                locationTrack = new LocationTrack(getActivity());

                // When location can't be got, LocationTrack's settings alert is shown instead of
                // the map.
                if (locationTrack.canGetLocation()) {
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Only fine location is checked here, not coarse.
                        if (checkPermissionss()) {
                            Intent i = new Intent(getActivity(), Maps.class);
                            startActivity(i);
                        } else {
                            requestPermissionss();
                        }
                    } else {
                        // Before API 23 permissions are granted at install time, so the map opens
                        // directly.
                        Intent i = new Intent(getActivity(), Maps.class);
                        startActivity(i);
                    }

                } else {

                    locationTrack.showSettingsAlert();
                }
            }
        });


        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh reloads the shown date: today, or the day last chosen in the picker.
                getStudentBoardingDetails("1", application.getorganizationId(),
                        application.getUserId(), application.getPassengerId(),
                        cYear + "-" + (cMonth + 1) + "-" + cDay);
            }
        });

        passenger_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBottomSheet();
            }
        });

        // Both Glide caches are turned off, so the picture is loaded again each time the view is
        // built, with a half-size thumbnail shown first. Any exception is printed and the screen
        // goes on without the picture.
        try {
            Glide.with(getActivity())
                    .load(application.getPassengerImage())
                    .thumbnail(0.5f)
                    .crossFade()
                    .transform(new CircleTransform(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(studentimagedashboard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView img_Home_Menu = (ImageView) view.findViewById(R.id.img_Home_Menu);
        // The cast requires this fragment to be hosted by MainActivity; any other host throws
        // ClassCastException on tap.
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });
        return view;
    }

    /**
     * The bottom sheet itself is built only when the student list request succeeds, inside
     * getStudentList's callback.
     */
    private void initBottomSheet() {
        getStudentList("1", application.getorganizationId(), application.getUserId());
    }


    /**
     * Checks fine location only; the map button uses it on API 23 and up before opening the map.
     */
    private boolean checkPermissionss() {
        int result1 = ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION);
        return result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionss() {
        // When a rationale is due, the request is made after the user has read why it is needed.
        // The request goes through the activity with PERMISSION_REQUEST_CODE, and this fragment's
        // onRequestPermissionsResult has no case for that code.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        } else {
            showMessageOKCancel("The map needs your location. Please allow access.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                }
            });
        }
    }

    /**
     * Keeps input order: on API 23 with fine granted and coarse denied, [fine, coarse] gives
     * [coarse]. An empty result means nothing is asked.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    /**
     * canMakeSmores is true only on API 23 and up, so inside it the SDK_INT < M test is always
     * false and the answer rests on checkSelfPermission alone. Below API 23 every permission
     * counts as held.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }


    /**
     * SDK_INT above LOLLIPOP_MR1 (22) means API 23 or higher.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Rejection is judged by rechecking each asked permission with hasPermission, not by reading
     * grantResults.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only the first rejected permission decides whether to explain; when its
                        // rationale is not due, no dialog is shown and nothing more happens. OK
                        // asks again for the whole rejected list with the same code, which leads
                        // back into this method.
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }

                }
                break;
        }
    }

    /**
     * From API 21 the dialog uses the platform material light alert theme. Cancel has no listener,
     * so it only closes the dialog and nothing is requested.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(getActivity());
        }
        alertDialog.setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationTrack is assigned only by the map button, so it stays null until that is tapped;
        // the try block lets onDestroy finish whatever the call throws.
        try {
            locationTrack.stopListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every caller here passes "1" as organizationType and a year-month-day string built from
     * cYear, cMonth and cDay. No progress dialog is shown for this request.
     */
    private void getStudentBoardingDetails(String organizationType, String organizationId,
                                           String organizationPassengerParentId,
                                           String organizationPassengerId, String tripDate) {
        // Offline, only a toast is shown and the time labels keep their last values.
        if (networkDetector.isConnected()) {
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<StudentBoardingDetails> call = apiInterface.getStudentBoardingDetails(organizationType, organizationId,
                    organizationPassengerParentId, organizationPassengerId, tripDate);
            call.enqueue(new Callback<StudentBoardingDetails>() {
                @Override
                public void onResponse(Call<StudentBoardingDetails> call, Response<StudentBoardingDetails> response) {
                    // A null body throws inside the try and is only printed, leaving the labels
                    // unchanged.
                    try {
                        Log.e("", response.body().getStatusCode());
                        // Status code "1" is success and shows the four times; the "" +
                        // concatenation turns a null time into the text null. Any other code
                        // clears them, so a day with no data doesn't keep the previous day's
                        // times.
                        if (response.body().getStatusCode().equals("1")) {

                            // get the time
                            homepickup_time.setText("" + response.body().getHomeActualPickupTime());
                            homereached_time.setText("" + response.body().getHomeActualDropTime());
                            orgpickup_time.setText("" + response.body().getOfficeActualPickupTime());
                            orgreached_time.setText("" + response.body().getOfficeActualDropTime());
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            homepickup_time.setText("");
                            homereached_time.setText("");
                            orgpickup_time.setText("");
                            orgreached_time.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<StudentBoardingDetails> call, Throwable t) {
                    // A failed call is only logged; the labels keep whatever they showed before.
                    Log.d("error", t.toString());

                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call makes a new MyProgressDialog and replaces Loading; a show that throws is only
     * printed.
     */
    public void showProgressDialogue() {
        Loading = new MyProgressDialog(getContext());
        try {
            Loading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs showProgressDialogue to have run first, since Loading is null until then. Only the
     * dialog from the latest show call can be dismissed.
     */
    public void dismissProgressDialogue() {
        if (Loading.isShowing()) {
            try {
                Loading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the boarding details of the shown date are
        // requested again on every resume. When the view is first built this is a second request
        // alongside the one issued in onCreateView.
        getStudentBoardingDetails("1", application.getorganizationId(),
                application.getUserId(), application.getPassengerId(),
                cYear + "-" + (cMonth + 1) + "-" + cDay);
    }

    /**
     * Shows a progress dialog, fetches the parent's record and children, saves the parent details,
     * then shows the children in a bottom sheet. Each successful call builds a new adapter and a
     * new BottomSheetDialog.
     */
    private void getStudentList(String organizationType, String organizationId,
                                String organizationPassengerParentId) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "",
                    getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<StudentsListPojo> call = apiInterface.getStudentList(organizationType,
                    organizationId, organizationPassengerParentId);
            call.enqueue(new Callback<StudentsListPojo>() {
                @Override
                public void onResponse(Call<StudentsListPojo> call, Response<StudentsListPojo> response) {
                    // The dialog is dismissed before the isAdded check, so it closes even when the
                    // fragment has left its activity. After that point getActivity would return
                    // null, so no toast or sheet is attempted.
                    progressDialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    // A null body, as Retrofit gives for an HTTP error status, ends with a toast.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Success is the string "1". Only the first parent record is used, so a
                    // success without one counts as an error.
                    if (response.body().getStatusCode().equals("1") && !response.body().getParentData().isEmpty()) {

                        // The parent image is saved on its own and also inside the details map
                        // below.
                        application.setpassengerParentImage(response.body().getParentData().get(0).getParentImage());
// Parent Details
                        Map<String, String> userDetails = new HashMap<>();
                        // The parent id comes from the stored user id, not from the response.
                        userDetails.put("organizationPassengerParentId", application.getUserId());
                        userDetails.put("passengerParentCode", response.body().getParentData().get(0).getPassengerParentCode());
                        userDetails.put("passengerParentName", response.body().getParentData().get(0).getPassengerParentName());
                        userDetails.put("mobileNo", response.body().getParentData().get(0).getMobileNo());
                        userDetails.put("email", response.body().getParentData().get(0).getEmail());
                        userDetails.put("passengerParentImage", response.body().getParentData().get(0).getParentImage());

                        // setRegistrationDetails receives the map keyed by these six names.
                        application.setRegistrationDetails(userDetails);
                        studentsListPojos.clear();
                        studentsListPojos.addAll(response.body().getStudentData());
                        // Tapping a child only shows a toast; it does not change the stored
                        // passenger.
                        mAdapter = new StudentsGridAdapter(getActivity(), studentsListPojos, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Studentdatum item) {
                                Toast.makeText(getActivity(), "Item Clicked", Toast.LENGTH_LONG).show();
                            }
                        });
                        mBottomSheetDialog = new BottomSheetDialog(getActivity());
                        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.fragment_studentsbottomsheet, null);
                        studentsrecycler_view = (RecyclerView) sheetView.findViewById(R.id.studentsrecycler_view);
                        GridLayoutManager mLayoutManager;
                        // Three children per row.
                        mLayoutManager = new GridLayoutManager(getActivity(), 3);
                        studentsrecycler_view.setLayoutManager(mLayoutManager);
                        studentsrecycler_view.setItemAnimator(new DefaultItemAnimator());
                        studentsrecycler_view.setAdapter(mAdapter);

                        mBottomSheetDialog.setContentView(sheetView);
                        mBottomSheetDialog.show();

                    } else {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<StudentsListPojo> call, Throwable t) {
                    // The dialog is closed on failure too, so it closes however the call ends.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());

                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
