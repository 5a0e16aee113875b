// Stand-in for AMap location's CoordinateConverter (a location service's helper; see README).
package com.amap.api.location;

/** Tells whether a position has AMap data, that is, whether it lies in mainland China's box. */
public final class CoordinateConverter {

    private CoordinateConverter() {
    }

    /**
     * True inside the rough box of mainland China (latitude 0.83 to 55.83, longitude 72.004 to
     * 137.8347), where positions are given in the GCJ-02 system.
     */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 0.8293 && latitude <= 55.8271 && longitude >= 72.004 && longitude <= 137.8347;
    }
}
