// Stand-in for ArcGIS Runtime's MarkerSymbol (a renderer's symbol; see README).
package com.esri.arcgisruntime.symbology;

/** A symbol for a point, which may be shifted up or down from it. */
public abstract class MarkerSymbol extends Symbol {

    private float offsetY;

    public float getOffsetY() {
        return offsetY;
    }

    /** Shifts the marker up by this many density-independent pixels (down when negative). */
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
