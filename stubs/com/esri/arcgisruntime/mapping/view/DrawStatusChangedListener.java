// Stand-in for ArcGIS Runtime's DrawStatusChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface DrawStatusChangedListener {
    void drawStatusChanged(DrawStatusChangedEvent event);
}
