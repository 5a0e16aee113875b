// Stand-in for ArcGIS Runtime's Point (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** A position: x and y in the units of its spatial reference (longitude and latitude in WGS84). */
public class Point extends Geometry {

    private final double x;
    private final double y;

    public Point(double x, double y, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(x) || Double.isNaN(y);
    }

    @Override
    public Envelope getExtent() {
        return new Envelope(this, 0, 0);
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ", " + spatialReference + ")";
    }
}
