/*
 * Reads and deletes the laps of stopwatch runs in the default Realm. getStopwatchDetailList
 * returns detached copies of one run's laps in lap-number order, or an empty list on error.
 * deleteStopwatchDetailData removes one lap row outright; runs in StopWatchDataSource are only
 * flagged instead. In demo mode a delete reports success without touching storage.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * ストップウォッチのラップデータソースクラス.
 */
public class StopWatchDetailDataSource {
    private static final String DB_KEY_STOP_WATCH_DETAIL_NO = "stopWatchDetailNo";
    private static final String DB_KEY_STOPWATCH_ID = "stopwatchId";

    /**
     * 計測のラップ一覧を取得 (ラップ順).
     */
    public static List<StopWatchDetailEntity> getStopwatchDetailList(int stopwatchId) {
        List<StopWatchDetailEntity> list = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Sorted ascending by lap number. The rows are copied so the list is usable after
            // close.
            list = realm.copyFromRealm(realm.where(StopWatchDetailEntity.class)
                    .equalTo(DB_KEY_STOPWATCH_ID, stopwatchId)
                    .findAllSorted(DB_KEY_STOP_WATCH_DETAIL_NO, Sort.ASCENDING));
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
     * ラップを削除. A missing lap counts as success.
     */
    public static boolean deleteStopwatchDetailData(StopWatchDetailEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return true;
        }
        boolean isSuccess = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The row is looked up by lap number only; the stopwatch id of data is not used in the
            // match.
            StopWatchDetailEntity entity = realm.where(StopWatchDetailEntity.class)
                    .equalTo(DB_KEY_STOP_WATCH_DETAIL_NO, data.getStopWatchDetailNo())
                    .findFirst();
            if (null != entity) {
                // The transaction is opened only when a row exists. If nothing matches, nothing is
                // written and true is returned.
                realm.beginTransaction();
                entity.deleteFromRealm();
                realm.commitTransaction();
            }
        } catch (Exception e) {
            // Any exception makes the method return false.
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
