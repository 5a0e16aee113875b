/*
 * Keeps one stopwatch target-time record per device in the default Realm. getTargetTime returns a
 * detached copy of the active device's record. When none is stored, it returns an unsaved default
 * built by createDefaultTargetTime, with all ten item times and the total at zero. setTargetTime
 * upserts by device id in a single transaction and keeps the stored id and created date. In demo
 * mode it does nothing.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;

import io.realm.Realm;

import java.util.Date;

/**
 * ストップウォッチの目標タイムデータソースクラス.
 * One target time per device.
 */
public class TargetTimeDataSource {
    private static final String DB_KEY_TARGET_ID = "targetId";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    /** Item value of an unused item, and the total of none. */
    private static final String EMPTY_TIME = "0:00:00";

    /**
     * @return the active device's target time, or a new default one when none is stored
     */
    public static TargetTimeEntity getTargetTime() {
        // The result is a detached copy, so edits to it are kept only once it is passed to
        // setTargetTime.
        TargetTimeEntity entity = StwRealmUtils.findFirst(TargetTimeEntity.class, DB_KEY_DEVICE_ID,
                DeviceDataSource.getActiveDeviceId());
        if (entity == null) {
            entity = createDefaultTargetTime();
        }
        return entity;
    }

    /**
     * 目標タイムを保存. It replaces the device's stored target time.
     */
    public static void setTargetTime(TargetTimeEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Matched on the device id inside data, not on the active device.
            TargetTimeEntity stored = realm.where(TargetTimeEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, data.getDeviceId())
                    .findFirst();
            // Reusing the stored id makes the write replace that record rather than add a second
            // one for the device.
            if (stored != null) {
                data.setTargetId(stored.getTargetId());
                data.setCreated(stored.getCreated());
            } else {
                // A new record gets the largest target id plus one, or 1 in an empty table.
                Number maxId = realm.where(TargetTimeEntity.class).max(DB_KEY_TARGET_ID);
                data.setTargetId(maxId == null ? 1 : maxId.intValue() + 1);
            }
            data.setUpdated(new Date());
            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();
        } catch (Exception e) {
            // A failure rolls back, and with no return value the caller is not told.
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * 初期値の目標タイムを作成 (保存はしない): no target, every item empty.
     */
    public static TargetTimeEntity createDefaultTargetTime() {
        TargetTimeEntity entity = new TargetTimeEntity();
        entity.setItem1Val(EMPTY_TIME);
        entity.setItem2Val(EMPTY_TIME);
        entity.setItem3Val(EMPTY_TIME);
        entity.setItem4Val(EMPTY_TIME);
        entity.setItem5Val(EMPTY_TIME);
        entity.setItem6Val(EMPTY_TIME);
        entity.setItem7Val(EMPTY_TIME);
        entity.setItem8Val(EMPTY_TIME);
        entity.setItem9Val(EMPTY_TIME);
        entity.setItem10Val(EMPTY_TIME);
        entity.setTotalTime(EMPTY_TIME);
        // No target is set, which matches the zero times above.
        entity.setTargetNothing(true);
        entity.setEditDataFlag(false);
        entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
        // One Date serves both stamps. setTargetTime later replaces updated, and for an existing
        // record it also replaces created.
        Date date = new Date();
        entity.setUpdated(date);
        entity.setCreated(date);
        return entity;
    }
}
