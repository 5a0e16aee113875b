// Stand-in for ArcGIS Runtime's Envelope (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/** An axis-aligned rectangle, given by its centre, width and height. */
public class Envelope extends Geometry {

    private final Point center;
    private final double width;
    private final double height;

    public Envelope(Point center, double width, double height) {
        super(center.getSpatialReference());
        this.center = center;
        this.width = width;
        this.height = height;
    }

    public Point getCenter() {
        return center;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    @Override
    public boolean isEmpty() {
        return center.isEmpty();
    }

    @Override
    public Envelope getExtent() {
        return this;
    }
}
