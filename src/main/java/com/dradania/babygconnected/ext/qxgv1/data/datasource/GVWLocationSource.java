/*
 * Records times reported by the watch as points placed where the phone last was.
 * registLocationTime first resolves the place outside any transaction: the newest last-known fix
 * from getLastKnownLocation, its country code, and converted coordinates for China. Then, in one
 * Realm transaction, it finds or creates the device named in GVWSettingSource and adds one point
 * per date, with ids from nextId. Without a fix, every new point keeps
 * GVWPointSource.UNKNOWN_LOCATION and a null country code, so GVWPointSource later counts it as
 * unknown.
 */
package com.dradania.babygconnected.ext.qxgv1.data.datasource;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.util.MapManager;

import java.util.Date;
import java.util.List;

import io.realm.Realm;

/**
 * Turns the times the watch sends into points at the phone's place.
 */
public class GVWLocationSource {

    private static final String DB_KEY_ID = "id";
    private static final String DB_KEY_NAME = "name";

    /**
     * Used for the permission checks and to reach the location service.
     */
    private final Context mContext;

    public GVWLocationSource(Context context) {
        mContext = context;
    }

    /**
     * Stores one point per date for the watch in use (created if new), at the phone's last known
     * place with its country code. Without a place the point is stored as unknown. Points in
     * China get the Chinese map coordinates the AMap maps use.
     */
    public void registLocationTime(List<Date> dateList) {
        // Both start at 999, outside latitude and longitude range, and stay there when no fix is
        // found.
        double lat = GVWPointSource.UNKNOWN_LOCATION;
        double lng = GVWPointSource.UNKNOWN_LOCATION;
        String countryCode = null;

        Location location = getLastKnownLocation();
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            // Looked up before beginTransaction, so the write transaction covers only database
            // work.
            countryCode = CountryCodeDataSource.getCountryCodeSync(lat, lng);
            // Only CN coordinates are converted; the stored code stays CN, but the coordinates are
            // no longer raw GPS values.
            if ("CN".equals(countryCode)) {
                LatLng latLng = MapManager.getInstance().convertGPS2China(lat, lng);
                lat = latLng.latitude;
                lng = latLng.longitude;
            }
        }

        final String deviceName = GVWSettingSource.getInstance().getDeviceName();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            // The device is matched by name, so it is created only the first time a name records
            // points.
            GVWDeviceEntity device = realm.where(GVWDeviceEntity.class).equalTo(DB_KEY_NAME, deviceName).findFirst();
            if (device == null) {
                device = new GVWDeviceEntity();
                device.setId(nextId(realm.where(GVWDeviceEntity.class).max(DB_KEY_ID)));
                device.setName(deviceName);
                // The time is put in the host's clock: diffTime is how far the phone runs ahead,
                // so with the phone at 10:00:05 and diffTime 5,000 ms the device time is 10:00:00.
                device.setTime(new Date(System.currentTimeMillis() - GVWSettingSource.getInstance().getDiffTime()));
                realm.copyToRealmOrUpdate(device);
            }

            // One past the largest point id, computed once: a maximum of 7 and three dates give
            // ids 8, 9 and 10; an empty table gives 1.
            int id = nextId(realm.where(GVWPointEntity.class).max(DB_KEY_ID));
            // An empty list still commits, creating the device if it was new but adding no points.
            for (Date date : dateList) {
                GVWPointEntity point = new GVWPointEntity();
                point.setId(id++);
                point.setDatetime(date);
                point.setLat(lat);
                point.setLng(lng);
                point.setCountryCode(countryCode);
                point.setTitle("");
                point.setMemo("");
                point.setDevice(device);
                realm.copyToRealmOrUpdate(point);
            }
            // A single commit, so either the device and every point of the call are stored, or
            // none of them are.
            realm.commitTransaction();
        } catch (Exception e) {
            _Log.e("registLocationTime", e);
            if (realm != null) {
                // Rolls back the new device and any points added before the failure.
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * A null maximum means the table is empty, so numbering starts at 1.
     */
    private static int nextId(Number maxId) {
        return (maxId == null) ? 1 : maxId.intValue() + 1;
    }

    /**
     * The newest fix any provider holds, or null without one or without the location permission.
     */
    private Location getLastKnownLocation() {
        // Either permission is enough; only when both are missing does it return null without
        // touching LocationManager.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // getProviders(true) lists only the enabled providers.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest timestamp, so an older fix from one provider loses to
            // a newer one from another.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
