// Stand-in for ArcGIS Runtime's SpatialReferences (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** The spatial references the app names by constant. */
public final class SpatialReferences {

    private static final SpatialReference WGS84 = SpatialReference.create(4326);

    private SpatialReferences() {
    }

    public static SpatialReference getWgs84() {
        return WGS84;
    }
}
