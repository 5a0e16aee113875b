/*
 * Stores paired devices in Realm by BLE name and tracks which one is active, with a demo mode that
 * short-circuits most calls. save registers or looks up a device and makes it active; getDeviceId,
 * getActiveDeviceId and getActiveDeviceName resolve ids and names. setLastUpdate and getLastUpdate
 * track the active device's last update time. Each call opens the default Realm and closes it in
 * finally, and caught exceptions turn into null, an empty list or no change.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 端末情報関連データソースクラス.
 */
public class DeviceDataSource {

    private static final String DB_KEY_DEVICE_NAME = "name";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    /**
     * Id 0 stands for the demo device; the name "DEMO_DEVICE_ID", checked in save and returned by
     * getActiveDeviceName, maps to it.
     */
    public static final int DEMO_DEVICE_ID = 0;

    /**
     * 新規端末データ保存処理.
     * DBに端末情報を保存する.
     * @param bleName
     * @return
     */
    public static int save(String bleName) {

        /**
         * 端末名が "DEMO_DEVICE_ID" の場合は 0 をセットして返す.
         * 「Enjoy as DEMO」モードへの分岐.
         */
        if("DEMO_DEVICE_ID".equals(bleName)) {
            DemoDataSource.setDemoMode(true);
            return DEMO_DEVICE_ID;
        }

        // Demo mode must be off before the lookup, because getDeviceId returns 0 while it is on.
        DemoDataSource.setDemoMode(false);

        //ペアリング済み端末はIDを返す
        Integer deviceId = getDeviceId(bleName);
        // An already paired name returns its stored id; getDeviceId has already made it active.
        if(null != deviceId) {
            return deviceId.intValue();
        }

        // The new id is taken before the transaction opens.
        deviceId = StwRealmUtils.getPrimaryNextId(DeviceEntity.class, "deviceId");

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            DeviceEntity entity = realm.createObject(DeviceEntity.class, deviceId);
            entity.setName(bleName);
            // Timestamps are shifted back by HomeSettingSource.getDiffTime, the offset stored
            // through setDiffTime.
            Date date = new Date(System.currentTimeMillis() - HomeSettingSource.getDiffTime());
            entity.setUpdated(date);
            entity.setCreated(date);
            realm.copyToRealmOrUpdate(entity);

            realm.commitTransaction();
            // The device becomes active only after the commit; if the write fails, the transaction
            // is cancelled and the new id is still returned but not made active.
            StwPreferenceManager.setActiveDeviceId(deviceId);
        } catch (Exception e) {
            if(null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if(null != realm) {
                realm.close();
            }
        }

        return deviceId.intValue();
    }

    public static void setLastUpdate(Date date) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            DeviceEntity entity
                    = realm.where(DeviceEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, getActiveDeviceId())
                    .findFirst();
            // With no row for the active id the transaction commits nothing.
            if (entity != null) {
                entity.setUpdated(date);
                realm.copyToRealmOrUpdate(entity);
            }
            realm.commitTransaction();

        } catch (Exception e) {
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if(null != realm) {
                realm.close();
            }
        }
    }

    public static Date getLastUpdate() {
        if (DemoDataSource.isDemoMode()) {
            // Demo mode reports the current time instead of a stored value.
            return new Date();
        }
        Date date = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            DeviceEntity entity
                    = realm.where(DeviceEntity.class)
                    .equalTo(DB_KEY_DEVICE_ID, getActiveDeviceId())
                    .findFirst();
            // Stays null when no row exists or the query throws.
            if (null != entity) {
                date = entity.getUpdated();
            }
        } catch (Exception e) {

        } finally {
            if(null != realm) {
                realm.close();
            }
        }
        return date;
    }

    /**
     * 指定された端末情報のIDを取得.
     * 該当情報がDBに存在しない場合は null を返す.
     * 「Enjoy as DEMO」モードの場合は {@link #DEMO_DEVICE_ID} を返す.
     * @param bleName
     * @return
     */
    public static Integer getDeviceId(String bleName) {
        if(DemoDataSource.isDemoMode()) {
            return DEMO_DEVICE_ID;
        }

        Realm realm = null;
        Integer sqlid = null;
        try {
            realm = Realm.getDefaultInstance();
            DeviceEntity entity = realm
                    .where(DeviceEntity.class)
                    .equalTo(DB_KEY_DEVICE_NAME, bleName)
                    .findFirst();

            // When no row matches, findFirst yields null and this call throws, so the catch leaves
            // sqlid null.
            sqlid = entity.getDeviceId();
        } catch (Exception e) {

        } finally {
            if(null != realm) {
                realm.close();
            }
        }

        // A successful lookup also makes that device active.
        if(sqlid != null) {
            StwPreferenceManager.setActiveDeviceId(sqlid);
        }
        return sqlid;
    }

    /**
     * 登録されている端末のID一覧を取得.
     * <br>
     * DBに登録されている端末が存在しない場合は空のリストが返ります.
     * <br>
     * @return 端末IDのリスト
     */
    public static List<Integer> getDeviceIdList() {
        final List<Integer> deviceIdList = new ArrayList<>();

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            for(final DeviceEntity entity : realm.where(DeviceEntity.class).findAll()) {
                deviceIdList.add(entity.getDeviceId());
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(null != realm) {
                realm.close();
            }
        }

        return deviceIdList;
    }

    /**
     * アクティブな端末情報の名前を取得.
     * @return 端末名
     */
    public static String getActiveDeviceName() {
        if(DemoDataSource.isDemoMode()) {
            // Returning the demo name means passing it back into save keeps demo mode on.
            return "DEMO_DEVICE_ID";
        }

        final Integer id = getActiveDeviceId();
        String name = null;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final DeviceEntity entity = realm.where(DeviceEntity.class).equalTo("deviceId", id).findFirst();

            name = entity.getName();
        } catch (Exception e) {

        } finally {
            if(null != realm) {
                realm.close();
            }
        }

        return name;
    }


    /**
     * アクティブな端末情報のIDを取得.
     * @return 端末ID
     */
    public static Integer getActiveDeviceId() {
        if(DemoDataSource.isDemoMode()) {
            return DeviceDataSource.DEMO_DEVICE_ID;
        }
        // Outside demo mode the id comes from preferences and may be null, which GCardDataSource
        // turns into an exception.
        return StwPreferenceManager.getActiveDeviceId();
    }
}
