/*
 * Lazily creates one holder of the system ConnectivityManager, taken from the application context,
 * and reports whether the active network is connected, answering false when there is no active
 * network.
 */
package com.dradania.babygconnected.ext.qxgv1.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    private static NetworkStatus instance = null;

    private ConnectivityManager cm;

    public static NetworkStatus getInstance(){
        if (instance==null){
            instance = new NetworkStatus();
        }
        return  instance;
    }

    /**
     * The manager is fetched once here and reused by every isConnected() call.
     */
    private NetworkStatus(){
        Qxgv1Application.getInstance();
        cm = (ConnectivityManager)
                Qxgv1Application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null){
            return false;
        }
        return networkInfo.isConnected();
    }

}
