// Stand-in for ArcGIS Runtime's RefreshStatusChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface RefreshStatusChangedListener {
    void onRefreshStatusChanged(RefreshStatusChangedEvent event);
}
