/*
 * Serves as the entry point the host side calls to reach this library, and it defines the data
 * types sent back. Incoming calls do one of several things: read the local point store and push a
 * summary to the EXTQxgv1WatchIFObserver held by Qxgv1Application, store device and time settings
 * in GVWSettingSource, record location times, start screens, or forward watch results into
 * Qxgv1Application for its registered outputs. libraryInitialize must run first, because it
 * registers the observer and sets up storage; the calls that report through the observer return
 * early while it is null.
 */
package com.dradania.babygconnected.ext.qxgv1.xamarin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.gsquad.util.GeoDataSource;
import com.dradania.babygconnected.ext.gsquad.util.GeoDataSourceOutput;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWDemoDataSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWLocationSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWPointSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.list.GVWReminderListActivity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail.GVWTimePlacePointDetailActivity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list.GVWTimePlacePointListActivity;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WatchIFReceptor {

    public static final String WATCHNAME_GST_B400 = "GST-B400";
    public static final String DEMO_DEVICE_ID = "DEMO_DEVICE_ID";

    /**
     * Watch name from the most recent showTimePlaceList, showTimePlaceDetail or
     * showReminderSetting call, shared process-wide through this static field.
     */
    public static String nowWatchName = "";

    /**
     * Callbacks implemented by the host; in this class execHomeMenuOnTP delivers through
     * onHomeMenuOnTPResults and requestIsDisplay through onIsDisplayResults.
     */
    public interface EXTQxgv1WatchIFObserver {
        void onHomeMenuOnTPResults(int count, List<TpPointData> cityName);
        void onIsDisplayResults(boolean isDisplayed);
        void requestKeepAlive();
        void sendGoogleAnalyticsScreenName(String screenName);
        void requestReminderSettingList();
        void sendReminderSetting(RMData st);
        void requestWatchStatus(String deviceIdentifier);
        void onUnknownDataResults(boolean isConfirmedDatabase, int unknownGpsNum);
    };

    /**
     * Summary of one stored point sent to the host, copied from a GVWPointEntity's id, datetime
     * and title.
     */
    public static class TpPointData {
        public Date date;
        public int id;
        public String title;
    }

    public static class RMData implements Serializable {
        public byte[] title;
        public Date dDate;
        public int dRepeat;
        public int notificationSetting;
        public Date tEnd;
        public Date tStart;
        public int rmId;
        public int wDays[];
        public boolean status;
    }

    /**
     * The class has no instance fields, so a separately constructed instance behaves the same as
     * this shared one.
     */
    static WatchIFReceptor self;
    public static synchronized WatchIFReceptor getInstance() {
        if (self == null) {
            self = new WatchIFReceptor();
        }
        return self;
    }

    public WatchIFReceptor() {
    }

    public void execHomeMenuOnTP(String deviceIdentifier) {
        // Without a registered observer there is nowhere to deliver the result, so nothing is
        // refreshed, stored or queried.
        if (Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver() == null) {
            _Log.d("EXTQxgv1WatchIFObserver is null");
            return;
        }

        CountryCodeDataSource.getAndRefreshCountryCode(false);

        GVWSettingSource gvwSettingSource = GVWSettingSource.getInstance();
        gvwSettingSource.setDeviceName(deviceIdentifier);

        // When findLast3 returns null the observer is still called, with a count of 0 and an empty
        // list; otherwise each entity is copied into a TpPointData and the count comes from
        // getUnknownCount.
        int cityCount = 0;
        List<GVWPointEntity> lastNum  = GVWPointSource.findLast3();
        List<TpPointData> tpPointDataList = new ArrayList<TpPointData>();
        if (lastNum  != null) {
            for (GVWPointEntity gpsEntity : lastNum ) {
                TpPointData tpPointData = new TpPointData();
                tpPointData.id = gpsEntity.getId();
                tpPointData.date = gpsEntity.getDatetime();
                tpPointData.title = gpsEntity.getTitle();
                tpPointDataList.add(tpPointData);
            }

            cityCount = GVWPointSource.getUnknownCount();
        }
        Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver().onHomeMenuOnTPResults(cityCount, tpPointDataList);
    };

    public String execHomeMenuOnTPCountryCode(String deviceIdentifier) {
        _Log.d("execHomeMenuOnTPCountryCode:" + deviceIdentifier);

        CountryCodeDataSource.getAndRefreshCountryCode(false);

        GVWSettingSource gvwSettingSource = GVWSettingSource.getInstance();
        gvwSettingSource.setDeviceName(deviceIdentifier);

        // Returns the country code of the entity from findLast, or null when there is none; unlike
        // execHomeMenuOnTP it does not need the observer.
        String countryCode = null;
        GVWPointEntity lastNum  = GVWPointSource.findLast();
        if (lastNum  != null) {
            Log.d("___", "last Country code:" + countryCode);
            countryCode = lastNum.getCountryCode();
        } else {
            Log.d("___", "last Country code: null " + countryCode);
        }

        return countryCode;
    }

    public void sendPoints(List<Date> dateList, String deviceIdentifier, int connectionType, Context applicationContext) {

        _Log.d("sendPoints:deviceIdentifier:" + deviceIdentifier + ",connectionType:" + connectionType);
        // Connection types 2 and 3 return at once, without storing the device name or any times;
        // for example, 1 and 4 go on to register the dates.
        if (connectionType > 1 && connectionType < 4) {
            return;
        }
        GVWSettingSource gvwSettingSource = GVWSettingSource.getInstance();
        gvwSettingSource.setDeviceName(deviceIdentifier);

        // A null list skips registration, but by this point the device name has already been
        // stored.
        if (dateList != null) {
            Iterator<Date> it = dateList.iterator();
            while (it.hasNext()) {
                _Log.d("sendPoints:dateList:" + it.next().toString());
            }
            new GVWLocationSource(applicationContext).registLocationTime(dateList);
        }
    }

    public void sendAppDate(Date appDate, double timeZoneMinute) {
        _Log.d("sendPoints:timeZoneMinute:" + timeZoneMinute);
        // A null appDate skips both the time difference and the time zone.
        if (appDate != null) {
            _Log.d("sendPoints:date:" + appDate.toString());
            GVWSettingSource gvwSettingSource = GVWSettingSource.getInstance();
            gvwSettingSource.setDiffTime(appDate);

            // The cast applies before the multiply, so a fractional minute value is cut first:
            // 540.0 gives 32,400,000 ms, and 5.5 gives 5 * 60000 = 300,000 ms.
            gvwSettingSource.setTimeZoneMilliseconds((long) timeZoneMinute * 60000L);
        }
    }

    public void libraryInitialize(EXTQxgv1WatchIFObserver EXTQxgv1WatchIFObserver,
                                  Context applicationContext) {
        _Log.d("libraryInitialize:");
        // Qxgv1Application is initialized first, so the Realm default configuration is set before
        // GVWDemoDataSource runs.
        Qxgv1Application.libraryInitialize(applicationContext, EXTQxgv1WatchIFObserver);
        new GVWDemoDataSource().initializeDemoData();

    }

    public void updateUnknownData() {
        _Log.d("updateUnknownData:");
        GVWPointSource.unknownDatafix();
    };

    public void requestIsDisplay() {
        _Log.d("requestIsDisplay:");
        if (Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver() == null) {
            _Log.d("EXTQxgv1WatchIFObserver is null");
            return;
        }

        // The geo lookup is started from a new thread, so the caller returns without waiting for
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeoDataSource.getGeoData(new GeoDataSourceOutput() {
                    @Override
                    public void onSuccessGetGeoData(String result) {
                        // A result of exactly "CN" gives false; any other code, such as "JP",
                        // gives true.
                        boolean isDisplayed = !(result.equals("CN"));
                        _Log.d("isDisplayed: " + result);
                        Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver()
                                .onIsDisplayResults(isDisplayed);
                    }

                    @Override
                    public void onErrorGetGeoData(String result) {
                        _Log.d("isDisplayed: error");
                        Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver()
                                .onIsDisplayResults(true);
                    }
                });
            }
        }).start();
    };

    public void showTimePlaceList(Context context, String watchName) {
        _Log.d("showTimePlaceList:");
        nowWatchName = watchName;

        Intent intent = new Intent(context, GVWTimePlacePointListActivity.class);
        intent.putExtra("NO_TRANSITION_ANIMATION", true);
        intent.putExtra("WatchName", watchName);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as an
        // application context; the two flags are distinct bits, so adding them equals or-ing them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    };
    public void showTimePlaceDetail(Context context, String watchName, int id) {
        _Log.d("showTimePlaceDetail:");
        nowWatchName = watchName;

        Intent intent = new Intent(context, GVWTimePlacePointDetailActivity.class);
        // Unlike the list screen, no WatchName extra is added; the name is only kept in
        // nowWatchName.
        intent.putExtra("Id", id);
        intent.putExtra("NO_TRANSITION_ANIMATION", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }
    public void showReminderSetting(Context context, String watchName) {
        _Log.d("showReminderSetting:");
        nowWatchName = watchName;

        Intent intent = new Intent(context, GVWReminderListActivity.class);
        intent.putExtra("WatchName", watchName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }
    /**
     * Logs each reminder id and hands the list, even a null one, to Qxgv1Application, which passes
     * it on only when a reminder list output is registered.
     */
    public void onReminderSettingListResults(List<RMData> rmDataList) {
        _Log.d("onReminderSettingListResults:");
        if (rmDataList != null) {
            _Log.d("onReminderSettingListResults:rMDataList:" + rmDataList.size());
            Iterator<RMData> it = rmDataList.iterator();
            while (it.hasNext()) {
                _Log.d("onReminderSettingListResults:cityName:" + it.next().rmId);
            }
        }

        Qxgv1Application.getInstance().onReminderSettingListResults(rmDataList);
    }

    public void onWatchStatusResults(int status, String deviceIdentifier) {
        _Log.d("onWatchStatusResults:status:" + status + ",deviceIdentifier:" + deviceIdentifier);
        // The status is passed through unchanged; Qxgv1Application maps it to a boolean and
        // notifies its output and listeners.
        Qxgv1Application.getInstance().onWatchStatusResults(status, deviceIdentifier);
    }

    public void onReminderSettingResults(boolean results) {
        _Log.d("onReminderSettingResults:results:" + results);
        // Forwarded to the reminder data output registered in Qxgv1Application, and dropped when
        // none is set.
        Qxgv1Application.getInstance().onReminderSettingResults(results);
    }
}
