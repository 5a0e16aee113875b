/*
 * Lists, soft-deletes, fetches and saves stopwatch runs in the default Realm. Deleting only sets
 * the delete flag. getStopwatchList leaves flagged runs out, while getStopwatchData looks a run up
 * by id without checking the flag. In demo mode the write methods store nothing but report
 * success.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ストップウォッチ計測データソースクラス.
 * Deleted runs stay stored with the delete flag set.
 */
public class StopWatchDataSource {
    private static final String DB_KEY_STOPWATCH_ID = "stopwatchId";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_START_TIME = "startTime";
    private static final String DB_KEY_DELETE = "delete";

    /**
     * アクティブな端末の計測一覧を取得 (新しい順).
     */
    public static List<StopWatchEntity> getStopwatchList() {
        List<StopWatchEntity> list = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Only the active device's runs without the delete flag, newest start time first,
            // copied out of Realm. On error the list stays empty.
            list = realm.copyFromRealm(realm.where(StopWatchEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId())
                    .equalTo(DB_KEY_DELETE, false)
                    .findAllSorted(DB_KEY_START_TIME, Sort.DESCENDING));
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
     * 計測を削除 (削除フラグを立てる). A missing run counts as success.
     */
    public static boolean deleteStopwatchData(int stopwatchId) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        boolean isSuccess = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // The run is found by its stopwatch id alone; the device is not checked.
            StopWatchEntity entity = realm.where(StopWatchEntity.class)
                    .equalTo(DB_KEY_STOPWATCH_ID, stopwatchId)
                    .findFirst();
            // When no run has that id, the empty transaction is still committed and true is
            // returned.
            if (entity != null) {
                entity.setDelete(true);
                entity.setUpdated(new Date());
                realm.copyToRealmOrUpdate(entity);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // A failed write rolls back and reports false.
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

    /**
     * @return the run of that id, or null
     */
    public static StopWatchEntity getStopwatchData(int stopwatchId) {
        // Returns a detached copy, and it also returns runs whose delete flag is set.
        return StwRealmUtils.findFirst(StopWatchEntity.class, DB_KEY_STOPWATCH_ID, stopwatchId);
    }

    /**
     * 計測を保存 (追加または更新).
     */
    public static boolean setStopwatchData(StopWatchEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        // Only the updated time is set here; no id is assigned. data must already carry the key
        // that save upserts by.
        data.setUpdated(new Date());
        return StwRealmUtils.save(data);
    }
}
