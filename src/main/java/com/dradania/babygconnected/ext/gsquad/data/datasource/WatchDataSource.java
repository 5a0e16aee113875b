/*
 * Saves settings and stopwatch logs received from the watch into Realm under the active device id,
 * and turns the stored watch settings into the app's own entity forms. The two setting savers
 * build a new row and hand it to replace. replace deletes every row of that class for the active
 * device and inserts the new one in the same transaction, so a device ends up with one row of
 * each. Saves and deletes return early in demo mode, but the getters do not check it.
 * saveStopWatchLog writes all new runs and laps from one call in a single transaction.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchIntervalData;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchStopWatchData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 腕時計から受け取ったデータのデータソースクラス.
 * The watch's interval timer and target time are kept one per device, as the watch sent them.
 */
public class WatchDataSource {
    /**
     * Realm field names used in queries; each must match a field declared in the queried entity
     * classes, or Realm fails the query at run time.
     */
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_START_TIME = "startTime";

    /**
     * 腕時計のインターバルタイマー設定を保存.
     */
    public static void setIntervalData(WatchIFReceptor.IntervalData data) {
        // In demo mode the received setting is dropped and the stored one stays as it was.
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        WatchIntervalData entity = new WatchIntervalData();
        // A new id is taken on every save, since replace deletes the old row rather than updating
        // it.
        entity.setIntervalId(StwRealmUtils.getPrimaryNextId(WatchIntervalData.class, "intervalId"));
        // replace asks DeviceDataSource for the active id again, so the rows deleted and this
        // row's device id come from two separate calls.
        entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
        entity.setTitle(data.title);
        entity.setSetCount(data.setCount);
        // Item ids are kept as the watch sent them; getIntervalEntity adds 1 to each when
        // converting.
        entity.setItem1Id(data.item1Id);
        entity.setItem2Id(data.item2Id);
        entity.setItem3Id(data.item3Id);
        entity.setItem4Id(data.item4Id);
        entity.setItem5Id(data.item5Id);
        entity.setItem1Val(data.item1Val);
        entity.setItem2Val(data.item2Val);
        entity.setItem3Val(data.item3Val);
        entity.setItem4Val(data.item4Val);
        entity.setItem5Val(data.item5Val);
        // The watch's totals are stored but not reused, because getIntervalEntity recomputes them.
        entity.setTotalTime(data.totalTime);
        entity.setGrossTime(data.grossTime);
        replace(WatchIntervalData.class, entity);
    }

    /**
     * @return the active device's interval timer as the watch sent it, or null
     */
    public static WatchIntervalData getIntervalData() {
        return find(WatchIntervalData.class);
    }

    /**
     * 腕時計のインターバルタイマー設定をアプリの形式で取得.
     * @return a new setting of the active device (item ids counted from 1, totals recomputed), or null
     */
    public static IntervalEntity getIntervalEntity() {
        // Example: a stored item id of 0 becomes 1 and a stored 3 becomes 4, while the title, set
        // count and item times are copied unchanged.
        WatchIntervalData data = getIntervalData();
        if (data == null) {
            return null;
        }
        // The entity is created with new and is never added to Realm here, so intervalId, sortId,
        // the flags and the dates keep their Java defaults (0, false, null).
        IntervalEntity entity = new IntervalEntity();
        entity.setDeviceId(data.getDeviceId());
        entity.setTitle(data.getTitle());
        entity.setSetCount(data.getSetCount());
        entity.setItem1Id(data.getItem1Id() + 1);
        entity.setItem2Id(data.getItem2Id() + 1);
        entity.setItem3Id(data.getItem3Id() + 1);
        entity.setItem4Id(data.getItem4Id() + 1);
        entity.setItem5Id(data.getItem5Id() + 1);
        entity.setItem1Val(data.getItem1Val());
        entity.setItem2Val(data.getItem2Val());
        entity.setItem3Val(data.getItem3Val());
        entity.setItem4Val(data.getItem4Val());
        entity.setItem5Val(data.getItem5Val());
        // The totals come from adjustTotal on the filled entity rather than from the stored
        // totalTime and grossTime.
        IntervalSettingUseCase.adjustTotal(entity);
        return entity;
    }

