// Stand-in for AMap search's PoiItem (a search result; see README).
package com.amap.api.services.core;

/** A place found by a search: its name and position. */
public class PoiItem {

    private final String title;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, LatLonPoint latLonPoint) {
        this.title = title;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
