// Stand-in for ArcGIS Runtime's ArcGISRuntimeEnvironment (a renderer's set-up; see README).
package com.esri.arcgisruntime;

/**
 * Keeps the licence string the app sets. The stand-in draws no watermark and checks nothing: it
 * has no licensed features to unlock.
 */
public final class ArcGISRuntimeEnvironment {

    private static String license;

    private ArcGISRuntimeEnvironment() {
    }

    public static void setLicense(String licenseString) {
        license = licenseString;
    }
}
