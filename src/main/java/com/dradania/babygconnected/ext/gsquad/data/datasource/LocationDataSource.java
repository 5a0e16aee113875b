/*
 * Reads and writes the map-display location switch by passing each call straight through to
 * StwPreferenceManager, which keeps it in shared preferences.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

/**
 * 位置情報(地図表示)設定データソースクラス.
 */
public class LocationDataSource {

    public static boolean isEnableLocation() {
        return StwPreferenceManager.isEnableLocation();
    }

    public static void setEnableLocation(boolean enable) {
        StwPreferenceManager.setEnableLocation(enable);
    }
}
