// Stand-in for ArcGIS Runtime's GeocodeResult (a geocoding service's answer; see README).
package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.geometry.Point;

/** A place found: where to show it. */
public final class GeocodeResult {

    private final Point displayLocation;

    GeocodeResult(Point displayLocation) {
        this.displayLocation = displayLocation;
    }

    public Point getDisplayLocation() {
        return displayLocation;
    }
}
