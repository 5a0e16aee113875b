// Stand-in for AMap's AMap (a renderer's map; see README).
package com.amap.api.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link MapView}: its markers, lines and camera (centre and zoom level, where level
 * z shows the world 256 × 2^z density-independent pixels wide). A box to fit waits until the view
 * has a size.
 */
public final class AMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(35, 105);
    private float zoom = 3;
    private CameraUpdate pendingFit;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            pendingFit = update;
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
        }
        view.invalidate();
    }

    /** Moves the camera; the stand-in does it at once, without the animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Draws the lines, then the markers, on a view of the given size. */
    void draw(Canvas canvas, int width, int height, Resources resources) {
        float density = resources.getDisplayMetrics().density;
        if (pendingFit != null) {
            fit(pendingFit, width, height, density);
            pendingFit = null;
        }
        double scale = 256 * density * Math.pow(2, zoom);
        double left = x(target) * scale - width / 2.0;
        double top = y(target) * scale - height / 2.0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : polylines) {
            PolylineOptions o = polyline.getOptions();
            paint.setColor(o.getColor());
            paint.setStrokeWidth(o.getWidth());
            for (int i = 1; i < o.getPoints().size(); i++) {
                LatLng a = o.getPoints().get(i - 1);
                LatLng b = o.getPoints().get(i);
                canvas.drawLine((float) (x(a) * scale - left), (float) (y(a) * scale - top),
                        (float) (x(b) * scale - left), (float) (y(b) * scale - top), paint);
            }
        }
        for (Marker marker : markers) {
            MarkerOptions o = marker.getOptions();
            Bitmap icon = o.getIcon() == null ? null : o.getIcon().getBitmap(resources);
            if (icon == null || marker.getPosition() == null) {
                continue;
            }
            float w = icon.getScaledWidth(resources.getDisplayMetrics());
            float h = icon.getScaledHeight(resources.getDisplayMetrics());
            float px = (float) (x(marker.getPosition()) * scale - left) - o.getAnchorU() * w;
            float py = (float) (y(marker.getPosition()) * scale - top) - o.getAnchorV() * h;
            canvas.drawBitmap(icon, null, new RectF(px, py, px + w, py + h), null);
        }
    }

    /** Centres the box and takes the largest zoom level at which it fits inside the padding. */
    private void fit(CameraUpdate update, int width, int height, float density) {
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        double spanX = x(ne) - x(sw);
        double spanY = y(sw) - y(ne);
        double freeX = Math.max(1, width - update.padding[0] - update.padding[1]);
        double freeY = Math.max(1, height - update.padding[2] - update.padding[3]);
        double fitScale = Math.min(spanX > 0 ? freeX / spanX : Double.MAX_VALUE, spanY > 0 ? freeY / spanY : Double.MAX_VALUE);
        zoom = (float) Math.min(20, Math.log(fitScale / (256 * density)) / Math.log(2));
        double cx = (x(sw) + x(ne)) / 2;
        double cy = (y(sw) + y(ne)) / 2;
        target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy)))), cx * 360 - 180);
    }

    /** The position's share of the world's width, from longitude -180. */
    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    /** The position's share of the world's height, from the top (spherical Mercator). */
    private static double y(LatLng p) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }
}
