/*
 * Passes home settings through to StwPreferenceManager: a debug flag through instance methods,
 * plus a time difference and a time zone offset in milliseconds through static methods.
 * DeviceDataSource.save subtracts getDiffTime from the current time when stamping new devices.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import java.util.Date;

/**
 * HomeSetting関連データソースクラス.
 */
public class HomeSettingSource {

    public void setDebugChina(boolean debug) {
        StwPreferenceManager.setDebugChina(debug);
    }

    public boolean getDebugChina() {
        return StwPreferenceManager.isDebugChina();
    }

    public  static long getDiffTime() {
        return StwPreferenceManager.getDiffTime();
    }

    public  static void setDiffTime(Date date) {
        StwPreferenceManager.setDiffTime(date);
    }

    public static void setTimeZoneMilliseconds(long time) {
        StwPreferenceManager.setTimeZoneMilliseconds(time);
    }

    public static long getTimeZoneMilliseconds() {
        return StwPreferenceManager.getTimeZoneMilliseconds();
    }
}
