// Stand-in for ArcGIS Runtime's ArcGISMap (a renderer's map; see README).
package com.esri.arcgisruntime.mapping;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A map: its basemap and the area it first shows. It loads when a map view that shows it is put
 * on screen; the stand-in fetches nothing, so loading always succeeds, and its listeners hear
 * LOADING then LOADED on the main thread.
 */
public class ArcGISMap {

    private Basemap basemap;
    private Viewpoint initialViewpoint;
    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;
    private final List<LoadStatusChangedListener> loadStatusChangedListeners = new CopyOnWriteArrayList<>();

    public ArcGISMap() {
    }

    public ArcGISMap(Basemap basemap) {
        this.basemap = basemap;
    }

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public void setInitialViewpoint(Viewpoint viewpoint) {
        initialViewpoint = viewpoint;
    }

    public Viewpoint getInitialViewpoint() {
        return initialViewpoint;
    }

    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loadStatusChangedListeners.add(listener);
    }

    /** Starts loading unless the map has loaded or is loading already. */
    public void loadAsync() {
        if (loadStatus != LoadStatus.NOT_LOADED) {
            return;
        }
        setLoadStatus(LoadStatus.LOADING);
        new Handler(Looper.getMainLooper()).post(() -> setLoadStatus(LoadStatus.LOADED));
    }

    private void setLoadStatus(LoadStatus status) {
        loadStatus = status;
        for (LoadStatusChangedListener listener : loadStatusChangedListeners) {
            listener.loadStatusChanged(new LoadStatusChangedEvent(this, status));
        }
    }
}
