/*
 * Reads and stores interval timer settings per device in Realm. Reads filter by the active device
 * and skip settings with the delete flag, returning detached copies that stay usable after the
 * realm is closed; removal only sets that flag. Every store goes through write, which can first
 * take the on-watch mark from the device's other settings, so at most one setting per device
 * carries it after such a write. In demo mode each store returns at once, reporting success where
 * a result is returned.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * インターバルタイマー設定データソースクラス.
 * Deleted settings stay stored with the delete flag set.
 */
public class IntervalDataSource {
    private static final String DB_KEY_INTERVAL_ID = "intervalId";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_SORT_ID = "sortId";
    private static final String DB_KEY_SEND_DATA_FLAG = "sendDataFlag";
    private static final String DB_KEY_DELETE = "delete";
    /** Item value of an unused item. */
    private static final String EMPTY_ITEM_VAL = "00:00";

    /**
     * アクティブな端末のインターバル設定一覧を取得 (並び順).
     */
    public static List<IntervalEntity> getIntervalList() {
        // Returned empty when the query fails.
        List<IntervalEntity> list = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Ties in sortId are broken by intervalId, so the order stays stable when two settings
            // share a position.
            list = realm.copyFromRealm(realm.where(IntervalEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId())
                    .equalTo(DB_KEY_DELETE, false)
                    .findAllSorted(DB_KEY_SORT_ID, Sort.ASCENDING, DB_KEY_INTERVAL_ID, Sort.ASCENDING));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return list;
    }

    /**
     * @return the setting of that id, or null
     */
    public static IntervalEntity getIntervalData(int intervalId) {
        return StwRealmUtils.findFirst(IntervalEntity.class, DB_KEY_INTERVAL_ID, intervalId);
    }

    /**
     * 初期値のインターバル設定を作成 (保存はしない).
     * It carries the next free id and the next sort position: one set of empty items.
     */
    public static IntervalEntity createDefaultIntervalData() {
        IntervalEntity entity = new IntervalEntity();
        entity.setIntervalId(StwRealmUtils.getPrimaryNextId(IntervalEntity.class, DB_KEY_INTERVAL_ID));
        entity.setTitle("");
        entity.setSetCount(1);
        entity.setItem1Val(EMPTY_ITEM_VAL);
        entity.setItem2Val(EMPTY_ITEM_VAL);
        entity.setItem3Val(EMPTY_ITEM_VAL);
        entity.setItem4Val(EMPTY_ITEM_VAL);
        entity.setItem5Val(EMPTY_ITEM_VAL);
        IntervalSettingUseCase.adjustTotal(entity);
        // Position after the active device's current settings: with three of them it gets 3.
        entity.setSortId(getIntervalList().size());
        entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
        Date date = new Date();
        entity.setUpdated(date);
        entity.setCreated(date);
        return entity;
    }

    /**
     * 共有用の初期値のインターバル設定を作成 (保存はしない).
     */
    public static IntervalEntity createSharedIntervalData() {
        IntervalEntity entity = createDefaultIntervalData();
        entity.setCardFlag(true);
        return entity;
    }

    /**
     * インターバル設定を保存 (追加または更新).
     */
    public static boolean setIntervalData(IntervalEntity data) {
        // The passed object is left unchanged and nothing is stored.
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        data.setUpdated(new Date());
        return write(data, false);
    }

    /**
     * 端末を指定してインターバル設定を追加.
     * It goes to the end of the list. A setting that is on the watch takes that mark from the
     * others.
     */
    public static void insertIntervalData(IntervalEntity data, int deviceId) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        data.setDeviceId(deviceId);
        // Deleted settings are not counted and the rest keep their positions: with sortIds 0, 1
        // and 2 and the one at 1 deleted, the count is 2, so the new setting shares 2 and
        // getIntervalList orders the pair by intervalId.
        data.setSortId(getIntervalCount(deviceId));
        Date date = new Date();
        data.setUpdated(date);
        data.setCreated(date);
        // Only a setting that arrives already marked as on the watch clears the mark of the
        // others.
        write(data, data.isSendDataFlag());
    }

    /**
     * 共有されたインターバル設定を追加.
     */
    public static void insertSharedIntervalData(IntervalEntity data) {
        // The card flag is set on the passed object even in demo mode, where insertIntervalData
        // then stores nothing.
        data.setCardFlag(true);
        insertIntervalData(data, DeviceDataSource.getActiveDeviceId());
    }

    /**
     * 腕時計に送信したインターバル設定を記録.
     * This setting is marked as the one on the watch, and the others lose that mark.
     */
    public static boolean setSendDataFlag(IntervalEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        data.setSendDataFlag(true);
        data.setSendDataDate(new Date());
        data.setUpdated(new Date());
        return write(data, true);
    }

    /**
     * @return the active device's setting that is on the watch, or null
     */
    public static IntervalEntity getSendData() {
        IntervalEntity entity = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Uses findFirst, so if several settings carry the mark only one is returned.
            IntervalEntity stored = realm.where(IntervalEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId())
                    .equalTo(DB_KEY_SEND_DATA_FLAG, true)
                    .equalTo(DB_KEY_DELETE, false)
                    .findFirst();
            if (stored != null) {
                // Copied because the managed object becomes unusable once the realm is closed.
                entity = realm.copyFromRealm(stored);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return entity;
    }

    /**
     * インターバル設定を削除 (削除フラグを立てる).
     */
    public static boolean removeIntervalData(IntervalEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        // The record stays stored and keeps its sortId.
        data.setDelete(true);
        data.setUpdated(new Date());
        return write(data, false);
    }

    /**
     * @return the number of the device's settings that are not deleted
     */
    private static int getIntervalCount(int deviceId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            return (int) realm.where(IntervalEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, deviceId)
                    .equalTo(DB_KEY_DELETE, false)
                    .count();
        } catch (Exception e) {
            e.printStackTrace();
            // Also the result when the count fails, which places the new setting first.
            return 0;
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Stores the setting; with clearSendData the device's other settings lose the on-watch mark.
     */
    private static boolean write(IntervalEntity data, boolean clearSendData) {
        boolean isSuccess = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // The clearing runs before data is stored, and it also clears the stored row of data
            // itself, which the later copyToRealmOrUpdate sets again; deleted settings are cleared
            // as well.
            if (clearSendData) {
                for (IntervalEntity other : realm.where(IntervalEntity.class)
                        .equalTo(DB_KEY_DEVICE_ID, data.getDeviceId())
                        .equalTo(DB_KEY_SEND_DATA_FLAG, true)
                        .findAll()) {
                    other.setSendDataFlag(false);
                    realm.copyToRealmOrUpdate(other);
                }
            }
            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();
        } catch (Exception e) {
            // Cancelling also discards any marks cleared above, so the previous on-watch setting
            // keeps its mark.
            isSuccess = false;
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return isSuccess;
    }
}
