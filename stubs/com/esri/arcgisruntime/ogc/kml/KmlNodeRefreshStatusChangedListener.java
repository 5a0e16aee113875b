// Stand-in for ArcGIS Runtime's KmlNodeRefreshStatusChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface KmlNodeRefreshStatusChangedListener {
    void onKmlNodeRefreshStatusChanged(KmlNodeRefreshStatusChangedEvent event);
}
