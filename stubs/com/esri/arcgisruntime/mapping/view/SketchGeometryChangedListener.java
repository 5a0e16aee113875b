// Stand-in for ArcGIS Runtime's SketchGeometryChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface SketchGeometryChangedListener {
    void geometryChanged(SketchGeometryChangedEvent event);
}