    /**
     * Removes every stored interval row of the active device; in demo mode delete returns without
     * removing anything.
     */
    public static void deleteIntervalData() {
        delete(WatchIntervalData.class);
    }

    /**
     * 腕時計のストップウォッチ目標タイムを保存.
     */
    public static void setStopWatchData(WatchIFReceptor.StopWatchData data) {
        // Same demo-mode guard as setIntervalData: the received target time is dropped.
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        WatchStopWatchData entity = new WatchStopWatchData();
        // A new id is taken on every save for the same reason as the interval row: replace deletes
        // before it inserts.
        entity.setStopWatchId(StwRealmUtils.getPrimaryNextId(WatchStopWatchData.class, "stopWatchId"));
        entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
        entity.setItem1Val(data.item1Val);
        entity.setItem2Val(data.item2Val);
        entity.setItem3Val(data.item3Val);
        entity.setItem4Val(data.item4Val);
        entity.setItem5Val(data.item5Val);
        entity.setItem6Val(data.item6Val);
        entity.setItem7Val(data.item7Val);
        entity.setItem8Val(data.item8Val);
        entity.setItem9Val(data.item9Val);
        entity.setItem10Val(data.item10Val);
        entity.setTotalTime(data.totalTime);
        // enable is stored as sent; getStopWatchEntity turns it into targetNothing by negation.
        entity.setEnable(data.enable);
        replace(WatchStopWatchData.class, entity);
    }

    /**
     * @return the active device's target time as the watch sent it, or null
     */
    public static WatchStopWatchData getStopWatchData() {
        return find(WatchStopWatchData.class);
    }

    /**
     * 腕時計の目標タイムをアプリの形式 (H:MM:SS) で取得.
     * @return a new target time of the active device, or null
     */
    public static TargetTimeEntity getStopWatchEntity() {
        WatchStopWatchData data = getStopWatchData();
        if (data == null) {
            return null;
        }
        // Starting from the default target time keeps any field not set below at its default
        // value.
        TargetTimeEntity entity = TargetTimeSettingsUseCase.createDefaultTargetTime();
        entity.setDeviceId(data.getDeviceId());
        // Each item goes through getTargetTime, so a watch value such as "05:30" comes out in the
        // app's H:MM:SS form as "0:05:30".
        entity.setItem1Val(getTargetTime(data.getItem1Val()));
        entity.setItem2Val(getTargetTime(data.getItem2Val()));
        entity.setItem3Val(getTargetTime(data.getItem3Val()));
        entity.setItem4Val(getTargetTime(data.getItem4Val()));
        entity.setItem5Val(getTargetTime(data.getItem5Val()));
        entity.setItem6Val(getTargetTime(data.getItem6Val()));
        entity.setItem7Val(getTargetTime(data.getItem7Val()));
        entity.setItem8Val(getTargetTime(data.getItem8Val()));
        entity.setItem9Val(getTargetTime(data.getItem9Val()));
        entity.setItem10Val(getTargetTime(data.getItem10Val()));
        // A disabled target on the watch means no target in the app, so enable false gives
        // targetNothing true.
        entity.setTargetNothing(!data.isEnable());
        // The totals are recomputed from the ten converted items, not read from the stored
        // totalTime.
        TargetTimeSettingsUseCase.adjustTotal(entity);
        return entity;
    }

    public static void deleteStopWatchData() {
        delete(WatchStopWatchData.class);
    }

