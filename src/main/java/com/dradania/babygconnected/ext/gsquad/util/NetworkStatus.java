/*
 * Reports whether the device has a connected active network. It uses a lazily created singleton
 * that holds the ConnectivityManager obtained from StepTrackerApplication's context.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    private static NetworkStatus instance;
    private ConnectivityManager cm;

    private NetworkStatus() {
        cm = (ConnectivityManager) StepTrackerApplication.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkStatus getInstance() {
        if (instance == null) {
            instance = new NetworkStatus();
        }
        return instance;
    }

    /**
     * Returns false when there is no active network, or when the query throws SecurityException,
     * as happens when the network-state permission is missing.
     */
    public boolean isConnected() {
        NetworkInfo activeNetwork = null;
        try {
            activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            }
        } catch (SecurityException ignore) {
            return false;
        }
        return activeNetwork.isConnected();
    }
}
