// Stand-in for ArcGIS Runtime's GeometryEngine (geometry computed for real; see README).
package com.esri.arcgisruntime.geometry;

/**
 * The geometry operations the app calls: projection of points between WGS84 and Web Mercator
 * (spherical Mercator on the WGS84 semi-major axis), and folding points that lie on a repeated
 * copy of the world back into its central copy.
 */
public final class GeometryEngine {

    /** Earth radius used by Web Mercator, in metres. */
    static final double RADIUS = 6378137.0;
    /** Half the width of the Web Mercator world, in metres (x of longitude 180). */
    static final double HALF_WORLD = Math.PI * RADIUS;
    /** Web Mercator's latitude limit: beyond it y would grow without bound. */
    static final double MAX_LATITUDE = 85.0511287798;

    private GeometryEngine() {
    }

    /**
     * The geometry in another spatial reference. The stand-in projects points between WGS84 and
     * Web Mercator; a geometry already in the target reference comes back as it is.
     *
     * @throws IllegalArgumentException for any other pair of references or geometry type
     */
    public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
        SpatialReference from = geometry.getSpatialReference();
        if (spatialReference.equals(from)) {
            return geometry;
        }
        if (!(geometry instanceof Point) || from == null) {
            throw new IllegalArgumentException("cannot project " + geometry + " to " + spatialReference);
        }
        Point p = (Point) geometry;
        if (from.isWgs84() && spatialReference.isWebMercator()) {
            double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, p.getY()));
            double x = Math.toRadians(p.getX()) * RADIUS;
            double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * RADIUS;
            return new Point(x, y, spatialReference);
        }
        if (from.isWebMercator() && spatialReference.isWgs84()) {
            double lon = Math.toDegrees(p.getX() / RADIUS);
            double lat = Math.toDegrees(2 * Math.atan(Math.exp(p.getY() / RADIUS)) - Math.PI / 2);
            return new Point(lon, lat, spatialReference);
        }
        throw new IllegalArgumentException("cannot project " + geometry + " to " + spatialReference);
    }

    /**
     * A point whose x lies outside the world's x range (as on a wrapped-around map) moved by whole
     * world widths back into it. Other geometries come back as they are.
     */
    public static Geometry normalizeCentralMeridian(Geometry geometry) {
        if (!(geometry instanceof Point) || geometry.isEmpty() || geometry.getSpatialReference() == null) {
            return geometry;
        }
        Point p = (Point) geometry;
        SpatialReference sr = p.getSpatialReference();
        double half = sr.isWebMercator() ? HALF_WORLD : sr.isWgs84() ? 180 : Double.NaN;
        if (Double.isNaN(half) || Math.abs(p.getX()) <= half) {
            return p;
        }
        double x = p.getX() - 2 * half * Math.floor((p.getX() + half) / (2 * half));
        return new Point(x, p.getY(), sr);
    }
}
