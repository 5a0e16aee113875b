// Part of the ArcGIS Runtime stand-in (see README): the base of its geometries made of a point list.
package com.esri.arcgisruntime.geometry;

/** A geometry made of an ordered list of points, in the first point's spatial reference. */
abstract class PointsGeometry extends Geometry {

    private final PointCollection points;

    PointsGeometry(PointCollection points) {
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
