// Stand-in for ArcGIS Runtime's Symbol (a renderer's symbol; see README).
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.util.DisplayMetrics;

/**
 * How a graphic is drawn. The stand-in's map view hands each symbol the screen positions of its
 * graphic's points, in pixels.
 */
public abstract class Symbol {

    /** Draws the symbol at the given screen points (one for a marker, the vertices for a line). */
    public abstract void draw(Canvas canvas, float[] xy, DisplayMetrics metrics);
}
