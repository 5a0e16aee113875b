/*
 * Serves as the one shared entry object for country-code lookups: libraryInitialize creates it
 * once and hands the given observer to its WatchIFReceptorInternal. The package-private methods
 * only forward to that internal object. WatchIFReceptorInternal's static methods read
 * sWatchIFReceptor directly, so they can answer only after libraryInitialize has run.
 */
package com.dradania.babygconnected.ext.common.xamarin;

import com.dradania.babygconnected.ext.gsquad.util._Log;

public class WatchIFReceptor {

    /**
     * Hold instance of WatchIFReceptor
     */
    static WatchIFReceptor sWatchIFReceptor;

    /**
     * Instance of the internal class that processes the data
     */
    private final WatchIFReceptorInternal mReceptorInternal = new WatchIFReceptorInternal();

    /**
     * Repeated calls reuse the same instance but pass each new observer through again, replacing
     * the data source's observer every time.
     */
    public static WatchIFReceptor libraryInitialize(EXTRequestCountryCodeObserver observer) {
        _Log.d("libraryInitialize");
        if (sWatchIFReceptor == null) {
            sWatchIFReceptor = new WatchIFReceptor();
        }

        sWatchIFReceptor.libraryInitializeInternal(observer);

        return sWatchIFReceptor;
    }

    private void libraryInitializeInternal(EXTRequestCountryCodeObserver observer) {
        mReceptorInternal.libraryInitialize(observer);
    }

    private WatchIFReceptor() {
    }

    /**
     * Forwarders with no logic of their own; locking and the data work happen in
     * WatchIFReceptorInternal.
     */
    void getCountryCodeInternal(EXTCountryCodeListener listener) {
        mReceptorInternal.getCountryCodeInternal(listener);
    }

    void getCountryCodeInternal(double latitude, double longitude, EXTCountryCodeListener listener) {
        mReceptorInternal.getCountryCodeInternal(latitude, longitude, listener);
    }

    String getAndRefreshCountryCodeInternal(boolean isRefresh) {
        return mReceptorInternal.getAndRefreshCountryCodeInternal(isRefresh);
    }

    String getCountryCodeSyncInternal() {
        return mReceptorInternal.getCountryCodeSyncInternal();
    }

    String getCountryCodeSyncInternal(double latitude, double longitude) {
        return mReceptorInternal.getCountryCodeSyncInternal(latitude, longitude);
    }

}
