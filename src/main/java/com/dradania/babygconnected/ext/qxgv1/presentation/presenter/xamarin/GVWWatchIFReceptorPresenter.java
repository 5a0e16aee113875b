package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin;

import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

/**
 * Requests from the screens to the host, through the observer registered in libraryInitialize.
 * Without an observer they are dropped.
 */
public class GVWWatchIFReceptorPresenter {

    private static WatchIFReceptor.EXTQxgv1WatchIFObserver getObserver() {
        return Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver();
    }

    public static void sendGoogleAnalyticsScreenName(String screenName) {
        if (getObserver() != null) {
            getObserver().sendGoogleAnalyticsScreenName(screenName);
        }
    }

    /**
     * Asks the host to keep the watch connection alive while a screen is used.
     */
    public static void requestKeepAlive() {
        if (getObserver() != null) {
            getObserver().requestKeepAlive();
        }
    }

    /**
     * The host answers with WatchIFReceptor.onReminderSettingListResults.
     */
    public static void requestReminderSettingList() {
        if (getObserver() != null) {
            getObserver().requestReminderSettingList();
        }
    }

    /**
     * The host answers with WatchIFReceptor.onReminderSettingResults.
     */
    public static void sendReminderSetting(WatchIFReceptor.RMData rmData) {
        if (getObserver() != null) {
            getObserver().sendReminderSetting(rmData);
        }
    }

    /**
     * The host answers with WatchIFReceptor.onWatchStatusResults.
     */
    public static void requestWatchStatus(String deviceIdentifier) {
        if (getObserver() != null) {
            getObserver().requestWatchStatus(deviceIdentifier);
        }
    }
}
