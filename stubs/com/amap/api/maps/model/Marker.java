// Stand-in for AMap's Marker (a renderer's marker; see README).
package com.amap.api.maps.model;

/** A marker on the map, made from its options; it can be moved. */
public final class Marker {

    private final MarkerOptions options;
    private LatLng position;
    private boolean clickable = true;

    public Marker(MarkerOptions options) {
        this.options = options;
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
