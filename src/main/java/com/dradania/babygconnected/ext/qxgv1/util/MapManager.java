/*
 * Gathers map helpers behind a lazily created singleton, which keeps the application context and
 * reads ArcGIS credentials from string resources. It converts between ArcGIS points in Web
 * Mercator (WKID 102100) or WGS84 (4326), Android locations and AMap LatLng values. It uses AMap's
 * converter to shift GPS coordinates into AMap's coordinates, and AMap's data-availability check
 * to test points. It also formats degrees as degree-minute-second text, computes map extents
 * around lists of points, maps zoom levels to scales and back, and stores the display density in a
 * static field.
 */
package com.dradania.babygconnected.ext.qxgv1.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Multipoint;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.security.UserCredential;

import java.util.List;

/**
 * Map Manager class.
 */
public class MapManager {

    /**
     * Singleton created on the first getInstance() call; checkChina() returns false while it is
     * null.
     */
    static MapManager self;

    /**
     * Web Mercator (WKID 102100), the projected reference that getMapPointFromLngLat() projects
     * into.
     */
    public static final SpatialReference originalSr = SpatialReference.create(102100);

    /**
     * WGS84 longitude/latitude (WKID 4326), the reference in which getMapPointFromLngLat() builds
     * its input point.
     */
    public static final SpatialReference changeSr = SpatialReference.create(4326);

    Context mContext;

    UserCredential creds;

    /**
     * Screen density in dpi; it stays 0 until getDensityDpi() stores a value.
     */
    public static int densityDpi;

    /**
     * Being synchronized, concurrent first calls build only one instance.
     */
    public static synchronized  MapManager getInstance() {
        if (self == null) {
            self = new MapManager();
        }

        return self;
    };

    /**
     * Reads the ArcGIS user name and password from string resources once, for getUserCredentials()
     * to hand out.
     */
    MapManager() {
        Qxgv1Application.getInstance();
        mContext = Qxgv1Application.getApplicationContext();

        creds = new UserCredential(
                mContext.getResources().getString(R.string.gravitymaster_arcgis_user_name),
                mContext.getResources().getString(R.string.gravitymaster_arcgis_user_password));
    }

    public UserCredential getUserCredentials() {
        return creds;
    }

    /**
     * Latitude, then longitude, each formatted by getDegToDms() and joined by " / ";
     * getDMSStringNoSlash() joins them with a single space instead.
     */
    public String getDMSString(double lat, double lng) {
        return getDegToDms(lat, true) + (" / ") + getDegToDms(lng, false);
    }

    public String getDMSStringNoSlash(double lat, double lng) {
        return getDegToDms(lat, true) + (" ") + getDegToDms(lng, false);
    }

    public String getDegToDms(double degree, boolean latitude) {
        int n = 0;
        String direction;
        double d = 0;
        double m = 0;

        // Splits the absolute value into whole degrees, whole minutes and seconds rounded to one
        // decimal, while n carries the sign for the direction letter. For -33.8688 as a latitude:
        // 33 degrees; 0.8688 × 60 = 52.128 minutes, so 52; then 0.128 × 60 = 7.68 seconds, rounded
        // to 7.7; direction S.
        if(degree > 0){
            n = 1;
        } else if(degree < 0){
            n = -1;
        }
        degree = degree * n;
        d = Math.floor(degree);
        m = (degree - d) * 60;
        double s = (int) Math.floor(m);
        double ms=  Math.round( ( m - s) * 60 * 10)/10.0;
        // Rounding turns 59.95 seconds or more into 60.0, which carries into the minutes; 60
        // minutes in turn carries into the degrees.
        if (ms >= 60.0) {
            ms = 0.0;
            s++;
        }
        if (s >= 60) {
            s = 0;
            d++;
        }

        if(latitude) {
            direction = n > 0 ? "N" : "S";
        } else {
            direction = n > 0 ? "E" : "W";
        }

        // The direction letter, whole degrees, whole minutes and the seconds text are passed to
        // the location_string_format resource.
        return mContext.getResources().getString(R.string.location_string_format, direction, (int)d, (int)s, Double.toString(ms));
    }

    public boolean checkChina() {

        if (self == null) {
            return false;
        }

        // A debug flag returns true before any country lookup; otherwise only the country codes
        // "CN" and "99" count.
        if(DemoDataSource.isDebugChina()) {
            return true;
        }

        String countryCode = CountryCodeDataSource.getCountryCodeSync();
        boolean isChinese = "CN".equals(countryCode) || "99".equals(countryCode);
        return isChinese;
    }

    /**
     * Keeps pinch zoom and panning, hides the zoom buttons and scale bar, and turns off rotate and
     * tilt gestures, so users cannot rotate or tilt the map.
     */
    public AMap initAMap(MapView map) {
        AMap aMap = map.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        return aMap;
    }

