package com.dradania.babygconnected.ext.common.xamarin;

/**
 * Country code provider registered through WatchIFReceptor.libraryInitialize; every lookup goes
 * through it.
 */
public interface EXTRequestCountryCodeObserver {

    String CODE_OTHER = "OTH";
    String CODE_CN = "CN";
    String CODE_TW = "TW";
    String CODE_KR = "KR";
    /**
     * Returned or delivered by WatchIFReceptorInternal whenever no receptor has been initialized.
     */
    String CODE_UNKNOWN = "99";
    /**
     * Gets the country code.
     * This request is expected to be processed asynchronously in Xamarin.
     *
     * @param latitude  latitude
     * @param longitude longitude
     * @param listener  listener to set country code
     */
    void getCountryCode(double latitude, double longitude, EXTCountryCodeListener listener);

    /**
     * Gets the country code.
     *
     * @param latitude  latitude
     * @param longitude longitude
     * @return The country code.
     */
    String getCountryCodeSync(double latitude, double longitude);

    /**
     * Gets the country code.
     * This request is expected to be processed asynchronously in Xamarin.
     *
     * @param listener listener to set country code
     */
    void getCountryCode(EXTCountryCodeListener listener);

    /**
     * Gets the country code.
     *
     * @return The country code.
     */
    String getCountryCodeSync();

}
