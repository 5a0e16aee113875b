// Stand-in for ArcGIS Runtime's Multipoint (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** A set of points taken together. */
public class Multipoint extends PointsGeometry {

    public Multipoint(PointCollection points) {
        super(points);
    }
}
