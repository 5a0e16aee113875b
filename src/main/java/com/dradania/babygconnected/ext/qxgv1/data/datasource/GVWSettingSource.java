package com.dradania.babygconnected.ext.qxgv1.data.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.Date;

/**
 * Settings of this module: the watch in use, the host's clock and time zone, and the country the
 * phone was last found in. Kept in SharedPreferences of the module's application context.
 */
public class GVWSettingSource {

    private static final String PREFERENCE_NAME = "gvw_setting";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_DIFF_TIME = "diffTime";
    private static final String KEY_TIME_ZONE_MILLISECONDS = "timeZoneMilliseconds";
    private static final String KEY_LOCATION_COUNTRY_CODE = "locationCountryCode";

    private static GVWSettingSource self;

    public static synchronized GVWSettingSource getInstance() {
        if (self == null) {
            self = new GVWSettingSource();
        }
        return self;
    }

    private SharedPreferences getPreferences() {
        return Qxgv1Application.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The name (BLE identifier) of the watch whose points are read and written.
     */
    public void setDeviceName(String deviceName) {
        getPreferences().edit().putString(KEY_DEVICE_NAME, deviceName).apply();
    }

    public String getDeviceName() {
        return getPreferences().getString(KEY_DEVICE_NAME, null);
    }

    /**
     * True while the demo watch is in use; nothing can be edited or deleted then.
     */
    public boolean isDemoMode() {
        return WatchIFReceptor.DEMO_DEVICE_ID.equals(getDeviceName());
    }

    /**
     * Stores how far the phone's clock is ahead of the host app's date.
     */
    public void setDiffTime(Date appDate) {
        getPreferences().edit().putLong(KEY_DIFF_TIME, System.currentTimeMillis() - appDate.getTime()).apply();
    }

    public long getDiffTime() {
        return getPreferences().getLong(KEY_DIFF_TIME, 0);
    }

    public void setTimeZoneMilliseconds(long timeZoneMilliseconds) {
        getPreferences().edit().putLong(KEY_TIME_ZONE_MILLISECONDS, timeZoneMilliseconds).apply();
    }

    /**
     * The host's time-zone offset, 0 (UTC) until sendAppDate has set it.
     */
    public long getTimeZoneMilliseconds() {
        return getPreferences().getLong(KEY_TIME_ZONE_MILLISECONDS, 0);
    }

    public void setLocationCountryCode(String countryCode) {
        getPreferences().edit().putString(KEY_LOCATION_COUNTRY_CODE, countryCode).apply();
    }

    /**
     * The phone's country code, never null: the one the list screen stored, else the one the
     * country-code service gave last (the host refreshes it for the home menu). "CN" and "99"
     * choose the AMap maps.
     */
    public String getLocationCountryCode() {
        String countryCode = getPreferences().getString(KEY_LOCATION_COUNTRY_CODE, null);
        if (countryCode == null) {
            countryCode = CountryCodeDataSource.getAndRefreshCountryCode(false);
        }
        return (countryCode == null) ? EXTRequestCountryCodeObserver.CODE_UNKNOWN : countryCode;
    }
}
