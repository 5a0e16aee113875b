// Stand-in for ArcGIS Runtime's CameraDistanceChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface CameraDistanceChangedListener {
    void cameraDistanceChanged(CameraDistanceChangedEvent event);
}
