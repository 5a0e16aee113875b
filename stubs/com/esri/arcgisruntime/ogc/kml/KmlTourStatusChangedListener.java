// Stand-in for ArcGIS Runtime's KmlTourStatusChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface KmlTourStatusChangedListener {
    void kmlTourStatusChanged(KmlTourStatusChangedEvent event);
}
