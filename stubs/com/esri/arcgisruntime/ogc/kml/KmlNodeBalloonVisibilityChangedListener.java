// Stand-in for ArcGIS Runtime's KmlNodeBalloonVisibilityChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface KmlNodeBalloonVisibilityChangedListener {
    void kmlNodeBalloonVisibilityChanged(KmlNodeBalloonVisibilityChangedEvent event);
}
