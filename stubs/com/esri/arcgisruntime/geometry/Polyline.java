// Stand-in for ArcGIS Runtime's Polyline (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** A line through its points in order (one part). */
public class Polyline extends PointsGeometry {

    public Polyline(PointCollection points) {
        super(points);
    }
}
