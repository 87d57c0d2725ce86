/*
 * Wraps one Context and answers, on each call, whether an active network exists and is connected.
 * No result is cached, so every call reads the connectivity service afresh.
 */
package com.mirolio.universaltv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the phone has a connected network, so a screen can choose its online or offline path.
 */
public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline instead of throwing.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network gives null, which also counts as offline. The tests take this path by
        // clearing the active network.
        return info != null && info.isConnected();
    }
}
