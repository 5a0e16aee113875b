// Stand-in for ArcGIS Runtime's Viewpoint (geometry that keeps its values; see README).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;

/** The area a map view shows. */
public class Viewpoint {

    private final Envelope targetGeometry;

    public Viewpoint(Envelope targetGeometry) {
        this.targetGeometry = targetGeometry;
    }

    public Envelope getTargetGeometry() {
        return targetGeometry;
    }
}