    /**
     * Treats the Android location as raw GPS and has AMap's converter shift it into AMap
     * coordinates; convertGPS2China() does the same from a point or from a latitude/longitude
     * pair.
     */
    public LatLng convertToGaodeLocation(Location location) {
        LatLng srcLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        CoordinateConverter coordinateConverter = new CoordinateConverter(mContext);
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        coordinateConverter.coord(srcLatLng);

        return coordinateConverter.convert();
    }

    public LatLng convertToGaodeLocation(Point esriPoint) {

        double x = esriPoint.getX();
        double y = esriPoint.getY();

        // Inverse spherical Mercator computed directly: x and y are scaled so that
        // 20037508.6387999 maps to 180, then latitude comes from 2·atan(e^(y·π/180)) - π/2 in
        // degrees, with π taken as 3.1415927. A point at 0, 0 gives 0, 0. Unlike the Location
        // overload, no AMap converter is used.
        double longitude = 180.0 * (x / 20037508.6387999);
        double laTmp = 180.0 * (y / 20037508.6387999);
        double latitude = 180.0 / 3.1415927 * (2.0 * Math.atan(Math.exp(laTmp * 3.1415927 / 180.0)) - 3.1415927 / 2.0);

        return new LatLng(latitude, longitude);
    }

    public LatLng convertGPS2China(Point gpsPoint) {
        // Reads Y as latitude and X as longitude, so the point must already be in WGS84 degrees,
        // which is why convertEsri2China() projects first.
        LatLng srcLatLng = new LatLng(gpsPoint.getY(), gpsPoint.getX());
        CoordinateConverter coordinateConverter = new CoordinateConverter(mContext);
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        coordinateConverter.coord(srcLatLng);

        return coordinateConverter.convert();
    }

    public LatLng convertGPS2China(double latitude, double longitude) {
        LatLng srcLatLng = new LatLng(latitude, longitude);
        CoordinateConverter coordinateConverter = new CoordinateConverter(mContext);
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        coordinateConverter.coord(srcLatLng);

        return coordinateConverter.convert();
    }

    public LatLng convertEsri2China(Point point) {
        Point pt = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
        LatLng pt2 = convertGPS2China(pt);
        return pt2;
    }

    public LatLng convertEsri2China(Location location) {
        // ArcGIS points take x then y, so longitude comes before latitude here.
        Point pt = new Point(location.getLongitude(), location.getLatitude(), SpatialReferences.getWgs84());
        LatLng pt2 = convertGPS2China(pt);
        return pt2;
    }

    public boolean isEsriInChina(Point point) {
        // Projects to WGS84 and asks AMap's location library whether it has data at that latitude
        // and longitude; the isLocationInChina and isLatLonInChina overloads skip the projection
        // and take degrees directly.
        Point wspt = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
        return com.amap.api.location.CoordinateConverter.isAMapDataAvailable(wspt.getY(), wspt.getX());
    }

    public boolean isLocationInChina(Point location) {
        // A WGS84 point's Y is its latitude and X its longitude.
        return com.amap.api.location.CoordinateConverter.isAMapDataAvailable(location.getY(), location.getX());
    }

    public boolean isLocationInChina(Location location) {
        return com.amap.api.location.CoordinateConverter.isAMapDataAvailable(location.getLatitude(), location.getLongitude());
    }

    public boolean isLatLonInChina(double latitude, double longitude) {
        return com.amap.api.location.CoordinateConverter.isAMapDataAvailable(latitude,longitude);
    }

    public LatLng convertToLongAndLat(Point esriPoint) {
        Point pt = (Point) GeometryEngine.project(esriPoint, SpatialReferences.getWgs84());
        // LatLng takes latitude first, so the projected point's Y and X are swapped.
        return new LatLng(pt.getY(), pt.getX());
    }


    public Point getMapPointFromLngLat(double lng, double lat) {
        // Builds the point with x = lng and y = lat in WGS84, then projects it into originalSr.
        Point pt = new Point(lng, lat, changeSr);
        Point pt2 = (Point) GeometryEngine.project(pt, originalSr);

        return pt2;
    }

    public Point getCenterAt(com.esri.arcgisruntime.mapping.view.MapView localMapView) {
        // Integer division halves the size before widening, so a 1081 px width gives 540. The
        // point is in the view's own coordinates, as screenToLocation takes it.
        float x = (float)(localMapView.getWidth() / 2);
        float y = (float)(localMapView.getHeight() / 2);
        Point localPoint =  localMapView.screenToLocation(new android.graphics.Point(Math.round(x), Math.round(y)));
        return localPoint;
    }

