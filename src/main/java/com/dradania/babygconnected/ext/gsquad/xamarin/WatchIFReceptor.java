package com.dradania.babygconnected.ext.gsquad.xamarin;

import android.content.Context;
import android.content.Intent;

import com.dradania.babygconnected.ext.gsquad.util._Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Watch library external IF receptor class
 * </p>
 * <p>
 * All method including this subclass on WatchIFReceptor class must be 'public'.
 * </p>
 */
public class WatchIFReceptor {
    /**
     * <p> device id; it is used when wanting to do it using dummy data </p>
     */
    public static final String DEMO_DEVICE_ID = "DEMO_DEVICE_ID";

    /**
     * <p> subclass instance; singleton pattern </p>
     */
    private static WatchIFReceptor self = null;

    /**
     * <p> get subclass instance </p>
     * @return instance
     */
    synchronized public static WatchIFReceptor getInstance() {
        // The lock on the class makes the null check and the creation one step, so two threads
        // calling at the same time still get one shared instance; once set, self is never cleared.
        if (self == null) {
            self = new WatchIFReceptor();
        }
        return self;
    }

    /**
     *  <p> Library initial processing </p>
     */
    public void libraryInitialize(Context ctx, EXTGSquadObserverGroup observer) {
        _Log.d("libraryInitialize");
        // Nothing is stored on this instance; every method here only logs and forwards to a static
        // method of WatchIFReceptorInternal, so any state lives there and all instances behave
        // alike.
        WatchIFReceptorInternal.libraryInitialize(ctx, observer);
    }

    /**
     *  <p name="SuMO">サービス実行</p><br>
     *  <p> Service startup </p>
     */
    public STWLocalManager initService(Context context, EXTGSquadWatchCountObserver observer) {
        _Log.d("initService");
        // The returned STWLocalManager carries its presenter as a plain Object, so callers must
        // cast it before use.
        return WatchIFReceptorInternal.initService(context, observer);
    }

    /**
     *  <p name="SuMO">アプリ情報送信</p>
     *  <p> Send Smartphone(APP) information to Watch </p>
     */
    public void sendAppDate(Date appTime, double offset) {
        // appTime.toString() is called directly, so a null appTime throws NullPointerException
        // here and nothing is forwarded. This method and sendIntervalTimerData log through
        // saveLog, the others through d.
        _Log.saveLog("sendAppDate>" + appTime.toString() + "/" + offset);
        WatchIFReceptorInternal.sendAppDate(appTime, offset);
    }

    /**
     *  <p name="SuMO">Actual data transmission</p>
     *  <p> Transmission of step tracker results </p>
     */
    public void sendStepTrackerDataResults(List<ExerciseHourLog> exerciseHourLog, List<ExerciseDailyLog> exerciseDailyLog, String deviceIdentifier, Context ctx) {
        // Only deviceIdentifier is logged; the lists are not touched here, so null or empty lists
        // are passed on as they are.
        _Log.d("sendStepTrackerDataResults>" + deviceIdentifier);
        WatchIFReceptorInternal.sendStepTrackerDataResults(exerciseHourLog, exerciseDailyLog, deviceIdentifier, ctx);
    }

    /**
     *  <p name="SuMO">Index timer data transmission</p>
     *  <p> Interval timer data transmission </p>
     */
    public void sendIntervalTimerData(IntervalData data, String deviceIdentifier, Context ctx) {
        // Reading data.title dereferences data, so a null data throws before the call is
        // forwarded; null String fields inside it only print as "null".
        _Log.saveLog("sendIntervalTimerData>"
                + "title:" + data.title + "/setCount:" + data.setCount
                + "/item1:" + data.item1Id + "(" + data.item1Val + ")"
                + "/item2:" + data.item2Id + "(" + data.item2Val + ")"
                + "/item3:" + data.item3Id + "(" + data.item3Val + ")"
                + "/item4:" + data.item4Id + "(" + data.item4Val + ")"
                + "/item5:" + data.item5Id + "(" + data.item5Val + ")"
                + "/total:" + data.totalTime
                + "/gross:" + data.grossTime
        );
        WatchIFReceptorInternal.sendIntervalTimerData(data, deviceIdentifier, ctx);
    }

    /**
     *  <p name="SuMO">Stopwatch data transmission</p>
     *  <p> Stopwatch data transfer</p>
     */
    public void sendStopWatchData(StopWatchData data, String deviceIdentifier, Context ctx) {
        _Log.d("sendStopWatchData>" + deviceIdentifier);
        WatchIFReceptorInternal.sendStopWatchData(data, deviceIdentifier, ctx);
    }

