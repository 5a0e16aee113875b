// Stand-in for ArcGIS Runtime's MapScaleChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface MapScaleChangedListener {
    void mapScaleChanged(MapScaleChangedEvent event);
}
