/*
 * Builds, stores and reads one step-count row per device and day in the default Realm.
 * createDefaultData gives an unsaved row stamped with the active device, the country code and the
 * current time. setStepTrackerDailyData finds an existing row by device id and exact measure date,
 * then upserts inside one transaction. getStepTrackerDailyData looks up the active device's row
 * for a date and hands back a detached copy, or null.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;

import io.realm.Realm;

import java.util.Date;

/**
 * 日毎の歩数データソースクラス.
 */
public class StepTrackerDailyDataSource {
    private static final String DB_KEY_STEP_TRACKER_ID = "stepTrackerId";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_MEASURE_DATE = "measureDate";

    /**
     * 初期値の日毎データを作成 (保存はしない).
     */
    public static StepTrackerDailyEntity createDefaultData() {
        StepTrackerDailyEntity entity = new StepTrackerDailyEntity();
        entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
        entity.setCountryCode(CountryCodeDataSource.getAndRefreshCountryCode(false));
        Date date = new Date();
        // Lookups here compare the measure date for equality, so the caller must leave the same
        // value here each time the same day is saved, or a second row is created.
        entity.setMeasureDate(date);
        entity.setUpdated(date);
        entity.setCreated(date);
        return entity;
    }

    /**
     * 日毎データを保存.
     * A row of the same device and day is overwritten, keeping its id and created date. In demo
     * mode nothing is stored.
     */
    public static void setStepTrackerDailyData(StepTrackerDailyEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // The lookup runs inside the transaction, so the choice between reusing an id and
            // taking a new one rests on the same data the write sees.
            StepTrackerDailyEntity stored = realm.where(StepTrackerDailyEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, data.getDeviceId())
                    .equalTo(DB_KEY_MEASURE_DATE, data.getMeasureDate())
                    .findFirst();
            // Reusing the stored id makes copyToRealmOrUpdate overwrite that row instead of adding
            // another one for the same day. Copying created keeps the time of the first save.
            if (stored != null) {
                data.setStepTrackerId(stored.getStepTrackerId());
                data.setCreated(stored.getCreated());
            } else {
                // The new id is the largest id across all devices plus one, e.g. a max of 41 gives
                // 42. Realm returns null for an empty table, which gives 1.
                Number maxId = realm.where(StepTrackerDailyEntity.class).max(DB_KEY_STEP_TRACKER_ID);
                data.setStepTrackerId(maxId == null ? 1 : maxId.intValue() + 1);
            }
            data.setUpdated(new Date());
            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();
        } catch (Exception e) {
            // On any exception the open transaction is rolled back and nothing is stored. The
            // method returns void, so the caller gets no sign of the failure.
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
     * 指定日の日毎データを取得.
     * @param measureDate the day at UTC midnight, as stored
     * @return the active device's row of that day, or null
     */
    public static StepTrackerDailyEntity getStepTrackerDailyData(Date measureDate) {
        StepTrackerDailyEntity entity = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            StepTrackerDailyEntity stored = realm.where(StepTrackerDailyEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId())
                    .equalTo(DB_KEY_MEASURE_DATE, measureDate)
                    .findFirst();
            if (stored != null) {
                // copyFromRealm detaches the row so its fields stay readable after the Realm is
                // closed below.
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
}
