// Stand-in for ArcGIS Runtime's Basemap (a renderer's base layers; see README).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

/** The layer under a map's own content. The stand-in keeps it and draws none of it. */
public class Basemap {

    private final Layer baseLayer;

    public Basemap(Layer baseLayer) {
        this.baseLayer = baseLayer;
    }

    /** The online topographic basemap; the stand-in has no layer for it. */
    public static Basemap createTopographic() {
        return new Basemap(null);
    }
}
