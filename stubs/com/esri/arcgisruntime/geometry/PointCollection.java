// Stand-in for ArcGIS Runtime's PointCollection (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** An ordered list of points, the parts of a multipoint or polyline. */
public class PointCollection extends AbstractList<Point> {

    private final List<Point> points = new ArrayList<>();

    public PointCollection(Iterable<Point> points) {
        for (Point point : points) {
            this.points.add(point);
        }
    }

    @Override
    public Point get(int index) {
        return points.get(index);
    }

    @Override
    public int size() {
        return points.size();
    }

    /** The bounding box of the points, in the first point's spatial reference; empty when none. */
    Envelope extent() {
        if (points.isEmpty()) {
            return new Envelope(new Point(Double.NaN, Double.NaN, null), 0, 0);
        }
        double xMin = Double.POSITIVE_INFINITY, yMin = Double.POSITIVE_INFINITY;
        double xMax = Double.NEGATIVE_INFINITY, yMax = Double.NEGATIVE_INFINITY;
        for (Point p : points) {
            xMin = Math.min(xMin, p.getX());
            xMax = Math.max(xMax, p.getX());
            yMin = Math.min(yMin, p.getY());
            yMax = Math.max(yMax, p.getY());
        }
        Point center = new Point((xMin + xMax) / 2, (yMin + yMax) / 2, points.get(0).getSpatialReference());
        return new Envelope(center, xMax - xMin, yMax - yMin);
    }
}
