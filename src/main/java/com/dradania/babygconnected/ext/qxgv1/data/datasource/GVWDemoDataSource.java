/*
 * Seeds the Realm database with one demo watch and four points tied to it, dated relative to the
 * moment of seeding. initializeDemoData is the single entry: it looks for an existing device named
 * DEMO_DEVICE_ID, then writes the device and its points in one transaction, giving each table's
 * new rows ids one past its current maximum. DEMO_POINTS supplies the point fields by position,
 * and the hour counts in its last column become dates through HOUR_MILLISECONDS.
 */
package com.dradania.babygconnected.ext.qxgv1.data.datasource;

import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.Date;

import io.realm.Realm;

/**
 * Points of the demo watch ("Enjoy as DEMO"), shown while the host's device is DEMO_DEVICE_ID.
 */
public class GVWDemoDataSource {

    /**
     * Realm field names used in the queries; they must match the field names of the entity
     * classes.
     */
    private static final String DB_KEY_ID = "id";
    private static final String DB_KEY_NAME = "name";
    /**
     * 3,600,000 ms, kept long so the product with the hour column stays in range: 960 hours gives
     * 3,456,000,000 ms (forty days), already past the int limit.
     */
    private static final long HOUR_MILLISECONDS = 60L * 60 * 1000;

    /**
     * Demo points: title, memo, latitude, longitude, country code, hours before the first start.
     */
    private static final Object[][] DEMO_POINTS = {
            {"Station", "Met at the north exit", 35.6812, 139.7671, "OTH", 2L},
            {"Park", "", 40.7812, -73.9665, "OTH", 72L},
            {"", "", 51.5073, -0.1657, "OTH", 960L},
            {"Market", "", 37.5636, 126.9820, "KR", 2400L},
    };

    /**
     * Creates the demo watch and its points once; later calls leave them as they are.
     */
    public void initializeDemoData() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Returning here, before beginTransaction, makes every later call a no-op; the demo
            // device is found by its name, not by id.
            if (realm.where(GVWDeviceEntity.class).equalTo(DB_KEY_NAME, WatchIFReceptor.DEMO_DEVICE_ID).findFirst() != null) {
                return;
            }
            realm.beginTransaction();
            // max returns null on an empty table, so the first device gets id 1; otherwise a
            // maximum of 3 gives 4.
            Number maxDeviceId = realm.where(GVWDeviceEntity.class).max(DB_KEY_ID);
            GVWDeviceEntity device = new GVWDeviceEntity();
            device.setId(maxDeviceId == null ? 1 : maxDeviceId.intValue() + 1);
            device.setName(WatchIFReceptor.DEMO_DEVICE_ID);
            device.setTime(new Date());
            realm.copyToRealmOrUpdate(device);

            Number maxPointId = realm.where(GVWPointEntity.class).max(DB_KEY_ID);
            // Ids run on from the largest point id: with a maximum of 12 the four demo points get
            // 13, 14, 15 and 16.
            int id = (maxPointId == null) ? 1 : maxPointId.intValue() + 1;
            long now = System.currentTimeMillis();
            for (Object[] demo : DEMO_POINTS) {
                GVWPointEntity point = new GVWPointEntity();
                point.setId(id++);
                point.setTitle((String) demo[0]);
                point.setMemo((String) demo[1]);
                // The casts rely on the literal types in DEMO_POINTS: a coordinate written without
                // a decimal point, or an hour count without L, would box to Integer and throw
                // ClassCastException, which the catch logs before rolling back.
                point.setLat((Double) demo[2]);
                point.setLng((Double) demo[3]);
                point.setCountryCode((String) demo[4]);
                // The point lies that many hours before now: 2 hours subtracts 7,200,000 ms.
                point.setDatetime(new Date(now - (Long) demo[5] * HOUR_MILLISECONDS));
                point.setDevice(device);
                realm.copyToRealmOrUpdate(point);
            }
            // One commit, so the device and all four points appear together or not at all.
            realm.commitTransaction();
        } catch (Exception e) {
            _Log.e("initializeDemoData", e);
            if (realm != null) {
                // Drops the device and any points written so far in this transaction.
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
