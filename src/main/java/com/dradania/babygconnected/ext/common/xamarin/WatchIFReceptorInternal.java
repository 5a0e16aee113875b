/*
 * Holds the CountryCodeDataSource and exposes country-code lookups through static methods that
 * find the shared WatchIFReceptor. If libraryInitialize has not created that receptor yet, each
 * static method answers with a fixed code instead of calling the data source. Otherwise the call
 * goes through the receptor back into a synchronized instance method here, so calls to the data
 * source are serialized on this object.
 */
package com.dradania.babygconnected.ext.common.xamarin;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;

public class WatchIFReceptorInternal {
    private final CountryCodeDataSource mDataSource = new CountryCodeDataSource();

    WatchIFReceptorInternal() {
    }

    synchronized void libraryInitialize(EXTRequestCountryCodeObserver observer) {
        mDataSource.setObserver(observer);
    }

    /**
     * When uninitialized the listener is called at once, on the caller's thread, with
     * CODE_UNKNOWN, so listener must not be null.
     */
    public static void getCountryCode(EXTCountryCodeListener listener) {
        WatchIFReceptor receptor = WatchIFReceptor.sWatchIFReceptor;
        if (receptor == null) {
            listener.setCountryCode(EXTRequestCountryCodeObserver.CODE_UNKNOWN);
            return;
        }
        receptor.getCountryCodeInternal(listener);
    }

    /**
     * Synchronized on this instance, as are libraryInitialize and the other data-source calls, so
     * an observer swap cannot interleave with a lookup.
     */
    synchronized void getCountryCodeInternal(EXTCountryCodeListener listener) {
        mDataSource.getCountryCodeInternal(listener);
    }

    public static void getCountryCode(double latitude, double longitude, EXTCountryCodeListener listener) {
        WatchIFReceptor receptor = WatchIFReceptor.sWatchIFReceptor;
        if (receptor == null) {
            listener.setCountryCode(EXTRequestCountryCodeObserver.CODE_UNKNOWN);
            return;
        }
        receptor.getCountryCodeInternal(latitude, longitude, listener);
    }

    synchronized void getCountryCodeInternal(double latitude, double longitude, EXTCountryCodeListener listener) {
        mDataSource.getCountryCodeInternal(latitude, longitude, listener);
    }

    /**
     * With no receptor a refresh request yields CODE_CN and a plain read yields CODE_UNKNOWN.
     */
    public static String getAndRefreshCountryCode(boolean isRefresh) {
        WatchIFReceptor receptor = WatchIFReceptor.sWatchIFReceptor;
        if (receptor == null) {
            if (isRefresh) {
                return EXTRequestCountryCodeObserver.CODE_CN;
            }
            return EXTRequestCountryCodeObserver.CODE_UNKNOWN;
        }

        return receptor.getAndRefreshCountryCodeInternal(isRefresh);
    }

    synchronized String getAndRefreshCountryCodeInternal(boolean isRefresh) {
        return mDataSource.getAndRefreshCountryCodeInternal(isRefresh);
    }

    public static String getCountryCodeSync() {
        WatchIFReceptor receptor = WatchIFReceptor.sWatchIFReceptor;
        if (receptor == null) {
            return EXTRequestCountryCodeObserver.CODE_UNKNOWN;
        }

        return receptor.getCountryCodeSyncInternal();
    }

    synchronized String getCountryCodeSyncInternal() {
        return mDataSource.getCountryCodeSyncInternal();
    }

    public static String getCountryCodeSync(double latitude, double longitude) {
        WatchIFReceptor receptor = WatchIFReceptor.sWatchIFReceptor;
        if (receptor == null) {
            return EXTRequestCountryCodeObserver.CODE_UNKNOWN;
        }

        return receptor.getCountryCodeSyncInternal(latitude, longitude);
    }

    synchronized String getCountryCodeSyncInternal(double latitude, double longitude) {
        return mDataSource.getCountryCodeSyncInternal(latitude, longitude);
    }

}
