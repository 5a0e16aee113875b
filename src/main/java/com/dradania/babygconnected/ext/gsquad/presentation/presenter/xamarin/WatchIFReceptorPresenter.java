/*
 * Connects the watch interface to Android screens and data for step tracking, stopwatch and
 * interval timer features. The send methods pass incoming watch data to WatchIFReceptorUseCase,
 * and the show methods build intents and start activities on the Context they are given. The get
 * methods read home-watch data on a new thread and hand it to an observer, and the on-result
 * methods forward watch callbacks to StepTrackerApplication or LocationCollectionPresenter. The
 * class has no fields, so the state it touches lives in the static caches and data sources it
 * calls.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.xamarin;

import android.content.Context;
import android.content.Intent;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.xamarin.WatchIFReceptorUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.service.LocationCollectionPresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.activity.ActivityCalendarActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.activity.ActivityDetailDeployMapActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.IntervalTakeInGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.StopwatchLogConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.TargetTimeTakeInGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail.IntervalDetailActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.IntervalListActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile.DisplayMapSettingActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile.ProfileSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.unit.UnitSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.create.ShareCreateImageActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list.StopwatchListActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target.TargetTimeSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.util.GeoDataSource;
import com.dradania.babygconnected.ext.gsquad.util.GeoDataSourceOutput;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.Date;
import java.util.List;

public class WatchIFReceptorPresenter {

    /**
     * Starts location collection with the observer and returns a new STWLocalManager that holds
     * the resulting presenter in its presenter field.
     */
    public WatchIFReceptor.STWLocalManager initService(Context context, WatchIFReceptor.EXTGSquadWatchCountObserver observer){
        WatchIFReceptor.STWLocalManager ret = new WatchIFReceptor.STWLocalManager();
        ret.presenter = LocationCollectionPresenter.startLocationCollection(context, observer);
        return ret;
    }
    public void sendAppDate(Date sendDate, double temperature) {
        WatchIFReceptorUseCase.sendAppDate(sendDate, temperature);
        // The activity cache is cleared only after the date and temperature have been handed on.
        // The interval and stopwatch senders below leave the cache as it is.
        ActivityDataCache.clearCache();
    }
    public void sendStepTrackerDataResults(List<WatchIFReceptor.ExerciseHourLog> exerciseHourLogs, List<WatchIFReceptor.ExerciseDailyLog> exerciseDailyLogs) {
        WatchIFReceptorUseCase.sendStepTrackerDataResults(exerciseHourLogs, exerciseDailyLogs);
        // Clears the cache here as well, after both the hourly and daily log lists have been
        // forwarded.
        ActivityDataCache.clearCache();
    }
    public void sendIntervalTimerData(WatchIFReceptor.IntervalData intervalData) {
        WatchIFReceptorUseCase.sendIntervalTimerData(intervalData);
    }
    public void sendStopWatchData(WatchIFReceptor.StopWatchData stopWatchData) {
        WatchIFReceptorUseCase.sendStopWatchData(stopWatchData);
    }
    public void sendStopWatchLogData(List<WatchIFReceptor.StopWatchLog> stopWatchLogs) {
        WatchIFReceptorUseCase.sendStopWatchLogData(stopWatchLogs);
    }
    public void showActivityCalendarData(Context context, Date date){
        Intent intent = ActivityCalendarActivity.createIntent(context, date);
        context.startActivity(intent);
    }
    /**
     * Does nothing when location is disabled; otherwise the map screen opens on both the success
     * and the error callback.
     */
    public void showStepTrackerMap(final Context parent, final Date date) {
        if (LocationDataSource.isEnableLocation()) {
            GeoDataSource.getGeoData(new GeoDataSourceOutput() {
                @Override
                public void onSuccessGetGeoData(String countryCode) {
                    boolean isDomestic = false;
                    // Only the codes "CN" and "99" set isDomestic to true, and any other code
                    // keeps the default false. For example, a code of "CN" opens the map with
                    // isDomestic true.
                    switch (countryCode) {
                        case "CN": // China
                        case "99":
                            isDomestic = true;
                            break;
                    }
                    Intent intent = ActivityDetailDeployMapActivity.createIntent(parent, date, isDomestic);
                    parent.startActivity(intent);
                }
                @Override
                public void onErrorGetGeoData(String countryCode) {
                    boolean isDomestic = false;
                    switch (countryCode) {
                        case "CN": // China
                        case "99":
                            isDomestic = true;
                            break;
                    }
                    Intent intent = ActivityDetailDeployMapActivity.createIntent(parent, date, isDomestic);
                    parent.startActivity(intent);
                }
            });
        }
    }
    /**
     * Skipped entirely in demo mode, and the geo lookup then decides whether the share screen
     * appears.
     */
    public void showStepTrackerShare(final Context parent, final Date date) {
        if (!DemoDataSource.isDemoMode()) {
            GeoDataSource.getGeoData(new GeoDataSourceOutput() {
                @Override
                public void onSuccessGetGeoData(String countryCode) {
                    // This branches the opposite way to the map methods: for "CN" or "99" nothing
                    // opens, and any other code starts the share image screen.
                    switch (countryCode) {
                        case "CN": // China
                        case "99":
                            break;

                        default:
                            Intent intent = ShareCreateImageActivity.createIntent(parent, date);
                            parent.startActivity(intent);
                    }
                }
                // On a geo lookup error no share screen is started.
                @Override
                public void onErrorGetGeoData(String countryCode) {
                }
            });
        }
    }
    /**
     * Returns without showing the guide when the watch data source has no stopwatch entity, so
     * nothing opens in that case.
     */
    public void showStopWatchDialog(Context context) {
        TargetTimeEntity targetTimeEntity = WatchDataSource.getStopWatchEntity();
        if (targetTimeEntity == null) {
            return;
        }
        context.startActivity(TargetTimeTakeInGuideDialogActivity.createIntent(context, targetTimeEntity));
    }
    public void showStopwatchLogConnectDialog(Context context) {
        context.startActivity(StopwatchLogConnectGuideDialogActivity.createIntent(context));
    }
    public void showStopWatchLog(Context context) {
        context.startActivity(StopwatchListActivity.createIntent(context));
    }
    public void showStopWatchSetting(Context context) {
        // Passes null to open the target time settings without a preset entity.
        context.startActivity(TargetTimeSettingsActivity.createIntent(context, null));
    }
    /**
     * Like the stopwatch guide, this is a no-op when no interval entity is stored for the watch.
     */
    public void showIntervalDifferenceDialog(Context context) {
        IntervalEntity intervalEntity = WatchDataSource.getIntervalEntity();
        if (intervalEntity == null) {
            return;
        }
        context.startActivity(IntervalTakeInGuideDialogActivity.createIntent(context, intervalEntity));
    }
    public void showIntervalList(Context context) {
        // Opens the interval list with the flag set to false; the detail view below uses its own
        // data source.
        context.startActivity(IntervalListActivity.createIntent(context, false));
    }
    public void showIntervalDetail(Context context) {
        // Reads the entity from IntervalSettingUseCase rather than WatchDataSource, and returns
        // without opening anything when it is null.
        IntervalEntity intervalEntity = IntervalSettingUseCase.getSendData();
        if (intervalEntity == null) {
            return;
        }
        context.startActivity(IntervalDetailActivity.createIntent(context, intervalEntity));
    }
    public void showUnitSetting(Context context){
        // Starts a country code refresh with false but does not wait for it before opening the
        // unit settings.
        CountryCodeDataSource.getAndRefreshCountryCode(false);
        context.startActivity(UnitSettingsActivity.createIntent(context, true));
    }
    public void showProfileSetting(Context context){
        context.startActivity(ProfileSettingsActivity.createIntent(context, true));
    }
    /**
     * The settings screen opens only once the country code listener fires. The code it receives is
     * not used, so the call only sets the timing.
     */
    public void showDisplayMapSetting(final Context parent){
        CountryCodeDataSource.getCountryCode(new EXTCountryCodeListener() {
            @Override
            public void setCountryCode(String code) {
                Intent intent = DisplayMapSettingActivity.createIntent(parent);
                parent.startActivity(intent);
            }
        });
    }

    /**
     * Clears the SNS data, the activity cache and the country code on the caller's thread before
     * the worker starts, so the worker reads after that reset.
     */
    public void getStepTrackerDateData(final WatchIFReceptor.EXTGSquadStepTrackerTopObserver observer, final Date date){
        StepTrackerApplication.clearSnsData();
        ActivityDataCache.clearCache();
        CountryCodeDataSource.getAndRefreshCountryCode(false);
        // The watch count check, the data read and the observer callback all run on this new
        // thread. As a result, the observer is called off the caller's thread, and each call
        // starts another thread.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationCollectionPresenter.requestWatchCountCheck();
                WatchIFReceptor.StepTrackerDailyData ret = WatchIFReceptorUseCase.getStepTrackerDateData(date);
                // Along with the day's data, the observer receives the device's last update value
                // and whether location is enabled, both read at callback time.
                observer.dateData(ret, DeviceDataSource.getLastUpdate(), LocationDataSource.isEnableLocation());
            }
        });
        task.start();
    }
    /**
     * Follows the same thread pattern as getStepTrackerDateData, but it does not clear the
     * activity cache or the country code.
     */
    public void getStopwatchData(final WatchIFReceptor.EXTGSquadStopWatchTopObserver observer){
        StepTrackerApplication.clearSnsData();
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationCollectionPresenter.requestWatchCountCheck();
                WatchIFReceptor.StopWatchData ret = WatchIFReceptorUseCase.getHomeWatchStopWatchData();
                // Whether this is the home watch is worked out from the raw data. Only the value
                // passed to the observer goes through the split conversion.
                boolean homeWatch = WatchIFReceptorUseCase.isEqualWatch(ret);
                observer.dateData(getStopwatchSplitData(ret),homeWatch);
            }
        });
        task.start();
    }
    /**
     * Unlike the stopwatch path, the interval data reaches the observer unchanged.
     */
    public void getIntervalTimer(final WatchIFReceptor.EXTGSquadIntervalTimerTopObserver observer){
        StepTrackerApplication.clearSnsData();
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationCollectionPresenter.requestWatchCountCheck();
                WatchIFReceptor.IntervalData ret = WatchIFReceptorUseCase.getHomeWatchIntervalData();
                boolean homeWatch = WatchIFReceptorUseCase.isEqualWatch(ret);
                observer.dateData(ret, homeWatch);
            }
        });
        task.start();
    }
    public Date getSelectedStepTrackerDate() {
        // SNS data is cleared as a side effect of reading the selected date.
        StepTrackerApplication.clearSnsData();
        return StepTrackerApplication.getSelectedStepTrackerDate();
    }
    public void decodeSNSData(Context context, Intent intent, final WatchIFReceptor.EXTGSquadSNSStepTrackerDateDataObserver observer) {
        StepTrackerApplication.decodeSNSData(context, intent, observer);
    }
    /**
     * Exits early when no SNS data has been decoded, so decodeSNSData has to run first for this
     * map to open.
     */
    public void showSNSStepTrackerMap(final Context context) {
        if (null == StepTrackerApplication.getSnsData()) {
            return;
        }

        // Uses the same "CN"/"99" rule as showStepTrackerMap, but the intent carries no date, and
        // a geo lookup error opens nothing.
        GeoDataSource.getGeoData(new GeoDataSourceOutput() {
            @Override
            public void onSuccessGetGeoData(String countryCode) {
                boolean isDomestic = false;
                switch (countryCode) {
                    case "CN": // China
                    case "99":
                        isDomestic = true;
                        break;
                }
                Intent intent = ActivityDetailDeployMapActivity.createIntent(context, isDomestic);
                context.startActivity(intent);
            }

            @Override
            public void onErrorGetGeoData(String countryCode) {
            }
        });
    }
    /**
     * The remaining on-result methods pass watch callbacks through unchanged; only the watch count
     * goes to LocationCollectionPresenter.
     */
    public void onWatchCountResults(int count, Context context) {
        LocationCollectionPresenter.onWatchCountResults(count, context);
    }
    public void onWatchStatus(int status) {
        StepTrackerApplication.onWatchStatus(status);
    }
    public void onSettingDataResults(boolean success) {
        StepTrackerApplication.onSettingDataResults(success);
    }
    public void onIntervalTimerDataResult(boolean success) {
        StepTrackerApplication.onIntervalTimerDataResult(success);
    }
    public void onStopWatchDataReuslts(boolean success) {
        StepTrackerApplication.onStopWatchDataReuslts(success);
    }
    /**
     * Returns null for null input. Otherwise it builds a new StopWatchData and leaves the input
     * untouched.
     */
    private WatchIFReceptor.StopWatchData getStopwatchSplitData(WatchIFReceptor.StopWatchData data) {
        if(null == data) {
            return null;
        }
        WatchIFReceptor.StopWatchData ret = new WatchIFReceptor.StopWatchData();
        // Each value is derived from the previous derived value and the next raw value, starting
        // from "0". Because of this chaining, every slot depends on all the slots before it.
        ret.item1Val = StepTrackerApplication.getStopwatchItemVal("0",data.item1Val);
        ret.item2Val = StepTrackerApplication.getStopwatchItemVal(ret.item1Val, data.item2Val);
        ret.item3Val = StepTrackerApplication.getStopwatchItemVal(ret.item2Val, data.item3Val);
        ret.item4Val = StepTrackerApplication.getStopwatchItemVal(ret.item3Val, data.item4Val);
        ret.item5Val = StepTrackerApplication.getStopwatchItemVal(ret.item4Val, data.item5Val);
        ret.item6Val = StepTrackerApplication.getStopwatchItemVal(ret.item5Val, data.item6Val);
        ret.item7Val = StepTrackerApplication.getStopwatchItemVal(ret.item6Val, data.item7Val);
        ret.item8Val = StepTrackerApplication.getStopwatchItemVal(ret.item7Val, data.item8Val);
        ret.item9Val = StepTrackerApplication.getStopwatchItemVal(ret.item8Val, data.item9Val);
        ret.item10Val = StepTrackerApplication.getStopwatchItemVal(ret.item9Val, data.item10Val);
        // The total is taken from the tenth chained value before any slot is blanked below.
        ret.totalTime = ret.item10Val;

        // Slots are checked from ten down to two so that each comparison sees the neighbour's
        // chained value before that neighbour is blanked. If the loop ran upward, a slot already
        // reset to the zero value would be compared instead. For example, if chained slots 9 and
        // 10 are equal, slot 10 becomes the zero value, and slot 9 is then compared with an
        // unchanged slot 8.
        if(ret.item10Val.equals(ret.item9Val)){ret.item10Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item9Val.equals(ret.item8Val)){ret.item9Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item8Val.equals(ret.item7Val)){ret.item8Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item7Val.equals(ret.item6Val)){ret.item7Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item6Val.equals(ret.item5Val)){ret.item6Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item5Val.equals(ret.item4Val)){ret.item5Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item4Val.equals(ret.item3Val)){ret.item4Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item3Val.equals(ret.item2Val)){ret.item3Val = StepTrackerApplication.getStopwatchItemVal(0);}
        if(ret.item2Val.equals(ret.item1Val)){ret.item2Val = StepTrackerApplication.getStopwatchItemVal(0);}

        // Only the enable flag is copied straight from the input.
        ret.enable = data.enable;

        // Logs the raw input and the converted result side by side, labelled "lap" and "split".
        _Log.d("lap[" + data.item1Val + "," + data.item2Val + "," + data.item3Val + "," + data.item4Val + "," + data.item5Val + "," + data.item6Val + "," + data.item7Val + "," + data.item8Val + "," + data.item9Val + "," + data.item10Val + "," + data.totalTime + "," + data.enable + "]");
        _Log.d("split["+ ret.item1Val + "," + ret.item2Val + "," + ret.item3Val + "," + ret.item4Val + "," + ret.item5Val + "," + ret.item6Val + "," + ret.item7Val + "," + ret.item8Val + "," + ret.item9Val + "," + ret.item10Val + "," + ret.totalTime + "," + ret.enable + "]");

        return ret;
    }

    public void initializeDemoData() {
        WatchIFReceptorUseCase.initializeDemoData();
    }
}