    /**
     * Returns nothing; it writes the activity's default display density into the static densityDpi
     * field.
     */
    public static void getDensityDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
    }

    public Envelope getExtent(List<Point> points, double minlen1, double minlen2) {
        // Uses a default shift of 1.5, so the extent grows by half in each direction before the
        // minimum-height check.
        return getExtent(points, minlen1, minlen2, 1.5);
    }

    /**
     * points must not be empty, since a size of 0 reaches points.get(0) and throws. One point gets
     * a minlen1 × minlen2 box, and more points get their bounding box. The box is then scaled by
     * shift about its centre, and if its height is still under minlen2 it becomes minlen2 high
     * and at least minlen1 wide. For example, one point with 1000 × 2000 and shift 1.5 yields 1500 × 3000.
     */
    public Envelope getExtent(List<Point> points, double minlen1, double minlen2, double shift) {
        Envelope envelope;

        if(points.size() <= 1) {
            envelope = new Envelope(points.get(0), minlen1, minlen2);
        } else {
            PointCollection pc = new PointCollection(points);
            Multipoint multiPoint = new Multipoint(pc);
            envelope = multiPoint.getExtent();
        }

        Envelope original = new Envelope(envelope.getCenter(), envelope.getWidth() * shift, envelope.getHeight() * shift);
        if(original.getHeight() < minlen2) {
            original = new Envelope(original.getCenter(), Math.max(original.getWidth(), minlen1), minlen2);
        }

        return original;
    }

    public double getScaleFromZoomLevel(int zoomLevel) {
        double num;

        // Table lookup in which each level halves the scale of the level before; for example, 3
        // gives 147914387.6, half of level 2's 295828775.3. Levels 0 and 1, negative levels and
        // anything above 20 all fall to the default 591657550.5.
        switch(zoomLevel) {
            default:
                num = 591657550.5;
                break;
            case 2:
                num = 295828775.3;
                break;
            case 3:
                num = 147914387.6;
                break;
            case 4:
                num = 73957193.82;
                break;
            case 5:
                num = 36978596.91;
                break;
            case 6:
                num = 18489298.45;
                break;
            case 7:
                num = 9244649.227;
                break;
            case 8:
                num = 4622324.614;
                break;
            case 9:
                num = 2311162.307;
                break;
            case 10:
                num = 1155581.153;
                break;
            case 11:
                num = 577790.5767;
                break;
            case 12:
                num = 288895.2884;
                break;
            case 13:
                num = 144447.6442;
                break;
            case 14:
                num = 72223.82209;
                break;
            case 15:
                num = 36111.91104;
                break;
            case 16:
                num = 18055.95552;
                break;
            case 17:
                num = 9027.977761;
                break;
            case 18:
                num = 4513.98888;
                break;
            case 19:
                num =  2256.99444;
                break;
            case 20:
                num = 1128.49722;
                break;

        }
        return num;
    }
    public int getZoomLevelFromScale(double scale) {
        int zoomLevel = 0;

        // Walks the thresholds from the widest scale down and returns the first level whose
        // threshold the scale exceeds; each threshold is half the previous one. For 300000: it is
        // not above 577790.5625 but is above 288895.28125, so the result is 11. Anything above
        // 591657536.0 gives 0.
        if (scale  > 591657536.0) {
            zoomLevel = 0;
        } else if (scale > 295828768.0) {
            zoomLevel = 1;
        } else if (scale > 147914384.0) {
            zoomLevel = 2;
        } else if (scale > 73957192.0) {
            zoomLevel = 3;
        } else if (scale > 36978596.0) {
            zoomLevel = 4;
        } else if (scale > 18489298.0) {
            zoomLevel = 5;
        } else if (scale > 9244649.0) {
            zoomLevel = 6;
        } else if (scale > 4622324.5) {
            zoomLevel = 7;
        } else if (scale > 2311162.25) {
            zoomLevel = 8;
        } else if (scale > 1155581.125) {
            zoomLevel = 9;
        } else if (scale > 577790.5625) {
            zoomLevel = 10;
        } else if (scale > 288895.28125) {
            zoomLevel = 11;
        } else if (scale > 144447.640625) {
            zoomLevel = 12;
        } else if (scale > 72223.8203125) {
            zoomLevel = 13;
        } else if (scale > 36111.91015625) {
            zoomLevel = 14;
        } else if (scale > 18055.955078125) {
            zoomLevel = 15;
        } else if (scale > 9027.9775390625) {
            zoomLevel = 16;
        } else if (scale > 4513.98876953125) {
            zoomLevel = 17;
        } else if (scale > 2256.994384765625) {
            zoomLevel = 18;
        } else if (scale > 1128.4971923828125) {
            zoomLevel = 19;
        }
        return zoomLevel;
    }



}
