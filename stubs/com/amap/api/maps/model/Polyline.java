// Stand-in for AMap's Polyline (a renderer's line; see README).
package com.amap.api.maps.model;

/** A line on the map, made from its options. */
public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
