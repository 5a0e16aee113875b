/*
 * Connects the watch interface types in WatchIFReceptor with the app's data sources, all through
 * static methods with no fields of their own beyond two flag masks. Incoming calls store the app
 * date offset, step and exercise logs, and interval and stopwatch settings and logs. Outgoing
 * calls build daily step data and convert saved interval and target-time settings into the watch's
 * text format. The offsets saved by sendAppDate through HomeSettingSource are read later by
 * sendStepTrackerDataResults and getStepTrackerDateData, so the values those two methods compute
 * depend on what sendAppDate last stored.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.xamarin;

import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.StepTrackerDailyDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.StepTrackerDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.TargetTimeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchConnectedDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchIntervalData;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchStopWatchData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class WatchIFReceptorUseCase {

    /**
     * Bit masks tested against ExerciseHourLog.option: bit 0 marks the entry as a stopwatch entry
     * and bit 1 as an interval entry, and both can be set at once.
     */
    private static final int STEP_TRACKER_OPTION_STOPWATCH = (1 << 0);
    private static final int STEP_TRACKER_OPTION_INTERVAL  = (1 << 1);

    /**
     *  @brief    G-SQUAD側に現在日時情報を送信
     *  @param    date, zoneOffset
     *  @return   none
     */
    public static void sendAppDate(Date date , double zoneOffset) {

        // Stores the diff time derived from the given date; the step tracker methods below
        // subtract the value read back from getDiffTime from the current clock.
        HomeSettingSource.setDiffTime(date);

        // 分単位のオフセットを整数に切り捨ててからミリ秒に変換する
        HomeSettingSource.setTimeZoneMilliseconds((long)zoneOffset * 60 * 1000);
    }

    /**
     * （StepTrackerData）
     * @brief    時間毎と日毎のデータを格納して受け取る
     * @param    library_log   時間毎歩数と運動量のデータ
     * @param    library_dilily_log   日毎歩数と運動量のデータ
     * @return   none
     */
    public static void sendStepTrackerDataResults(List<WatchIFReceptor.ExerciseHourLog> library_log, List<WatchIFReceptor.ExerciseDailyLog> library_dilily_log ) {

        WatchIFReceptor.ExerciseHourLog  hour_data = null;
        WatchIFReceptor.ExerciseDailyLog daily_data = null;

        // The calendar for the hourly logs runs on UTC with a zero raw offset, so its minute and
        // hour fields are UTC fields and no local zone shift is applied to the half-hour stamps.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(0);
        Calendar cal = Calendar.getInstance(tz);
        int minute = 0;

        // Uses the current clock minus the stored diff time; this adjusted instant is also
        // recorded as the device's last update time before it is rounded below.
        long current_time = System.currentTimeMillis();
        current_time -= HomeSettingSource.getDiffTime();
        // 端末と活動量計との同期時間
        cal.setTimeInMillis(current_time);
        DeviceDataSource.setLastUpdate(cal.getTime());

        // 直前の30分区切りの時刻に丸める
        minute = cal.get(Calendar.MINUTE);
        // Worked examples: at 10:45 the minute becomes 0 and the time 10:00, while at 10:15 the
        // hour steps back and the time becomes 9:30, so the first entry is stamped with the start
        // of the last full half-hour slot.
        if (minute >= 30) {
            minute = 0;
        } else {
            minute = 30;
            cal.add(Calendar.HOUR_OF_DAY, -1);
        }

        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // library_log is taken newest first: each entry gets the current stamp, and the calendar
        // then steps back 30 minutes, so the third entry from 10:00 is stamped 9:00.
        for ( Iterator<WatchIFReceptor.ExerciseHourLog> it = library_log.iterator() ; it.hasNext() ; ) {
            hour_data  = it.next();

            StepTrackerEntity step     = StepTrackerDataSource.createDefaultData();
            step.setMeasureDate(new Date(cal.getTimeInMillis()));
            minute = cal.get(Calendar.MINUTE);
            // The stamp should only ever fall on minute 0 or 30, so any other minute is written to
            // the debug log.
            if(minute == 0 || minute == 30){
            } else {
                _Log.d("#####"+minute+"#####");
            }
            _Log.saveLog(step.getMeasureDate().toString() + "["+hour_data.step0+","+hour_data.step1+","+hour_data.step2+","+
                    hour_data.step3 +","+hour_data.step4+","+hour_data.exercise+","+hour_data.option+"]");
            // Each watch value from step0 to step4 is stored one slot higher, in Step1 to Step5,
            // and any value of zero or below is stored as 0.
            if(hour_data.step0>0) {
                step.setStep1(hour_data.step0);
            } else {
                step.setStep1(0);
            }
            if(hour_data.step1>0) {
                step.setStep2(hour_data.step1);
            } else {
                step.setStep2(0);
            }
            if(hour_data.step2>0) {
                step.setStep3(hour_data.step2);
            } else {
                step.setStep3(0);
            }
            if(hour_data.step3>0) {
                step.setStep4(hour_data.step3);
            } else {
                step.setStep4(0);
            }
            if(hour_data.step4>0) {
                step.setStep5(hour_data.step4);
            } else {
                step.setStep5(0);
            }
            if(hour_data.exercise>0) {
                step.setExValue(hour_data.exercise);
            } else {
                step.setExValue(0);
            }

            // The flags are set only when option is positive; with 0 or a negative option the
            // defaults from createDefaultData stay in place.
            if(hour_data.option>0) {
                if( (hour_data.option & STEP_TRACKER_OPTION_STOPWATCH) != 0 ) {
                    step.setStopwatch(true);
                } else {
                    step.setStopwatch(false);
                }
                if( (hour_data.option & STEP_TRACKER_OPTION_INTERVAL) != 0 )  {
                    step.setInterval(true);
                } else {
                    step.setInterval(false);
                }
            }
            // Each entry is saved as it is read, so if a later entry fails, the earlier ones are
            // already stored.
            StepTrackerDataSource.setStepTrackerData(step);

            // 30分ずつ遡る
            cal.add(Calendar.MINUTE, -30);
        }
        // 日毎のデータはローカル時間の前日0:00から1日ずつ遡って設定する
        cal.setTime(new Date( System.currentTimeMillis() - HomeSettingSource.getDiffTime()
                + HomeSettingSource.getTimeZoneMilliseconds()));

        // The stored zone milliseconds were added before this, so on the UTC calendar these fields
        // act as local fields: local 2:00 on the 5th becomes 0:00 on the 5th and then 0:00 on the
        // 4th, the date given to the first daily entry.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, -1);
        for ( Iterator<WatchIFReceptor.ExerciseDailyLog> it = library_dilily_log.iterator() ; it.hasNext() ; ) {
            daily_data = it.next();
            _Log.saveLog(cal.getTime().toString() + "["+daily_data.stepDaily+","+daily_data.exerciseDaily+"]");

            // An entry is skipped only when both steps and exercise are negative; the calendar
            // still steps back one day for every entry, so each stored date matches the entry's
            // place in the list.
            if ( daily_data.stepDaily >= 0 || daily_data.exerciseDaily >= 0 ) {
                StepTrackerDailyEntity step = StepTrackerDailyDataSource.createDefaultData ( );
                step.setMeasureDate ( new Date( cal.getTimeInMillis () ) );
                step.setSteps ( daily_data.stepDaily );
                step.setExValue ( daily_data.exerciseDaily );
                StepTrackerDailyDataSource.setStepTrackerDailyData(step);
            }
            cal.add( Calendar.DATE, -1);
        }
    }

    /**
     *  @brief    StepTracker画面でのインターバル設定変更データを格納して受け取る
     *  @param    mLibIntervalData  インターバルタイマーの設定データ
     *  @return   none
     */
    public static void sendIntervalTimerData(WatchIFReceptor.IntervalData mLibIntervalData) {
        // Hands the watch's interval settings to WatchDataSource; isEqualWatch for IntervalData
        // later compares against what getIntervalData returns.
        WatchDataSource.setIntervalData ( mLibIntervalData );
    }

    /**
     *  @brief    StepTracker画面でのストップウォッチ設定変更データ及びターゲットタイムを格納して受け取る
     *  @param    mLibStopWatchLog  ストップウォッチの設定データ
     *  @return   none
     */
    public static void sendStopWatchData(WatchIFReceptor.StopWatchData mLibStopWatchLog) {
        // Hands the watch's stopwatch settings to WatchDataSource, where getStopWatchData later
        // reads them for change checks.
        WatchDataSource.setStopWatchData ( mLibStopWatchLog );
    }

    /**
     *  @brief    StepTracker画面でのストップウォッチログデータを格納して受け取る
     *  @param    list  ストップウォッチ測定データ
     *  @return   none
     */
    public static void sendStopWatchLogData(List<WatchIFReceptor.StopWatchLog> list) {
        // Passes the whole stopwatch log list to WatchDataSource in a single call.
        WatchDataSource.saveStopWatchLog ( list );
    }

    /**
     *  @brief    デモモードを設定
     *  @param    demoMode  デモモード (Trueにすると、デモ用のデータで画面を更新する)
     */
    public static void setDemoMode(boolean demoMode) {
        // Only the flag is stored here; the demo data itself is built by initializeDemoData.
        DemoDataSource.setDemoMode(demoMode);
    }

    public static void initializeDemoData() {
        DemoDataSource.initializeDemoData();
    }

    /**
     *  @brief    画面の日毎のデータを格納して受け取る
     *  @param    dDate               指定日
     *  @return   WatchIFReceptor.StepTrackerDailyData  日毎のデータを返す
     */
    public static WatchIFReceptor.StepTrackerDailyData getStepTrackerDateData(Date dDate) {

        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The zone's raw offset is set to the stored zone milliseconds, cast to int, so the
        // calendar's year, month and day below are local fields.
        tz.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());
        Calendar calendar = Calendar.getInstance(tz);
        // A null date means the current clock minus the stored diff time; otherwise the given date
        // is used as it is.
        if(dDate==null) {
            calendar.setTimeInMillis( System.currentTimeMillis() - HomeSettingSource.getDiffTime() );
        } else {
            calendar.setTime(dDate);
        }

        long openSec = ActivityDataCache.getCalorieCountLastTime();

        // The month is passed as Calendar.MONTH gives it, zero-based, so January is 0.
        WatchIFReceptor.StepTrackerDailyData targetUserInfo = ActivityDataCache.getActivityDayModel(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), openSec);

        return targetUserInfo;
    }

    /**
     *  @brief    インターバルタイマー画面の表示変数を設定
     *  @return   WatchIFReceptor.IntervalData  設定変数を返す
     */
    public static WatchIFReceptor.IntervalData getHomeWatchIntervalData() {

        // Returns null when IntervalSettingUseCase has no data to send, and only converts when it
        // does.
        IntervalEntity           data = IntervalSettingUseCase.getSendData();
        if(data == null) {
            return null;
        }

        return getWatchIntervalData(data);
    }

    /**
     *  @brief    インターバルタイマー設定を腕時計の形式に変換
     *  @param    data  インターバルタイマー設定
     *  @return   WatchIFReceptor.IntervalData  腕時計の形式の設定
     */
    public static WatchIFReceptor.IntervalData getWatchIntervalData(IntervalEntity data) {

        WatchIFReceptor.IntervalData mLibIntervalData = new WatchIFReceptor.IntervalData();

        mLibIntervalData.title      = data.getTitle();
        mLibIntervalData.setCount   = data.getSetCount();
        // Each item ID is sent one lower than it is stored, so a stored ID of 1 becomes 0.
        mLibIntervalData.item1Id    = data.getItem1Id() - 1;
        mLibIntervalData.item2Id    = data.getItem2Id() - 1;
        mLibIntervalData.item3Id    = data.getItem3Id() - 1;
        mLibIntervalData.item4Id    = data.getItem4Id() - 1;
        mLibIntervalData.item5Id    = data.getItem5Id() - 1;

        mLibIntervalData.item1Val = getItemVal(data.getItem1Val());
        mLibIntervalData.item2Val = getItemVal(data.getItem2Val());
        mLibIntervalData.item3Val = getItemVal(data.getItem3Val());
        mLibIntervalData.item4Val = getItemVal(data.getItem4Val());
        mLibIntervalData.item5Val = getItemVal(data.getItem5Val());
        // Apostrophes and double quotes become colons before the call: 1'30" turns into 1:30:, and
        // getTotalVal then removes the trailing colon to give 1:30.
        mLibIntervalData.totalTime = getTotalVal(data.getTotalTime().replaceAll("\'", ":").replaceAll("\"", ":"));
        mLibIntervalData.grossTime = getTotalVal(data.getGrossTime().replaceAll("\'", ":").replaceAll("\"", ":"));

        _Log.d("lap["+mLibIntervalData.title +","+
                mLibIntervalData.setCount +","+
                mLibIntervalData.item1Id +","+
                mLibIntervalData.item2Id +","+
                mLibIntervalData.item3Id +","+
                mLibIntervalData.item4Id +","+
                mLibIntervalData.item5Id +","+

                mLibIntervalData.item1Val +","+
                mLibIntervalData.item2Val +","+
                mLibIntervalData.item3Val +","+
                mLibIntervalData.item4Val +","+
                mLibIntervalData.item5Val +","+
                mLibIntervalData.totalTime +","+
                mLibIntervalData.grossTime +"]");

        return mLibIntervalData;
    }

    /**
     * Removes a leading 0: first, then turns each apostrophe and double quote into a colon:
     * 0:05'30" becomes 05:30:, and the trailing colon stays. A value such as 0'05 keeps its
     * leading zero, because the check runs before the replacement. An itemData of null is not
     * handled here.
     */
    private static String getItemVal(String itemData) {
        // 0時間が入力されている場合は、先頭部分の 0: を削除する
         if (itemData.startsWith("0:")) {
            itemData = itemData.substring(2);
        }

        itemData = itemData.replaceAll("\'", ":");

        itemData = itemData.replaceAll("\"", ":");

        return itemData;
    }

    /**
     * Removes at most one trailing colon, before getItemVal's own steps, so 0:12: becomes 0:12 and
     * then 12.
     */
    private static String getTotalVal(String itemData) {
        // 最後に":"が入力されている場合は、":"を削除する
        if (itemData.endsWith(":")) {
            itemData = itemData.substring(0, itemData.length()-1);
        }

        return getItemVal(itemData);
    }

    /**
     *  @brief    ストップウォッチ画面の表示変数を設定
     *  @return   WatchIFReceptor.StopWatchData  設定変数を返す
     */
    public static WatchIFReceptor.StopWatchData getHomeWatchStopWatchData() {

        // Returns null unless the stored target time has its edit flag set, so target times that
        // were never edited are not sent.
        TargetTimeEntity data = TargetTimeDataSource.getTargetTime();

        if(!data.isEditDataFlag()) {
            return null;
        }

        return getWatchStopWatchData(data);
    }

    /**
     *  @brief    目標タイムを腕時計の形式に変換
     *  @param    data  目標タイム設定
     *  @return   WatchIFReceptor.StopWatchData  腕時計の形式の設定
     */
    public static WatchIFReceptor.StopWatchData getWatchStopWatchData(TargetTimeEntity data) {

        WatchIFReceptor.StopWatchData mLibStopWatchData = new WatchIFReceptor.StopWatchData();

        mLibStopWatchData.item1Val = getItemVal(data.getItem1Val());
        mLibStopWatchData.item2Val = getItemVal(data.getItem2Val());
        mLibStopWatchData.item3Val = getItemVal(data.getItem3Val());
        mLibStopWatchData.item4Val = getItemVal(data.getItem4Val());
        mLibStopWatchData.item5Val = getItemVal(data.getItem5Val());
        mLibStopWatchData.item6Val = getItemVal(data.getItem6Val());
        mLibStopWatchData.item7Val = getItemVal(data.getItem7Val());
        mLibStopWatchData.item8Val = getItemVal(data.getItem8Val());
        mLibStopWatchData.item9Val = getItemVal(data.getItem9Val());
        mLibStopWatchData.item10Val = getItemVal(data.getItem10Val());
        // The total goes through getItemVal rather than getTotalVal, so any colon left at the end
        // after the quote replacement stays in the result.
        mLibStopWatchData.totalTime = getItemVal(data.getTotalTime());
        // enable is true whenever the entity does not report isTargetNothing.
        mLibStopWatchData.enable = !data.isTargetNothing();

        return mLibStopWatchData;
    }

    /**
     *  @brief   現在のインターバルタイムの設定を取得して変化があるかどうかを判定
     *  @param   data インターバルタイムの設定
     *  @return  結果 (True : 違う(設定が更新されている), False : 同じ、または情報無し)
     */
    public static boolean isEqualWatch(WatchIFReceptor.IntervalData data) {
        boolean changed = false;

        // Stays false when nothing has been stored from the watch; otherwise true when equals on
        // the stored interval data rejects the given data.
        WatchIntervalData interval = WatchDataSource.getIntervalData ();
        // WatchIntervalDataを取得出来た場合はデータを比較して変化を見る。（取得できない場合は本体からのデータを受け取っていないので情報無し）
        if ( interval != null ) {
           changed = !interval.equals ( data );
        }
        return changed;
    }

    /**
     *  @brief   現在のストップウォッチの設定を取得して変化があるかどうかを判定
     *  @param   data ストップウォッチの設定
     *  @return  結果 (True : 違う(設定が更新されている), False : 同じ、または情報無し)
     */
    public static boolean isEqualWatch(WatchIFReceptor.StopWatchData data) {
        boolean changed = false;

        // Same rule as the interval version: false when no stopwatch data is stored, otherwise the
        // negation of equals on the stored data.
        WatchStopWatchData stopWatch = WatchDataSource.getStopWatchData ();
        // WatchStopWatchDataを取得出来た場合はデータを比較して変化を見る。（取得できない場合は本体からのデータを受け取っていないので情報無し）
        if ( stopWatch != null ) {
            changed = !stopWatch.equals ( data );
        }

        return changed;
    }

    /**
     * @method  setFirstGuideDialogThrough ( 初回起動後最初の画面でのガイドダイアログ表示フラグの登録処理
     */
    public static void setFirstGuideDialogThrough(boolean isThought) {
        // Passes the flag straight to WatchConnectedDataSource.
        WatchConnectedDataSource.setFirstGuideDialogThrough( isThought );
    }

    /**
     * @method  isFirstGuideDialogThrough ()
     * @return  boolean         初回起動後最初の画面でのガイドダイアログ表示フラグ
     */
    public static boolean isFirstGuideDialogThrough() {
        // Reads back the flag stored by setFirstGuideDialogThrough.
        return WatchConnectedDataSource.isFirstGuideDialogThrough();
    }

}
