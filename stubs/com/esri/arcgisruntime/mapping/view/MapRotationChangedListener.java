// Stand-in for ArcGIS Runtime's MapRotationChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface MapRotationChangedListener {
    void mapRotationChanged(MapRotationChangedEvent event);
}
