/*
 * Runs as a short-lived screen between a caller and the system permission dialog:
 * startActivityForResult packs the permission names into the intent, onResume checks them and
 * requests only when some are missing, and the grant results decide the result code before the
 * activity finishes. The caller reads the outcome in its onActivityResult under the request code
 * it passed.
 */
package com.galrera.comuteparent.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the permissions it is started with that are still missing, answers
 * PERMISSIONS_GRANTED or PERMISSIONS_DENIED to its caller and finishes.
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.galrera.comuteparent.permission.extra_permission";

    private PermissionsChecker checker;
    /**
     * onResume runs again when the system dialog closes; this flag stops a second request while
     * the answer is pending.
     */
    private boolean requested;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checker = new PermissionsChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra counts as nothing to ask, so the activity reports granted at once.
        if (permissions == null || !checker.lacksPermissions(permissions)) {
            allPermissionsGranted();
        } else if (!requested) {
            requested = true;
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One refused permission is enough for PERMISSIONS_DENIED; an empty results array skips
        // the loop and reports granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                setResult(PERMISSIONS_DENIED);
                finish();
                return;
            }
        }
        allPermissionsGranted();
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }
}
