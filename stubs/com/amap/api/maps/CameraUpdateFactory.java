// Stand-in for AMap's CameraUpdateFactory (a renderer's camera moves; see README).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Makes camera changes. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centre on the position at the zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, null);
    }

    /** Centre on the position, keeping the zoom level. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN, null, null);
    }

    /** Show the whole box, leaving the given pixels free at each side of the view. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
            int paddingTop, int paddingBottom) {
        return new CameraUpdate(null, Float.NaN, bounds, new int[]{paddingLeft, paddingRight, paddingTop, paddingBottom});
    }
}
