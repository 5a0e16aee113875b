// Stand-in for ArcGIS Runtime's SelectedVertexChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface SelectedVertexChangedListener {
    void selectedVertexChanged(SelectedVertexChangedEvent event);
}