    /**
     *  <p name="SuMO">Stopwatch laptime data transmission</p>
     *  <p> Stopwatch laptime data transmission</p>
     */
    public void sendStopWatchLogData(List<StopWatchLog> data, String deviceIdentifier, Context ctx) {
        _Log.d("sendStopWatchLogData>" + deviceIdentifier);
        WatchIFReceptorInternal.sendStopWatchLogData(data, deviceIdentifier, ctx);
    }

    /**
     *  <p name="SuMO">行動カレンダー画面表示</p>
     *  <p> Activity calendar display </p>
     */
    public void showActivityCalendarData(Context context, String deviceIdentifier, Date date) {
        // date is joined with +, so a null date logs as "null" instead of throwing, and is passed
        // on unchanged.
        _Log.d("showActivityCalendarData>" + deviceIdentifier + ":" + date);
        WatchIFReceptorInternal.showActivityCalendarData(context, deviceIdentifier, date);
    }

    /**
     *  <p name="SuMO">Step Tracker Map screen display</p>
     *  <p> Map display </p>
     */
    public void showStepTrackerMap(Context context, String deviceIdentifier, Date date) {
        _Log.d("showStepTrackerMap>" + deviceIdentifier + ":" + date);
        WatchIFReceptorInternal.showStepTrackerMap(context, deviceIdentifier, date);
    }

    /**
     *  <p name="SuMO">Share screen display</p>
     *  <p> Share the screen display of actionable calendar  </p>
     */
    public void showStepTrackerShare(Context context, String deviceIdentifier, Date date) {
        _Log.d("showStepTrackerShare>" + deviceIdentifier + ":" + date);
        WatchIFReceptorInternal.showStepTrackerShare(context, deviceIdentifier, date);
    }

