/*
 * Builds, stores and reads half-hour step records in the default Realm. A record is identified by
 * device id and exact measure date. setStepTrackerData upserts one record in a single transaction
 * and keeps the stored id and created date. getDayStepTracker returns a detached, time-ordered
 * list of the active device's records for one calendar day. It finds them through a half-open
 * range that starts at midnight in the Calendar's zone.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 30分毎の歩数データソースクラス.
 */
public class StepTrackerDataSource {
    private static final String DB_KEY_STEP_TRACKER_ID = "stepTrackerId";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_MEASURE_DATE = "measureDate";

    /**
     * 初期値の歩数データを作成 (保存はしない).
     * The id is given when the data is stored.
     */
    public static StepTrackerEntity createDefaultData() {
        StepTrackerEntity entity = new StepTrackerEntity();
        entity.setDeviceId(DeviceDataSource.getActiveDeviceId());
        entity.setCountryCode(CountryCodeDataSource.getAndRefreshCountryCode(false));
        Date date = new Date();
        // Saves match on this exact instant. A caller that wants to overwrite a half hour must set
        // it to the same slot value every time.
        entity.setMeasureDate(date);
        entity.setUpdated(date);
        entity.setCreated(date);
        return entity;
    }

    /**
     * 歩数データを保存.
     * A row of the same device and half hour is overwritten, keeping its id and created date. In
     * demo mode nothing is stored.
     */
    public static void setStepTrackerData(StepTrackerEntity data) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Looked up inside the transaction, so the id decision and the write see the same
            // state.
            StepTrackerEntity stored = realm.where(StepTrackerEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, data.getDeviceId())
                    .equalTo(DB_KEY_MEASURE_DATE, data.getMeasureDate())
                    .findFirst();
            // Keeping the stored id turns copyToRealmOrUpdate into an overwrite of that row.
            // Keeping created preserves the time of the first save.
            if (stored != null) {
                data.setStepTrackerId(stored.getStepTrackerId());
                data.setCreated(stored.getCreated());
            } else {
                // The next id is the maximum over every device's rows plus one, and 1 when the
                // table is empty and max returns null.
                Number maxId = realm.where(StepTrackerEntity.class).max(DB_KEY_STEP_TRACKER_ID);
                data.setStepTrackerId(maxId == null ? 1 : maxId.intValue() + 1);
            }
            data.setUpdated(new Date());
            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();
        } catch (Exception e) {
            // Any failure rolls the transaction back. Nothing is returned, so the caller cannot
            // tell the record was not stored.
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
     * 指定日の歩数データ一覧を取得.
     * The half hours of the active device from 0:00 of the given day, in the calendar's zone, to
     * 0:00 of the next day, oldest first.
     */
    public static List<StepTrackerEntity> getDayStepTracker(Calendar day) {
        // Cloned so that the field resets below do not change the caller's Calendar.
        Calendar from = (Calendar) day.clone();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        // The end is the next midnight. Adding a day of month rolls over month and year, e.g. 31
        // January gives 1 February 0:00. On a daylight-saving change day the range is 23 or 25
        // hours long.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 1);

        List<StepTrackerEntity> list = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // From is inclusive and to is exclusive, so a record at exactly the next midnight
            // belongs to the next day. The rows are copied out so the list outlives the closed
            // Realm.
            list = realm.copyFromRealm(realm.where(StepTrackerEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, DeviceDataSource.getActiveDeviceId())
                    .greaterThanOrEqualTo(DB_KEY_MEASURE_DATE, from.getTime())
                    .lessThan(DB_KEY_MEASURE_DATE, to.getTime())
                    .findAllSorted(DB_KEY_MEASURE_DATE, Sort.ASCENDING));
        } catch (Exception e) {
            // On error the empty list made above is returned, not null.
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return list;
    }
}
