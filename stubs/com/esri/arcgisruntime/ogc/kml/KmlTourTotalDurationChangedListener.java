// Stand-in for ArcGIS Runtime's KmlTourTotalDurationChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface KmlTourTotalDurationChangedListener {
    void totalDurationChanged(KmlTourTotalDurationChangedEvent event);
}
