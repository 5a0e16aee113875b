// Stand-in for AMap's MapView (a renderer; see README).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that shows its {@link AMap}. The stand-in draws no tiles: a plain background with a grid,
 * then the map's lines and markers. The lifecycle calls the app forwards have nothing to start or
 * stop here.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint gridPaint = new Paint();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0xFFD9D2C3);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF3EFE6);
        int step = Math.max(1, Math.round(64 * getResources().getDisplayMetrics().density));
        for (int x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (int y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        map.draw(canvas, getWidth(), getHeight(), getResources());
    }
}
