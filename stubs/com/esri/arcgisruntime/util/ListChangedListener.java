// Stand-in for ArcGIS Runtime's ListChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.util;

public interface ListChangedListener {
    void listChanged(ListChangedEvent event);
}
