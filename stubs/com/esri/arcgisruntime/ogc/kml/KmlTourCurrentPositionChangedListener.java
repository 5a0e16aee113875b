// Stand-in for ArcGIS Runtime's KmlTourCurrentPositionChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface KmlTourCurrentPositionChangedListener {
    void currentPositionChanged(KmlTourCurrentPositionChangedEvent event);
}
