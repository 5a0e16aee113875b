// Stand-in for ArcGIS Runtime's SpatialReference (geometry that keeps its values; see README).
package com.esri.arcgisruntime.geometry;

/**
 * A coordinate system named by its well-known id. The stand-in knows two: WGS84 (4326, degrees)
 * and Web Mercator (3857, or its older id 102100, metres); {@link GeometryEngine} projects
 * between them.
 */
public final class SpatialReference {

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    /** True for Web Mercator under either of its ids. */
    boolean isWebMercator() {
        return wkid == 3857 || wkid == 102100;
    }

    boolean isWgs84() {
        return wkid == 4326;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference
                && (((SpatialReference) o).wkid == wkid
                || ((SpatialReference) o).isWebMercator() && isWebMercator());
    }

    @Override
    public int hashCode() {
        return isWebMercator() ? 3857 : wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference(" + wkid + ")";
    }
}
