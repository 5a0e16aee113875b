// Stand-in for ArcGIS Runtime's LoadStatusChangedEvent (a renderer's load event; see README).
package com.esri.arcgisruntime.loadable;

import java.util.EventObject;

/** Tells a listener the new load status of its source. */
public final class LoadStatusChangedEvent extends EventObject {

    private final LoadStatus newLoadStatus;

    public LoadStatusChangedEvent(Object source, LoadStatus newLoadStatus) {
        super(source);
        this.newLoadStatus = newLoadStatus;
    }

    public LoadStatus getNewLoadStatus() {
        return newLoadStatus;
    }
}
