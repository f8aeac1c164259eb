/*
 * Registers itself in the constructor with each enabled provider and writes every fix into the
 * shared Constants.clatlng; it keeps no position of its own. Callers check canGetLocation, may
 * offer the settings dialog when it is false, and call stopListener to end the updates.
 */
package com.galrera.comuteparent.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.galrera.comuteparent.R;
import com.google.android.gms.maps.model.LatLng;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Watches the device's GPS and network location providers. It is built before the caller checks
 * the location permission, so it asks for updates only when fine location is granted; the last
 * position goes to Constants.clatlng.
 */
public class LocationTrack implements LocationListener {

    private final Context mContext;
    private final LocationManager locationManager;
    /**
     * Fixed at construction; turning a provider on later neither changes it nor adds updates.
     */
    private final boolean canGetLocation;

    public LocationTrack(Context mContext) {
        this.mContext = mContext;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Provider state is read only once. For example, GPS off and network on gives true, and
        // only network updates are requested below.
        canGetLocation = gps || network;
        // Without the permission no updates are requested, yet canGetLocation can still be true,
        // so clatlng keeps whatever value it had.
        if (ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (gps) {
                // UPDATE_INTERVAL is the minimum time in ms and DISPLACEMENT the minimum distance
                // in metres between updates. Both providers feed this one listener, so clatlng
                // holds whichever fix came last.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        AppConstants.UPDATE_INTERVAL, AppConstants.DISPLACEMENT, this);
            }
            if (network) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        AppConstants.UPDATE_INTERVAL, AppConstants.DISPLACEMENT, this);
            }
        }
    }

    /** True when the GPS or the network provider is enabled. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** Offers the device's location settings in a dialog. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.tracking_gps_title)
                .setMessage(R.string.tracking_gps_message)
                .setPositiveButton(R.string.tracking_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings. Nothing here re-checks the providers
                        // afterwards, so a new LocationTrack is needed to pick up the change.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.tracking_cancel, null)
                .show();
    }

    public void stopListener() {
        // Removes this listener from every provider it was registered with. When no updates were
        // requested, there is nothing to remove.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites the shared value on each fix, from either provider.
        Constants.clatlng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Provider and status changes are ignored and do not update canGetLocation.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
