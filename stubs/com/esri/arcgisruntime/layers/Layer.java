// Stand-in for ArcGIS Runtime's Layer (a renderer's layer; see README).
package com.esri.arcgisruntime.layers;

/** Base of the map's layers. */
public abstract class Layer {
}
