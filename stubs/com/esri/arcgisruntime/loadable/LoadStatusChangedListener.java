// Stand-in for ArcGIS Runtime's LoadStatusChangedListener (a renderer's load event; see README).
package com.esri.arcgisruntime.loadable;

/** Told each time a loadable object's load status changes. */
public interface LoadStatusChangedListener {
    void loadStatusChanged(LoadStatusChangedEvent event);
}
