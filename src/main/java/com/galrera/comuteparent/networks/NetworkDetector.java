package com.galrera.comuteparent.networks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so that screens can skip a request that
 * would fail.
 */
public class NetworkDetector {

    private final Context context;

    public NetworkDetector(Context context) {
        this.context = context;
    }

    /**
     * True only when there is an active network and it is connected. This says nothing about
     * whether the server can be reached.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
