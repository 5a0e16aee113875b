// Stand-in for ArcGIS Runtime's LayerViewStateChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface LayerViewStateChangedListener {
    void layerViewStateChanged(LayerViewStateChangedEvent event);
}
