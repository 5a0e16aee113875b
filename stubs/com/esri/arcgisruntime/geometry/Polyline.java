// Stand-in for ArcGIS Runtime's Polyline (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** A line through its points in order (one part). */
public class Polyline extends Geometry {

    private final PointCollection points;

    public Polyline(PointCollection points) {
        super(points.isEmpty() ? null : points.get(0).getSpatialReference());
        this.points = points;
    }

    public PointCollection getPoints() {
        return points;
    }

    @Override
    public boolean isEmpty() {
        return points.isEmpty();
    }

    @Override
    public Envelope getExtent() {
        return points.extent();
    }
}
