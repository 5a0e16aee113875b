package com.dradania.babygconnected.ext.gsquad.util;

import android.content.Context;
import android.content.Intent;

import com.dradania.babygconnected.ext.gsquad.data.datasource.ActivityDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SharedStepTrackerModel;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.xamarin.WatchIFReceptorUseCase;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Process-wide holder for this module's context, Realm setup and the host's observers: it sends
 * requests to the watch through them and hands the watch's answers to the waiting screens. All
 * callers share one instance.
 */
public class StepTrackerApplication {
    private static final String DB_NAME = "babyg_squad.realm";

    /** Intent extra holding the shared day, as the share screen hands it on. */
    private static final String SNS_DATA_EXTRA = "data";
    /** SNS decode result: decoded. */
    private static final int SNS_DECODE_SUCCESS = 0;
    /** SNS decode result: the Intent carries no readable step data. */
    private static final int SNS_DECODE_ERROR = 1;

    /**
     * Receives whether the watch is connected, or whether a send to it succeeded.
     */
    public interface SendWatchRequestListener {
        void onReceive(boolean result);
    }

    private static StepTrackerApplication self;

    private Context mContext = null;
    private WatchIFReceptor.EXTGSquadObserverGroup mObserverGroup;
    private final List<SendWatchRequestListener> mWatchConnectedListenerList = new ArrayList<>();
    /** The send waiting for the watch's answer: its listener and what was sent. */
    private SendWatchRequestListener mSendListener;
    private Object mSendData;
    private WatchIFReceptor.StepTrackerDailyData mSelectedDailyData;
    private WatchIFReceptor.StepTrackerDailyData mSnsData;

    private StepTrackerApplication() {
    }

    /**
     * True only once a libraryInitialize call has stored a context.
     */
    public static synchronized boolean isInitialized() {
        return self != null && self.mContext != null;
    }

    /**
     * Creates the instance lazily and without a context, so isInitialized() stays false until a
     * libraryInitialize overload has run.
     */
    private static synchronized StepTrackerApplication getInstance() {
        if (self == null) {
            self = new StepTrackerApplication();
        }
        return self;
    }

    public static synchronized void libraryInitialize(Context context) {
        libraryInitialize(context, null);
    }

    /**
     * A null observer group keeps the one set by an earlier call.
     */
    public static synchronized void libraryInitialize(Context context, WatchIFReceptor.EXTGSquadObserverGroup observerGroup) {
        if (observerGroup != null) {
            getInstance().mObserverGroup = observerGroup;
        }
        getInstance().libraryInitializeInternal(context);
    }

