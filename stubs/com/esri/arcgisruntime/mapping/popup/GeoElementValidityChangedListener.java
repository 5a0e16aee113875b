// Stand-in for ArcGIS Runtime's GeoElementValidityChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.popup;

public interface GeoElementValidityChangedListener {
    void geoElementValidityChanged(GeoElementValidityChangedEvent event);
}
