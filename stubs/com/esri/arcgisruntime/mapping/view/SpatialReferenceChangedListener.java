// Stand-in for ArcGIS Runtime's SpatialReferenceChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface SpatialReferenceChangedListener {
    void spatialReferenceChanged(SpatialReferenceChangedEvent event);
}