    /**
     *  <p name="SuMO">Stopwatch dialog display</p>
     *  <p> Stopwatch dialog display </p>
     */
    public void showStopWatchDialog(Context ctx, String deviceIdentifier) {
        _Log.d("showStopWatchDialog>" + deviceIdentifier);
        WatchIFReceptorInternal.showStopWatchDialog(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Stopwatch log connect dialog display</p>
     *  <p> Setting Stopwatch log data confirmation dialog display </p>
     */
    public void showStopwatchLogConnectDialog(Context ctx, String deviceIdentifier) {
        _Log.d("showStopwatchLogConnectDialog>" + deviceIdentifier);
        WatchIFReceptorInternal.showStopwatchLogConnectDialog(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Stopwatch log screen display</p>
     *  <p> Stopwatch log screen display </p>
     */
    public void showStopWatchLog(Context ctx, String deviceIdentifier) {
        _Log.d("showStopWatchLog>" + deviceIdentifier);
        WatchIFReceptorInternal.showStopWatchLog(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Stopwatch setting screen display</p>
     *  <p> Stopwatch setting screen display </p>
     */
    public void showStopWatchSetting(Context ctx, String deviceIdentifier) {
        _Log.d("showStopWatchSetting>" + deviceIdentifier);
        WatchIFReceptorInternal.showStopWatchSetting(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Index timer difference confirmation dialog display</p>
     *  <p> Interval timer difference confirmation dialog display  </p>
     */
    public void showIntervaDifferenceDialog(Context ctx, String deviceIdentifier) {
        _Log.d("showIntervaDifferenceDialog>" + deviceIdentifier);
        // External callers bind to the public name showIntervaDifferenceDialog exactly as spelled,
        // so it stays as is while the call goes to showIntervalDifferenceDialog.
        WatchIFReceptorInternal.showIntervalDifferenceDialog(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Index timer list screen display</p>
     *  <p> Interval timer list screen display  </p>
     */
    public void showIntervalList(Context ctx, String deviceIdentifier) {
        _Log.d("showIntervalList>" + deviceIdentifier);
        WatchIFReceptorInternal.showIntervalList(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Index timer details screen display</p>
     *  <p> Interval timer details screen display </p>
     */
    public void showIntervalDetail(Context ctx, String deviceIdentifier) {
        _Log.d("showIntervalDetail>" + deviceIdentifier);
        WatchIFReceptorInternal.showIntervalDetail(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Unit setting screen display</p>
     *  <p> Unit setting screen display </p>
     */
    public void showUnitSetting(Context ctx, String deviceIdentifier) {
        _Log.d("showUnitSetting>" + deviceIdentifier);
        WatchIFReceptorInternal.showUnitSetting(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Profile setting screen display</p>
     *  <p> Profile setting screen display </p>
     */
    public void showProfileSetting(Context ctx, String deviceIdentifier) {
        _Log.d("showProfileSetting>" + deviceIdentifier);
        WatchIFReceptorInternal.showProfileSetting(ctx, deviceIdentifier);
    }

    /**
     *  <p name="SuMO">Map display setting screen display</p>
     *  <p> Map display settings screen display </p>
     */
    public void showDisplayMapSetting(Context ctx, String deviceIdentifier) {
        _Log.d("showDisplayMapSetting>" + deviceIdentifier);
        WatchIFReceptorInternal.showDisplayMapSetting(ctx, deviceIdentifier);
    }

    /**
     * <p> is country is china or not</p>
     */
    public void isChinaArea(EXTGSquadChinaAreaObserver observer) {
        _Log.d("isChinaArea");
        // No value is returned; the answer reaches the caller through observer.chinaArea.
        WatchIFReceptorInternal.isChinaArea(observer);
    }

    /**
     * <p> acquire data </p>
     * @param deviceIdentifier device id
     * @param observer observer
     * @param date target date
     */
    public void getStepTrackerDateData(String deviceIdentifier,
                                       EXTGSquadStepTrackerTopObserver observer,
                                       Date date) {
        _Log.d("getStepTrackerDateData>" + deviceIdentifier);
        // The result arrives through observer.dateData, not as a return value.
        WatchIFReceptorInternal.getStepTrackerDateData(deviceIdentifier, observer, date);
    }

    /**
     * <p> acquire data </p>
     * @param deviceIdentifier device id
     * @param observer observer
     */
    public void getStopwatchData(String deviceIdentifier,
                                 EXTGSquadStopWatchTopObserver observer) {
        _Log.d("getStopwatchData>" + deviceIdentifier);
        WatchIFReceptorInternal.getStopwatchData(deviceIdentifier, observer);
    }

    /**
     * <p> acquire data </p>
     * @param deviceIdentifier device id
     * @param observer observer
     */
    public void getIntervalTimer(String deviceIdentifier,
                                 EXTGSquadIntervalTimerTopObserver observer) {
        _Log.d("getIntervalTimer>" + deviceIdentifier);
        WatchIFReceptorInternal.getIntervalTimer(deviceIdentifier, observer);
    }

    /**
     * <p> get selected date in step tracker </p>
     * @return default selected date(Date)
     */
    public Date getSelectedStepTrackerDate(String deviceIdentifier) {
        _Log.d("getSelectedStepTrackerDate>" + deviceIdentifier);
        // The ">" line logs the request and the "<" line the result, so a pair of lines brackets
        // one lookup; the Date is returned as received.
        Date date = WatchIFReceptorInternal.getSelectedStepTrackerDate(deviceIdentifier);
        _Log.d("getSelectedStepTrackerDate<" + date);
        return date;
    }

    /**
     * <p name="SuMO">Decode SNS data</p>
     * <p> Receive &amp; notify intent, extract &amp; decode retrieved data from SNS </p>
     */
    public void decodeSNSData(Context context, Intent data, EXTGSquadSNSStepTrackerDateDataObserver cb) {
        // Concatenation formats the Intent through toString, so a null Intent logs as "null";
        // decoded data comes back through cb, not as a return value.
        _Log.d("decodeSNSData>" + data);
        WatchIFReceptorInternal.decodeSNSData(context, data, cb);
    }

    /**
     *  <p name="SuMO">Display SNS step tracker map</p>
     *  <p> Display SNS step tracker map </p>
     */
    public void showSNSStepTrackerMap(Context context) {
        _Log.d("showSNSStepTrackerMap>");
        WatchIFReceptorInternal.showSNSStepTrackerMap(context);
    }

    /**
     * <p> number of watches has been acquired </p>
     * @param results count of watches
     */
    public void onWatchCountResults(int results, Context ctx){
        _Log.d("onWatchCountResults");
        // The count is forwarded as given, with no range check on results.
        WatchIFReceptorInternal.onWatchCountResults(results, ctx);
    }

    /**
     * <p> observer method</p>
     * @param results results
     * @param deviceIdentifier identifier
     */
    public void onWatchStatus(int results, String deviceIdentifier, Context ctx) {
        _Log.d("onWatchStatus>results:" + results + ",deviceIdentifier:" + deviceIdentifier);
        WatchIFReceptorInternal.onWatchStatus(results, deviceIdentifier, ctx);
    }

    public void onSettingDataResults(boolean results, String deviceIdentifier, Context ctx) {
        _Log.d("onSettingDataResults>" + deviceIdentifier + ":" + results);
        WatchIFReceptorInternal.onSettingDataResults(results, deviceIdentifier, ctx);
    }

    /**
     * External callers bind to this public name as spelled; it forwards to
     * onIntervalTimerDataResult, and unlike the other result callbacks its log line leaves out
     * results.
     */
    public void onIntervalTimerDataReuslts(boolean results, String deviceIdentifier, Context ctx) {
        _Log.d("onIntervalTimerDataReuslts>" + deviceIdentifier);
        WatchIFReceptorInternal.onIntervalTimerDataResult(results, deviceIdentifier, ctx);
    }

    public void onStopWatchDataReuslts(boolean results, String deviceIdentifier, Context ctx) {
        _Log.d("onStopWatchDataReuslts>" + deviceIdentifier + ":" + results);
        WatchIFReceptorInternal.onStopWatchDataReuslts(results, deviceIdentifier, ctx);
    }

    /**
     * <p> interface group used in this library (Basic) </p>
     */
    public interface EXTGSquadObserverGroup {
        /**
         * libraryInitialize receives this group; each getter hands over one observer, so an
         * implementation decides which object answers each kind of event.
         */
        EXTGSquadWatchStatusObserver getWatchStatusObserver();
        EXTGSquadSettingObserver getSettingObserver();
        EXTGSquadIntervalTimerObserver getIntervalTimerObserver();
        EXTGSquadStopWatchObserver getStopWatchObserver();
        EXTGSquadChinaAreaObserver getChinaAreaObserver();
        EXTGSquadWatchConnectionObserver getWatchConnectionObserver();
        EXTGSquadWatchIFObserver getWatchIFObserver();
    }

    /**
     * <p> observer interface when GoogleAnalytics is sent </p>
     */
    public interface EXTGSquadWatchIFObserver {
        /**
         * <p> observer method </p>
         */
        void sendGoogleAnalyticsScreenName(String screen_name);
    }

    /**
     * <p> observer interface when number of watches are got </p>
     */
    public interface EXTGSquadWatchCountObserver {
        /**
         * <p> observer method </p>
         */
        void getWatchCount();
    }

    /**
     * <p> observer interface notified whether the area is China </p>
     */
    public interface EXTGSquadChinaAreaObserver {
        /**
         * <p> observer method </p>
         */
        void chinaArea(boolean isChinaArea);
    }

    /**
     * <p> observer interface for keeping the connection </p>
     */
    public interface EXTGSquadWatchConnectionObserver {
        /**
         * <p> observer method </p>
         */
        void keepConnection();
    }

    /**
     * <p> observer interface when watch status is got </p>
     */
    public interface EXTGSquadWatchStatusObserver {
        /**
         * <p> observer method </p>
         */
        void getWatchStatus(String deviceIdentifier);
    }

    /**
     * <p> observer interface during setting information acquisition </p>
     */
    public interface EXTGSquadSettingObserver {
        /**
         * <p> observer method </p>
         */
        void getSettingData(ProfileSetting cls, String deviceIdentifier);
    }

    /**
     * <p> observer interface during index timer information acquisition </p>
     */
    public interface EXTGSquadIntervalTimerObserver {
        /**
         * <p> observer method </p>
         */
        void getIntervalTimerData(IntervalData cls, String deviceIdentifier);
    }

    /**
     * <p> observer interface during stopwatch information acquisition</p>
     */
    public interface EXTGSquadStopWatchObserver {
        /**
         * <p> observer method </p>
         */
        void getStopWatchData(StopWatchData cls, String deviceIdentifier);
    }

    /**
     * <p> interface for acquiring step tracker data list </p>
     */
    public interface EXTGSquadStepTrackerTopObserver {
        /**
         * <p> results acquired </p>
         * @param data data
         * @param selectedDate date data you selected first
         * @param isSelectDate requested date data results
         */
        void dateData(StepTrackerDailyData data, Date selectedDate, boolean isSelectDate);
    }

    /**
     * <p> interface for acquiring Stopwatch data list </p>
     */
    public interface EXTGSquadStopWatchTopObserver {
        /**
         * <p> results acquired </p>
         * @param data data
         * @param results acquire results
         */
        void dateData(StopWatchData data, boolean results);
    }

    /**
     * <p> interface for acquiring Interval timer data list </p>
     */
    public interface EXTGSquadIntervalTimerTopObserver {
        /**
         * <p> results acquired </p>
         * @param data data
         * @param results acquire results
         */
        void dateData(IntervalData data, boolean results);
    }

    /**
     * <p name="SuMO">Decode SNS data</p>
     * <p> Receive &amp; notify intent, extract &amp; decode retrieved data from SNS </p>
     */
    public interface EXTGSquadSNSStepTrackerDateDataObserver {
        /**
         * <p> Callback from asynchronus task </p>
         * @param errcode Error code (or Success)
         * @param data Data array
         */
        void snsStepTrackerDecodeData(int errcode, StepTrackerDailyData data);
    }

    /* -------- data class-------------------------------------------------------- */

    /**
     * <p> profile setting data </p>
     */
    public static class ProfileSetting {
        /**
         * Fields are public and unchecked; a new instance holds 0 in each until the caller sets
         * them.
         */
        public long height;     // height
        public long weight;     // weight
        public long goalStep;   // goal step
    }

    /**
     * <p> interval timer data </p>
     */
    public static class IntervalData {
        /**
         * The five item id/value pairs are fixed slots, so there is no field for a sixth item;
         * unset ints stay 0 and unset Strings stay null.
         */
        public String title;        // title
        public int setCount;        // set count
        public int item1Id;         // item1 id
        public String item1Val;     // item1 value
        public int item2Id;         // item2 id
        public String item2Val;     // item2 value
        public int item3Id;         // item3 id
        public String item3Val;     // item3 value
        public int item4Id;         // item4 id
        public String item4Val;     // item4 value
        public int item5Id;         // item5 id
        public String item5Val;     // item5 value
        public String totalTime;    // total time
        public String grossTime;    // gross time
    }

    /**
     * <p> stopwatch data </p>
     */
    public static class StopWatchData {
        /**
         * enable starts false and the ten value slots start null until filled.
         */
        public boolean enable;      // use or not
        public String totalTime;    // total time
        public String item1Val;     // item value
        public String item2Val;     // item value
        public String item3Val;     // item value
        public String item4Val;     // item value
        public String item5Val;     // item value
        public String item6Val;     // item value
        public String item7Val;     // item value
        public String item8Val;     // item value
        public String item9Val;     // item value
        public String item10Val;    // item value
    }

    /**
     * <p> laptime Stopwatch data </p>
     */
    public static class StopWatchLog {
        public Date startDate;      // start date
        /**
         * splitDetail starts null, not empty; whoever builds a StopWatchLog must assign the list.
         */
        public ArrayList<StopWatchLogDetail> splitDetail; // split detail list
    }

    /**
     * <p> split stopwatch laptime data </p>
     */
    public static class StopWatchLogDetail {
        public int splitNo;      // split item no
        public String splitDate;  // split item date
    }


    /**
     * <p> step tracker data list </p>
     */
    public static class StepTrackerDailyData {
        public Date day;                        // date of the day
        public float baseCalorie;               // basal metabolism
        public float calorie;                   // total calorie
        public int stepCount;                   // total step count
        public int targetSteps;                 // target steps
        public boolean stopwatch;               // use stopwatch or not
        public boolean interval;                // use index timer or not
        /**
         * Both lists start null, so readers must handle null as well as empty.
         */
        public List<StepTrackerHourData> hourDataList;
        public List<LocationData> listLocation;
    }

    /**
     * <p> location data </p>
     */
    public static class LocationData {
        public Date date;
        public double latitude;
        public double longitude;
        public int maxMets;
    }

    /**
     * <p> step tracker hour data </p>
     */
    public static class StepTrackerHourData {
        public int hourIndex;
        public float calorie;
        public int step1;
        public int step2;
        public int step3;
        public int step4;
        public int step5;
        public int stepCount;
        public int maxMets;
        public boolean enable;
        public boolean stopwatch;
        public boolean interval;
    }

    /**
     * <p> local manager </p>
     */
    public static class STWLocalManager {
        public Object presenter;
    }

    /**
     * <p> exercise Log </p>
     */
    public static class ExerciseHourLog {
        /** time */
        public long option;
        /** total step count */
        public long step0;
        /** sedentary behavior step */
        public long step1;
        /** slow walk step */
        public long step2;
        /** Normal walk step */
        public long step3;
        /** Fast walk step */
        public long step4;
        /** running step */
        public long exercise;
    }

    /**
     * <p> daily exercise Log </p>
     */
    public static class ExerciseDailyLog {
        /**
         * Plain long counters with no range check; unset values are 0.
         */
        public long stepDaily;      // step daily
        public long exerciseDaily;  // exercise daily
    }
}
