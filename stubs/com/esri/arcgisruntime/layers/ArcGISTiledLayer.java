// Stand-in for ArcGIS Runtime's ArcGISTiledLayer (a renderer's layer; see README).
package com.esri.arcgisruntime.layers;

/**
 * A layer of map tiles served from a URL. The stand-in keeps the URL and fetches nothing: the map
 * view draws a plain background in its place.
 */
public class ArcGISTiledLayer extends Layer {

    private final String uri;

    public ArcGISTiledLayer(String uri) {
        this.uri = uri;
    }
}
