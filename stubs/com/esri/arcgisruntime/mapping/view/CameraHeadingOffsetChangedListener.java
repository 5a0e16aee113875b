// Stand-in for ArcGIS Runtime's CameraHeadingOffsetChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface CameraHeadingOffsetChangedListener {
    void cameraHeadingOffsetChanged(CameraHeadingOffsetChangedEvent event);
}
