// Stand-in for ArcGIS Runtime's OriginCameraChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface OriginCameraChangedListener {
    void originCameraChanged(OriginCameraChangedEvent event);
}