    /**
     * Opens babyg_squad.realm with the same configuration as the other modules of the app.
     */
    private void libraryInitializeInternal(Context context) {
        mContext = context.getApplicationContext();
        Realm.init(mContext);
        RealmConfiguration realmConfiguration;
        try {
            realmConfiguration = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .migration(new CMMigration())
                    .schemaVersion(CMMigration.CURRENT_VERSION)
                    .build();
        } catch (RealmMigrationNeededException e) {
            _Log.d("" + e.getMessage());
            realmConfiguration = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(CMMigration.CURRENT_VERSION)
                    .build();
        }
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Throws when no libraryInitialize has run.
     */
    public static synchronized Context getApplicationContext() {
        if (self == null || self.mContext == null) {
            throw new IllegalStateException("Context is incomplete.");
        }
        return self.mContext;
    }

    private static synchronized WatchIFReceptor.EXTGSquadObserverGroup getObserverGroup() {
        return self == null ? null : self.mObserverGroup;
    }

    /**
     * 腕時計との接続を維持する.
     */
    public static void keepConnection() {
        WatchIFReceptor.EXTGSquadObserverGroup group = getObserverGroup();
        if (group != null && group.getWatchConnectionObserver() != null) {
            group.getWatchConnectionObserver().keepConnection();
        }
    }

    public static void sendGoogleAnalyticsScreenName(String screenName) {
        WatchIFReceptor.EXTGSquadObserverGroup group = getObserverGroup();
        if (group != null && group.getWatchIFObserver() != null) {
            group.getWatchIFObserver().sendGoogleAnalyticsScreenName(screenName);
        }
    }

    /**
     * 腕時計の接続状態を問い合わせる.
     * The listener stays registered, and hears every later status, until it is removed. Without
     * the host's status observer it hears at once that the watch is not connected.
     */
    public static void checkWatchConnected(SendWatchRequestListener listener) {
        synchronized (StepTrackerApplication.class) {
            if (!getInstance().mWatchConnectedListenerList.contains(listener)) {
                getInstance().mWatchConnectedListenerList.add(listener);
            }
        }
        WatchIFReceptor.EXTGSquadObserverGroup group = getObserverGroup();
        if (group == null || group.getWatchStatusObserver() == null) {
            listener.onReceive(false);
            return;
        }
        group.getWatchStatusObserver().getWatchStatus(DeviceDataSource.getActiveDeviceName());
    }

    public static synchronized void removeWatchConnectedListener(SendWatchRequestListener listener) {
        if (self != null) {
            self.mWatchConnectedListenerList.remove(listener);
        }
    }

    /**
     * 腕時計の接続状態を通知する. Status 2 means connected. Listeners may remove themselves while
     * they are told.
     */
    public static void onWatchStatus(int status) {
        List<SendWatchRequestListener> listeners;
        synchronized (StepTrackerApplication.class) {
            if (self == null) {
                return;
            }
            listeners = new ArrayList<>(self.mWatchConnectedListenerList);
        }
        for (SendWatchRequestListener listener : listeners) {
            listener.onReceive(status == 2);
        }
    }

    /**
     * インターバルタイマー設定を腕時計に送信する. The listener hears the result.
     */
    public static void sendIntervalTimer(IntervalEntity entity, SendWatchRequestListener listener) {
        setSend(entity, listener);
        WatchIFReceptor.EXTGSquadObserverGroup group = getObserverGroup();
        if (group == null || group.getIntervalTimerObserver() == null) {
            onIntervalTimerDataResult(false);
            return;
        }
        group.getIntervalTimerObserver().getIntervalTimerData(
                WatchIFReceptorUseCase.getWatchIntervalData(entity), DeviceDataSource.getActiveDeviceName());
    }

    /**
     * 目標タイムを腕時計に送信する. The listener hears the result.
     */
    public static void sendStopWatch(TargetTimeEntity entity, SendWatchRequestListener listener) {
        setSend(entity, listener);
        WatchIFReceptor.EXTGSquadObserverGroup group = getObserverGroup();
        if (group == null || group.getStopWatchObserver() == null) {
            onStopWatchDataReuslts(false);
            return;
        }
        group.getStopWatchObserver().getStopWatchData(
                WatchIFReceptorUseCase.getWatchStopWatchData(entity), DeviceDataSource.getActiveDeviceName());
    }

    /**
     * プロフィールを腕時計に送信する: height in cm, weight in kg and the daily step target, as
     * whole numbers. The listener hears the result.
     */
    public static void sendProfile(ProfileEntity entity, SendWatchRequestListener listener) {
        setSend(entity, listener);
        WatchIFReceptor.EXTGSquadObserverGroup group = getObserverGroup();
        if (group == null || group.getSettingObserver() == null) {
            onSettingDataResults(false);
            return;
        }
        WatchIFReceptor.ProfileSetting setting = new WatchIFReceptor.ProfileSetting();
        setting.height = Math.round(Float.parseFloat(ProfileSettingUseCase.getHeightCm(entity)));
        setting.weight = Math.round(Float.parseFloat(ProfileSettingUseCase.getWeightKg(entity)));
        setting.goalStep = entity.getTargetSteps();
        group.getSettingObserver().getSettingData(setting, DeviceDataSource.getActiveDeviceName());
    }

    /**
     * On success the sent setting is recorded as the one on the watch.
     */
    public static void onIntervalTimerDataResult(boolean result) {
        Object[] send = takeSend(IntervalEntity.class);
        if (send == null) {
            return;
        }
        if (result) {
            IntervalSettingUseCase.setSendDataFlag((IntervalEntity) send[1]);
        }
        ((SendWatchRequestListener) send[0]).onReceive(result);
    }

    /**
     * On success the sent target time is stored as the one on the watch.
     */
    public static void onStopWatchDataReuslts(boolean result) {
        Object[] send = takeSend(TargetTimeEntity.class);
        if (send == null) {
            return;
        }
        if (result) {
            TargetTimeEntity entity = (TargetTimeEntity) send[1];
            entity.setEditDataFlag(true);
            TargetTimeSettingsUseCase.setTargetTime(entity);
        }
        ((SendWatchRequestListener) send[0]).onReceive(result);
    }

    public static void onSettingDataResults(boolean result) {
        Object[] send = takeSend(ProfileEntity.class);
        if (send != null) {
            ((SendWatchRequestListener) send[0]).onReceive(result);
        }
    }

    private static synchronized void setSend(Object data, SendWatchRequestListener listener) {
        getInstance().mSendData = data;
        getInstance().mSendListener = listener;
    }

    /**
     * @return the waiting send's listener and data, if it sent that kind of data; it no longer waits
     */
    private static synchronized Object[] takeSend(Class<?> kind) {
        if (self == null || self.mSendListener == null || !kind.isInstance(self.mSendData)) {
            return null;
        }
        Object[] send = {self.mSendListener, self.mSendData};
        self.mSendListener = null;
        self.mSendData = null;
        return send;
    }

    /**
     * 区間の累計を腕時計の形式で返す: the earlier split plus this lap.
     */
    public static String getStopwatchItemVal(String prevSplit, String lap) {
        return getStopwatchItemVal(DataConverter.getTime(prevSplit) + DataConverter.getTime(lap));
    }

    /**
     * @return the seconds as "MM:SS", or "H:MM:SS" from one hour on
     */
    public static String getStopwatchItemVal(int seconds) {
        String value = DataConverter.getTargetTimeMs(seconds);
        return value.startsWith("0:") ? value.substring(2) : value;
    }

    public static synchronized void setSelectedDailyData(WatchIFReceptor.StepTrackerDailyData data) {
        getInstance().mSelectedDailyData = data;
    }

    /**
     * @return the day picked in the activity calendar, or null
     */
    public static synchronized Date getSelectedStepTrackerDate() {
        if (self == null || self.mSelectedDailyData == null) {
            return null;
        }
        return self.mSelectedDailyData.day;
    }

    public static synchronized WatchIFReceptor.StepTrackerDailyData getSnsData() {
        return self == null ? null : self.mSnsData;
    }

    public static synchronized void clearSnsData() {
        if (self != null) {
            self.mSnsData = null;
        }
    }

    private static synchronized void setSnsData(WatchIFReceptor.StepTrackerDailyData data) {
        getInstance().mSnsData = data;
    }

    /**
     * 共有された歩数データを復元する.
     * The Intent's "data" extra is the day as shared (SharedStepTrackerModel in JSON).
     * On another thread it is decoded into the day's data, kept as the SNS data and handed to the
     * observer with code 0; data that can't be read gives code 1 and null.
     */
    public static void decodeSNSData(Context context, final Intent intent,
                                     final WatchIFReceptor.EXTGSquadSNSStepTrackerDateDataObserver observer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WatchIFReceptor.StepTrackerDailyData data = null;
                try {
                    SharedStepTrackerModel model = new Gson().fromJson(
                            intent.getStringExtra(SNS_DATA_EXTRA), SharedStepTrackerModel.class);
                    data = getDailyData(model);
                } catch (RuntimeException e) {
                    _Log.e("decodeSNSData", e);
                }
                setSnsData(data);
                observer.snsStepTrackerDecodeData(data != null ? SNS_DECODE_SUCCESS : SNS_DECODE_ERROR, data);
            }
        }).start();
    }

    /**
     * Rebuilds the day's data from the shared form: hourly steps from the half hours, and the
     * route with each point's highest intensity. Null when the model holds no date.
     */
    private static WatchIFReceptor.StepTrackerDailyData getDailyData(SharedStepTrackerModel model) {
        if (model == null || model.getMeasureDate() == null) {
            return null;
        }
        WatchIFReceptor.StepTrackerDailyData data = new WatchIFReceptor.StepTrackerDailyData();
        data.day = CalendarUtil.getSnsActivityDetailTitleDate(model.getMeasureDate());
        if (data.day == null) {
            return null;
        }
        data.stepCount = (int) model.getDaySteps();
        data.targetSteps = (int) model.getTargetSteps();
        data.calorie = model.getDayCalorie();
        data.baseCalorie = model.getDayBaseCalorie();

        List<WatchIFReceptor.StepTrackerHourData> halfHours = new ArrayList<>();
        for (SharedStepTrackerModel.HourModel hour : model.getHourList()) {
            WatchIFReceptor.StepTrackerHourData halfHour = new WatchIFReceptor.StepTrackerHourData();
            halfHour.hourIndex = hour.getHourIndex();
            halfHour.step1 = (int) hour.getStep1();
            halfHour.step2 = (int) hour.getStep2();
            halfHour.step3 = (int) hour.getStep3();
            halfHour.step4 = (int) hour.getStep4();
            halfHour.step5 = (int) hour.getStep5();
            halfHour.stepCount = halfHour.step1 + halfHour.step2 + halfHour.step3 + halfHour.step4 + halfHour.step5;
            int[] steps = {halfHour.step1, halfHour.step2, halfHour.step3, halfHour.step4, halfHour.step5};
            for (int level = 0; level < steps.length; level++) {
                if (steps[level] > 0) {
                    halfHour.maxMets = level + 1;
                }
            }
            halfHour.calorie = hour.getCalorie();
            halfHour.enable = halfHour.stepCount > 0;
            halfHours.add(halfHour);
        }
        data.hourDataList = new ArrayList<>();
        for (int i = 0; i + 1 < halfHours.size(); i += 2) {
            data.hourDataList.add(ActivityDataSource.combineHourData(i / 2, halfHours.get(i), halfHours.get(i + 1)));
        }

        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        SimpleDateFormat format = new SimpleDateFormat(SharedStepTrackerModel.LOCATION_DATE_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        data.listLocation = new ArrayList<>();
        for (SharedStepTrackerModel.LocationModel location : model.getLocationList()) {
            WatchIFReceptor.LocationData point = new WatchIFReceptor.LocationData();
            try {
                point.date = format.parse(location.getDate());
            } catch (ParseException e) {
                return null;
            }
            point.latitude = location.getLat();
            point.longitude = location.getLon();
            calendar.setTime(point.date);
            int index = CalendarUtil.getHourIndex(calendar);
            for (WatchIFReceptor.StepTrackerHourData halfHour : halfHours) {
                if (halfHour.hourIndex == index) {
                    point.maxMets = halfHour.maxMets;
                }
            }
            data.listLocation.add(point);
        }
        return data;
    }
}
