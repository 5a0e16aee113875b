/*
 * Saves phone location fixes as LocationEntity rows in the default Realm and reads them back. It
 * also turns a time range of rows into the watch's LocationData points. The readers open their own
 * Realm, detach or convert what they need, and close it in finally. An exception is printed, and
 * the reader then returns null or the points gathered so far.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.service;

import android.location.Location;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.StwRealmUtils;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 位置情報収集に関する業務ロジッククラス.
 * Collected fixes are kept apart from the demo route: each call sees the ones of the current mode.
 */
public class LocationCollectionUseCase {
    /**
     * These are LocationEntity field names used in the queries. If one stops matching, Realm
     * throws, and the readers fall back to null or an empty list.
     */
    private static final String DB_KEY_LOCATION_ID = "locationId";
    private static final String DB_KEY_DATE = "date";
    private static final String DB_KEY_DEMO = "demo";

    /**
     * 位置情報を追加.
     */
    public static void addLocationData(Date date, double latitude, double longitude, double altitude) {
        LocationEntity entity = new LocationEntity();
        entity.setLocationId(StwRealmUtils.getPrimaryNextId(LocationEntity.class, DB_KEY_LOCATION_ID));
        entity.setDate(date);
        // Coordinates are stored as text, and getLocationList parses them back with
        // Double.parseDouble. Double's string form reads back to the same double: 35.6812 becomes
        // "35.6812" and then 35.6812 again. Altitude is stored but never read in this class.
        entity.setLatitude(String.valueOf(latitude));
        entity.setLongitude(String.valueOf(longitude));
        entity.setAltitude(String.valueOf(altitude));
        entity.setCountryCode(CountryCodeDataSource.getAndRefreshCountryCode(false));
        entity.setEndPoint(false);
        entity.setDemo(DemoDataSource.isDemoMode());

        StwRealmUtils.save(entity);
    }

    /**
     * @return the latest stored fix, or null
     */
    public static LocationEntity getLastLocation() {
        LocationEntity entity = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            List<LocationEntity> list = realm.where(LocationEntity.class)
                    .equalTo(DB_KEY_DEMO, DemoDataSource.isDemoMode())
                    .findAllSorted(DB_KEY_DATE, Sort.DESCENDING);
            if (!list.isEmpty()) {
                // copyFromRealm detaches the row, so the caller can still read it after
                // realm.close() below. A managed object would throw once its Realm is closed.
                entity = realm.copyFromRealm(list.get(0));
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
     * @return the distance between the two points in metres
     */
    public static float getMovingDistance(double fromLatitude, double fromLongitude,
                                          double toLatitude, double toLongitude) {
        float[] results = new float[1];
        // distanceBetween writes the distance into results[0]. A one-element array is enough
        // because the bearings it would add need a longer array.
        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results);
        return results[0];
    }

    /**
     * 指定期間の位置情報一覧を取得 (古い順).
     * @param from      start, included
     * @param to        end, included
     * @param halfHours the day's half hours that give each point its highest intensity; may be null
     * @return the points, never null
     */
    public static List<WatchIFReceptor.LocationData> getLocationList(Date from, Date to,
                                                                   List<WatchIFReceptor.StepTrackerHourData> halfHours) {
        List<WatchIFReceptor.LocationData> list = new ArrayList<>();
        // A fixed offset from the home setting, with no daylight saving, decides which half hour a
        // fix falls in, rather than the phone's own zone.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        Calendar calendar = Calendar.getInstance(timeZone);
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            for (LocationEntity entity : realm.where(LocationEntity.class)
                    .equalTo(DB_KEY_DEMO, DemoDataSource.isDemoMode())
                    .greaterThanOrEqualTo(DB_KEY_DATE, from)
                    .lessThan(DB_KEY_DATE, new Date(to.getTime() + 1))
                    .findAllSorted(DB_KEY_DATE, Sort.ASCENDING)) {
                WatchIFReceptor.LocationData data = new WatchIFReceptor.LocationData();
                data.date = entity.getDate();
                // A row whose text won't parse throws NumberFormatException, which ends the loop
                // in the catch below, so only the points before it are returned.
                data.latitude = Double.parseDouble(entity.getLatitude());
                data.longitude = Double.parseDouble(entity.getLongitude());
                if (halfHours != null) {
                    calendar.setTime(data.date);
                    int index = CalendarUtil.getHourIndex(calendar);
                    for (WatchIFReceptor.StepTrackerHourData hourData : halfHours) {
                        // There is no break, so if several entries share the index, the last one's
                        // maxMets is kept. With no match, maxMets is left as LocationData sets it.
                        if (hourData.hourIndex == index) {
                            data.maxMets = hourData.maxMets;
                        }
                    }
                }
                list.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return list;
    }
}
