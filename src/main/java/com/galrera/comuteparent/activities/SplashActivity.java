/*
 * Splash screen that animates its layout, copies any notification extras from the launching intent
 * and, after SPLASH_TIME_OUT milliseconds, routes the user on. A non-null "message" extra selects
 * the notification path, which forwards all eight extras to ListOfChildren; otherwise
 * ListOfChildren opens plainly. Both paths send a user whose stored id is empty to LoginActivity
 * and show a no-internet dialog instead when offline. A permission walk is also defined:
 * checkPermissions requests the first missing entry of permissions, and onRequestPermissionsResult
 * resumes the scan after each grant through currentIndex.
 */
package com.galrera.comuteparent.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CommonFunctions;
import com.google.gson.Gson;

public class SplashActivity extends AppCompatActivity {
    private CarobotSharePref application;
    /**
     * Delay in milliseconds before the posted navigation runs; 5000 gives five seconds.
     */
    private static int SPLASH_TIME_OUT = 5000;
    NetworkDetector networkDetector;
    Animation uptodown, downtoup;
    RelativeLayout backgrounglayout;
    TextView titlename;
    Gson gson;
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    String imageUrl;
    String title = "", message = "", notificationsType = "", organizationPassengerId = "", passengerName = "", passengerClass = ""
            ,passengerSection = "", passengerImage = "";
    /**
     * Position in permissions where the next checkPermissions call resumes; it only grows, so an
     * entry already passed is not checked again.
     */
    int currentIndex = 0;
    Activity activity = this;
    Context context = this;
    CommonFunctions com;

    String intentstat="";
    /**
     * Created on the main thread, so runnables posted to it run there.
     */
    private final Handler handler = new Handler();

    /**
     * Checked in array order by checkPermissions, with one request per missing entry.
     */
    String[] permissions= new String[]
            {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    /**
     * Increments currentIndex before each check, so after a request the next call starts one past
     * the permission just asked for. With entries 0 and 1 granted and 2 missing, the call ends
     * with currentIndex 3 and a request for entry 2. Only a scan that reaches the end runs
     * activatingTimer(500).
     */
    private void checkPermissions()
    {
        try
        {
            for (int i = currentIndex; i < permissions.length; i++)
            {
                currentIndex++;
                int result = ContextCompat.checkSelfPermission(context, permissions[i]);

                if (result != PackageManager.PERMISSION_GRANTED) {
                    requestPermission(permissions[i]);
                    return;
                }

            }
            activatingTimer(500);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void requestPermission(String permission)
    {
        // Request code 101 is the one onRequestPermissionsResult matches to continue the walk.
        ActivityCompat.requestPermissions(activity,new String[]{permission},
                101);
    }
    private void activatingTimer(int initial)
    {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    try
                    {
                        com.Toast_Short(permissions[0]+" Denied!!!");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why the title and
        // fullscreen settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        backgrounglayout = (RelativeLayout) findViewById(R.id.backgrounglayout);
        titlename = (TextView) findViewById(R.id.titlename);

        // uptodown goes on the background and downtoup on the title; downtoup is set on the
        // background again when leaving.
        uptodown = AnimationUtils.loadAnimation(this, R.anim.right_enter);
        downtoup = AnimationUtils.loadAnimation(this, R.anim.right_out);

        networkDetector = new NetworkDetector(SplashActivity.this);
        gson = new Gson();

        application = CarobotSharePref.getInstance(this);
        backgrounglayout.setAnimation(uptodown);
        titlename.setAnimation(downtoup);

        try {
            // getStringExtra gives null for a missing extra, so a normal launch leaves message
            // null and the timer takes the plain path.
            message = getIntent().getStringExtra("message");
            title = getIntent().getStringExtra("title");
            notificationsType = getIntent().getStringExtra("notificationsType");
            organizationPassengerId = getIntent().getStringExtra("organizationPassengerId");
            passengerName = getIntent().getStringExtra("passengerName");
            passengerClass = getIntent().getStringExtra("passengerClass");
            passengerSection = getIntent().getStringExtra("passengerSection");
            passengerImage = getIntent().getStringExtra("passengerImage");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Navigation runs on the main thread after the delay, even if the activity has gone to the
        // background meanwhile; closing the splash (onDestroy) drops it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // This method will be executed once the timer is over
                Bundle extras=getIntent().getExtras();
                // Only message picks the path; the other extras may be null and are forwarded as
                // they are.
                if(message!=null)
                {
                    gotoNotiScreen();
                    Log.e("hola","noti");
                }
                else
                {
                    Log.e("hola","no noti");
                    gotoNextScreen();
                }

            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token matches every callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Routes by stored login: an empty user id goes to LoginActivity, otherwise ListOfChildren
     * when online. The "intent" extra tells the next screen it was opened from the splash, and
     * finish keeps the splash out of the back stack.
     */
    private void gotoNextScreen() {
        backgrounglayout.setAnimation(downtoup);
        if (application.getUserId().equals("")) {
            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
            i.putExtra("intent", "splashScreen");
             startActivity(i);
            finish();
        } else {
            if (networkDetector.isConnected()) {
                Intent intent = new Intent(getApplicationContext(), ListOfChildren.class);
                intent.putExtra("intent", "splashScreen");
                startActivity(intent);
                finish();
            } else {
                // Offline, the splash stays open behind the dialog; dismissing the dialog leaves
                // the splash screen showing.
                custnointernet();
            }
        }
    }
    /**
     * Same routing as gotoNextScreen, but the logged-in path marks the intent "noti" and passes
     * each notification extra under its original key; the login path does not pass them on.
     */
    private void gotoNotiScreen() {
        backgrounglayout.setAnimation(downtoup);
        if (application.getUserId().equals("")) {
            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
            i.putExtra("intent", "splashScreen");
            startActivity(i);
            finish();
        } else {
            if (networkDetector.isConnected()) {
                Intent intent = new Intent(getApplicationContext(), ListOfChildren.class);
                intent.putExtra("intent", "noti");
                intent.putExtra("message", message);
                intent.putExtra("title", title);
                intent.putExtra("notificationsType", notificationsType);
                intent.putExtra("organizationPassengerId",organizationPassengerId);
                intent.putExtra("passengerName",passengerName);
                intent.putExtra("passengerClass",passengerClass);
                intent.putExtra("passengerSection",passengerSection);
                intent.putExtra("passengerImage",passengerImage);
                startActivity(intent);
                finish();
            } else {
                custnointernet();
            }
        }
    }
    /**
     * Not cancelable, so back presses and outside taps leave it open; only its positive button
     * dismisses it.
     */
    private void custnointernet() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.custalertnointernet, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView btn_positive = (TextView) dialogView.findViewById(R.id.dialog_positive_btn);

        final AlertDialog dialog = builder.create();

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
