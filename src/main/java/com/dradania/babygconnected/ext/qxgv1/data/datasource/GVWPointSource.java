package com.dradania.babygconnected.ext.qxgv1.data.datasource;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import io.realm.Sort;

/**
 * Time-and-place points of the watch in use (GVWSettingSource's device name). Lists come back
 * newest first, as unmanaged copies.
 */
public class GVWPointSource {

    private static final String DB_KEY_ID = "id";
    private static final String DB_KEY_DATETIME = "datetime";
    private static final String DB_KEY_DEVICE_NAME = "device.name";

    /**
     * Latitude and longitude stored for a point whose place the phone did not know; out of range,
     * so the maps show no pin for it.
     */
    public static final double UNKNOWN_LOCATION = 999;

    private static final long ONE_DAY_MILLISECONDS = 24L * 60 * 60 * 1000;

    /**
     * Every point of the watch in use, newest first. Empty when there is none, null on failure.
     */
    public static List<GVWPointEntity> findAll() {
        List<GVWPointEntity> list = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            list = realm.copyFromRealm(realm.where(GVWPointEntity.class)
                    .equalTo(DB_KEY_DEVICE_NAME, GVWSettingSource.getInstance().getDeviceName())
                    .findAllSorted(DB_KEY_DATETIME, Sort.DESCENDING));
        } catch (Exception e) {
            _Log.e("findAll", e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return list;
    }

    /**
     * The newest three points, or fewer. Null on failure.
     */
    public static List<GVWPointEntity> findLast3() {
        List<GVWPointEntity> list = findAll();
        if (list != null && list.size() > 3) {
            list = new ArrayList<>(list.subList(0, 3));
        }
        return list;
    }

    /**
     * The newest point, or null when there is none.
     */
    public static GVWPointEntity findLast() {
        List<GVWPointEntity> list = findAll();
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * The points whose title or memo holds the query (any case) and whose date lies from the
     * start to the end of the end day. A null or empty query and a null date leave that condition
     * out. The end is 00:00 of the last day to include.
     */
    public static List<GVWPointEntity> search(String query, Date start, Date end) {
        List<GVWPointEntity> list = findAll();
        if (list == null) {
            return null;
        }
        String text = (query == null) ? "" : query.toLowerCase(Locale.ROOT);
        List<GVWPointEntity> result = new ArrayList<>();
        for (GVWPointEntity entity : list) {
            long time = entity.getDatetime().getTime();
            if (start != null && time < start.getTime()) {
                continue;
            }
            if (end != null && time >= end.getTime() + ONE_DAY_MILLISECONDS) {
                continue;
            }
            if (text.length() > 0 && !contains(entity.getTitle(), text) && !contains(entity.getMemo(), text)) {
                continue;
            }
            result.add(entity);
        }
        return result;
    }

    private static boolean contains(String value, String lowerText) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(lowerText);
    }

    /**
     * The point with this id, or null.
     */
    public static GVWPointEntity findById(int id) {
        GVWPointEntity entity = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            GVWPointEntity found = realm.where(GVWPointEntity.class).equalTo(DB_KEY_ID, id).findFirst();
            if (found != null) {
                entity = realm.copyFromRealm(found);
            }
        } catch (Exception e) {
            _Log.e("findById", e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return entity;
    }

    /**
     * Stores the title, memo, date and place of the model in its point.
     * @return true when the point was found and written
     */
    public static boolean update(GVWPointModel model) {
        boolean result = false;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            GVWPointEntity entity = realm.where(GVWPointEntity.class).equalTo(DB_KEY_ID, model.getId()).findFirst();
            if (entity != null) {
                entity.setTitle(model.getTitle());
                entity.setMemo(model.getMemo());
                entity.setDatetime(model.getDatetime());
                entity.setLat(model.getLat());
                entity.setLng(model.getLng());
                realm.copyToRealmOrUpdate(entity);
                result = true;
            }
            realm.commitTransaction();
        } catch (Exception e) {
            _Log.e("update", e);
            result = false;
            if (realm != null) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return result;
    }

    /**
     * Deletes the points with these ids in one transaction.
     * @return true on success
     */
    public static boolean delete(List<Integer> ids) {
        boolean result = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            if (!ids.isEmpty()) {
                for (GVWPointEntity entity : realm.where(GVWPointEntity.class)
                        .in(DB_KEY_ID, ids.toArray(new Integer[0])).findAll()) {
                    entity.deleteFromRealm();
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            _Log.e("delete", e);
            result = false;
            if (realm != null) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return result;
    }

    /**
     * True when the point has a place on the map.
     */
    private static boolean hasLocation(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }

    /**
     * Unknown: the phone had no place for the point, or its country is not known yet.
     */
    private static boolean isUnknown(GVWPointEntity entity) {
        String countryCode = entity.getCountryCode();
        return !hasLocation(entity.getLat(), entity.getLng())
                || countryCode == null || countryCode.length() == 0 || EXTRequestCountryCodeObserver.CODE_UNKNOWN.equals(countryCode);
    }

    /**
     * Number of unknown points of the watch in use.
     */
    public static int getUnknownCount() {
        int count = 0;
        List<GVWPointEntity> list = findAll();
        if (list != null) {
            for (GVWPointEntity entity : list) {
                if (isUnknown(entity)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Looks up the country of each unknown point that has a place; a point found in China gets
     * the Chinese map coordinates the AMap maps use. Tells the observer how many points stay
     * unknown.
     */
    public static void unknownDatafix() {
        boolean isConfirmed = true;
        List<GVWPointEntity> list = findAll();
        if (list == null) {
            isConfirmed = false;
            list = new ArrayList<>();
        }
        for (GVWPointEntity entity : list) {
            if (!isUnknown(entity) || !hasLocation(entity.getLat(), entity.getLng())) {
                continue;
            }
            String countryCode = CountryCodeDataSource.getCountryCodeSync(entity.getLat(), entity.getLng());
            if (countryCode == null || EXTRequestCountryCodeObserver.CODE_UNKNOWN.equals(countryCode)) {
                continue;
            }
            entity.setCountryCode(countryCode);
            if ("CN".equals(countryCode)) {
                LatLng latLng = MapManager.getInstance().convertGPS2China(entity.getLat(), entity.getLng());
                entity.setLat(latLng.latitude);
                entity.setLng(latLng.longitude);
            }
            isConfirmed &= save(entity);
        }

        if (Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver() != null) {
            Qxgv1Application.getInstance().getEXTQxgv1WatchIFObserver().onUnknownDataResults(isConfirmed, getUnknownCount());
        }
    }

    /**
     * Writes one point.
     * @return true on success
     */
    static boolean save(GVWPointEntity entity) {
        boolean result = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        } catch (Exception e) {
            _Log.e("save", e);
            result = false;
            if (realm != null) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return result;
    }
}