    /**
     * 腕時計のストップウォッチ計測ログを保存.
     * Each log becomes a run with one lap per split; a split is the elapsed time as H:MM'SS"hh,
     * and a lap the time since the split before. A run the device has already sent, by its start
     * time, is not stored again.
     */
    public static void saveStopWatchLog(List<WatchIFReceptor.StopWatchLog> logs) {
        // In demo mode no run is stored.
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        // The device id is read once, so every run and lap from this call carries the same device.
        Integer deviceId = DeviceDataSource.getActiveDeviceId();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // One transaction covers all logs, so an exception from any log cancels the runs and
            // laps already added in this call.
            realm.beginTransaction();
            for (WatchIFReceptor.StopWatchLog log : logs) {
                // A log whose start time is already stored for this device is skipped, so a
                // re-sent log adds nothing. Queries inside the transaction also see runs added
                // earlier in this loop.
                if (realm.where(StopWatchEntity.class)
                        .equalTo(DB_KEY_DEVICE_ID, deviceId)
                        .equalTo(DB_KEY_START_TIME, log.startDate)
                        .findFirst() != null) {
                    continue;
                }
                // The splits are copied before sorting so the received log's list keeps its order.
                // They must be in ascending split number because each lap is measured from the
                // split before it.
                List<WatchIFReceptor.StopWatchLogDetail> splits = new ArrayList<>(log.splitDetail);
                Collections.sort(splits, new Comparator<WatchIFReceptor.StopWatchLogDetail>() {
                    @Override
                    public int compare(WatchIFReceptor.StopWatchLogDetail a, WatchIFReceptor.StopWatchLogDetail b) {
                        return a.splitNo - b.splitNo;
                    }
                });
                // The run id is the table's highest stopwatchId plus one, or 1 when the table is
                // empty; rows added earlier in this transaction count, so runs from one call get
                // consecutive ids.
                Number maxId = realm.where(StopWatchEntity.class).max("stopwatchId");
                int stopwatchId = maxId == null ? 1 : maxId.intValue() + 1;
                // Holds the elapsed time of the previous split; starting at 0 makes the first lap
                // equal the first split.
                int previous = 0;
                for (WatchIFReceptor.StopWatchLogDetail split : splits) {
                    // Example: splits at 1 minute and at 2 minutes 30.5 seconds give laps
                    // 0:01'00"00 and 0:01'30"50, and the run's end time becomes 0:02'30"50.
                    int time = DataConverter.getStopwatchTime(split.splitDate);
                    // Lap numbers are shared by all runs and devices. Each lap gets the highest
                    // stored number plus one, queried per lap because the previous lap has just
                    // been added.
                    Number maxNo = realm.where(StopWatchDetailEntity.class).max("stopWatchDetailNo");
                    StopWatchDetailEntity detail = new StopWatchDetailEntity();
                    detail.setStopWatchDetailNo(maxNo == null ? 1 : maxNo.intValue() + 1);
                    detail.setStopwatchId(stopwatchId);
                    detail.setLapVal(DataConverter.getStopwatchString(time - previous, false));
                    detail.setDeviceId(deviceId);
                    realm.copyToRealmOrUpdate(detail);
                    previous = time;
                }
                StopWatchEntity entity = new StopWatchEntity();
                entity.setStopwatchId(stopwatchId);
                entity.setStartTime(log.startDate);
                // The lap count is the number of splits; a log with no splits gives 0 laps and an
                // end time formatted from 0.
                entity.setLapCount(splits.size());
                entity.setEndTime(DataConverter.getStopwatchString(previous, false));
                entity.setDeviceId(deviceId);
                // The country code is the one current when the log is saved.
                entity.setCountryCode(CountryCodeDataSource.getAndRefreshCountryCode(false));
                // created and updated share one Date from the save time; the run's own time is in
                // startTime.
                Date date = new Date();
                entity.setUpdated(date);
                entity.setCreated(date);
                realm.copyToRealmOrUpdate(entity);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /** "MM:SS" or "H:MM:SS" from the watch as the app's "H:MM:SS". */
    private static String getTargetTime(String watchTime) {
        return DataConverter.getTargetTimeMs(DataConverter.getTime(watchTime));
    }

    /**
     * Returns the first row of the class whose deviceId is the active device; replace keeps that
     * to one row per class.
     */
    private static <E extends RealmObject> E find(Class<E> clazz) {
        return StwRealmUtils.findFirst(clazz, DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId());
    }

    /** Stores the entity, if any, in place of the ones the active device has. */
    private static <E extends RealmObject> void replace(Class<E> clazz, E entity) {
        // The deletes and the insert commit together; on an exception both are cancelled and the
        // old rows stay.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Every row of the device is removed, not only the first, before the new one goes in.
            for (E stored : realm.where(clazz)
                    .equalTo(DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId())
                    .findAll()) {
                stored.deleteFromRealm();
            }
            // A null entity turns this into a delete only, which is how delete uses it.
            if (entity != null) {
                realm.copyToRealmOrUpdate(entity);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    private static <E extends RealmObject> void delete(Class<E> clazz) {
        // Deletes are ignored in demo mode, like saves.
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        replace(clazz, null);
    }
}
