// Stand-in for ArcGIS Runtime's SimpleLineSymbol (a renderer's symbol; see README).
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/** A line of one colour and width (in density-independent pixels). */
public class SimpleLineSymbol extends Symbol {

    /** The line's pattern; the app draws solid lines. */
    public enum Style {
        SOLID
    }

    private final Style style;
    private final int color;
    private final float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.style = style;
        this.color = color;
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, float[] xy, DisplayMetrics metrics) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(width * metrics.density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 2; i + 1 < xy.length; i += 2) {
            canvas.drawLine(xy[i - 2], xy[i - 1], xy[i], xy[i + 1], paint);
        }
    }
}
