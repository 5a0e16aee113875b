// Stand-in for ArcGIS Runtime's IconUpdatedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.ogc.kml;

public interface IconUpdatedListener {
    void onIconUpdated(IconUpdatedEvent event);
}
