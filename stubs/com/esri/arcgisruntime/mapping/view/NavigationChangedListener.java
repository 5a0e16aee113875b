// Stand-in for ArcGIS Runtime's NavigationChangedListener (a listener interface named by a host peer; see README).
package com.esri.arcgisruntime.mapping.view;

public interface NavigationChangedListener {
    void navigationChanged(NavigationChangedEvent event);
}
