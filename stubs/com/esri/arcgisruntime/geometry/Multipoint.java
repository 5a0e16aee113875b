// Stand-in for ArcGIS Runtime's Multipoint (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** A set of points taken together. */
public class Multipoint extends Geometry {

    private final PointCollection points;

    public Multipoint(PointCollection points) {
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
