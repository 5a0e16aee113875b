// Stand-in for ArcGIS Runtime's GraphicsOverlay (a renderer's overlay; see README).
package com.esri.arcgisruntime.mapping.view;

import java.util.ArrayList;
import java.util.List;

/** A layer of graphics over the map, drawn in list order. */
public class GraphicsOverlay {

    private final List<Graphic> graphics = new ArrayList<>();

    public List<Graphic> getGraphics() {
        return graphics;
    }
}
