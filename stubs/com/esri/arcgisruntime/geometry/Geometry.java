// Stand-in for ArcGIS Runtime's Geometry (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** Base of the geometry types: each has a spatial reference and an extent. */
public abstract class Geometry {

    final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    /** True when the geometry holds no coordinates. */
    public abstract boolean isEmpty();

    /** The smallest envelope that holds the geometry. */
    public abstract Envelope getExtent();
}
