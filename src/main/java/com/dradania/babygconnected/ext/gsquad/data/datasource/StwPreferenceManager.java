/*
 * Keeps the extension's small settings in the app's default SharedPreferences, each under its own
 * stw_ key. These are the active device id, the clock and zone offsets received from the app, a
 * debug flag, whether two guide dialogs have been passed, and the map-display switch. Every getter
 * opens the preferences afresh from the application context. Every setter writes through apply, so
 * the new value is visible in memory at once while the disk write finishes in the background.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Date;
import java.util.TimeZone;

/**
 * 設定値の保存先.
 * The app's default SharedPreferences, so that LocationCollectionPresenter hears the location
 * setting change under the same key.
 */
public class StwPreferenceManager {
    private static final String KEY_ACTIVE_DEVICE_ID = "stw_active_device_id";
    private static final String KEY_DIFF_TIME = "stw_diff_time";
    private static final String KEY_TIME_ZONE_MILLISECONDS = "stw_time_zone_milliseconds";
    private static final String KEY_DEBUG_CHINA = "stw_debug_china";
    private static final String KEY_SHARE_GUIDE_DIALOG_THROUGH = "stw_share_guide_dialog_through";
    private static final String KEY_FIRST_GUIDE_DIALOG_THROUGH = "stw_first_guide_dialog_through";
    /** LocationCollectionPresenter listens for this key. */
    private static final String KEY_ENABLE_LOCATION = "stw_enable_location";

    /**
     * Not cached; each call asks PreferenceManager again and needs the application context from
     * StepTrackerApplication.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(StepTrackerApplication.getApplicationContext());
    }

    /**
     * Null until a device has been stored.
     */
    public static Integer getActiveDeviceId() {
        SharedPreferences preferences = getPreferences();
        // The contains check tells an unset id apart from a stored 0, so the fallback 0 on the
        // next line is never returned.
        if (!preferences.contains(KEY_ACTIVE_DEVICE_ID)) {
            return null;
        }
        return preferences.getInt(KEY_ACTIVE_DEVICE_ID, 0);
    }

    public static void setActiveDeviceId(Integer deviceId) {
        // deviceId is unboxed for putInt, so a null argument throws NullPointerException.
        getPreferences().edit().putInt(KEY_ACTIVE_DEVICE_ID, deviceId).apply();
    }

    /**
     * How far the phone's clock is ahead of the app's, in milliseconds; 0 until the app sends its
     * time.
     */
    public static long getDiffTime() {
        return getPreferences().getLong(KEY_DIFF_TIME, 0L);
    }

    public static void setDiffTime(Date appTime) {
        // Stored as phone time minus app time. If the phone reads 12:00:05 when the app sends
        // 12:00:00, 5000 is stored; the value is negative when the phone is behind.
        getPreferences().edit().putLong(KEY_DIFF_TIME, System.currentTimeMillis() - appTime.getTime()).apply();
    }

    /**
     * The app's zone offset; the phone's own offset until the app sends one.
     */
    public static long getTimeZoneMilliseconds() {
        // The fallback is computed on each read from the phone's current zone at the current
        // instant, so it follows daylight saving until a value is stored. For example, UTC+9 gives
        // 32,400,000.
        return getPreferences().getLong(KEY_TIME_ZONE_MILLISECONDS,
                TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    public static void setTimeZoneMilliseconds(long time) {
        getPreferences().edit().putLong(KEY_TIME_ZONE_MILLISECONDS, time).apply();
    }

    public static boolean isDebugChina() {
        // False until set.
        return getPreferences().getBoolean(KEY_DEBUG_CHINA, false);
    }

    public static void setDebugChina(boolean debug) {
        getPreferences().edit().putBoolean(KEY_DEBUG_CHINA, debug).apply();
    }

    public static boolean isShareGuideDialogThrough() {
        // False until setShareGuideDialogThrough stores true.
        return getPreferences().getBoolean(KEY_SHARE_GUIDE_DIALOG_THROUGH, false);
    }

    public static void setShareGuideDialogThrough(boolean isThrough) {
        getPreferences().edit().putBoolean(KEY_SHARE_GUIDE_DIALOG_THROUGH, isThrough).apply();
    }

    public static boolean isFirstGuideDialogThrough() {
        // False until setFirstGuideDialogThrough stores true.
        return getPreferences().getBoolean(KEY_FIRST_GUIDE_DIALOG_THROUGH, false);
    }

    public static void setFirstGuideDialogThrough(boolean isThrough) {
        getPreferences().edit().putBoolean(KEY_FIRST_GUIDE_DIALOG_THROUGH, isThrough).apply();
    }

    /**
     * Off until the user turns the map display on.
     */
    public static boolean isEnableLocation() {
        return getPreferences().getBoolean(KEY_ENABLE_LOCATION, false);
    }

    public static void setEnableLocation(boolean enable) {
        getPreferences().edit().putBoolean(KEY_ENABLE_LOCATION, enable).apply();
    }
}
