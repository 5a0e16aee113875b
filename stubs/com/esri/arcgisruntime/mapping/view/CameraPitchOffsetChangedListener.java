// Stand-in for ArcGIS Runtime's CameraPitchOffsetChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface CameraPitchOffsetChangedListener {
    void cameraPitchOffsetChanged(CameraPitchOffsetChangedEvent event);
}
