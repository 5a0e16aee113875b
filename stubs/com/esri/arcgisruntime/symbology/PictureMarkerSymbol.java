// Stand-in for ArcGIS Runtime's PictureMarkerSymbol (a renderer's symbol; see README).
package com.esri.arcgisruntime.symbology;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.esri.arcgisruntime.concurrent.CompletedFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A marker drawn as a picture centred on its point, shifted up by the y offset. Sizes and offsets
 * are in density-independent pixels, as the app sets them.
 */
public class PictureMarkerSymbol extends MarkerSymbol {

    private final Bitmap bitmap;
    private final float width;
    private final float height;
    private boolean loaded;
    private final List<Runnable> doneLoadingListeners = new CopyOnWriteArrayList<>();

    private PictureMarkerSymbol(BitmapDrawable drawable) {
        bitmap = drawable.getBitmap();
        float density = Resources.getSystem().getDisplayMetrics().density;
        width = drawable.getIntrinsicWidth() / density;
        height = drawable.getIntrinsicHeight() / density;
    }

    /** A symbol of the drawable's picture; the stand-in makes it at once. */
    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable drawable) {
        return new CompletedFuture<>(new PictureMarkerSymbol(drawable));
    }

    public float getHeight() {
        return height;
    }

    /** Loads the picture; the stand-in has it already, so this only runs the waiting listeners. */
    public void loadAsync() {
        if (!loaded) {
            loaded = true;
            for (Runnable listener : doneLoadingListeners) {
                listener.run();
            }
            doneLoadingListeners.clear();
        }
    }

    /** Runs the listener once loading is done: at once if it is. */
    public void addDoneLoadingListener(Runnable listener) {
        if (loaded) {
            listener.run();
        } else {
            doneLoadingListeners.add(listener);
        }
    }

    @Override
    public void draw(Canvas canvas, float[] xy, DisplayMetrics metrics) {
        if (bitmap == null) {
            return;
        }
        float w = width * metrics.density;
        float h = height * metrics.density;
        float x = xy[0];
        float y = xy[1] - getOffsetY() * metrics.density;
        canvas.drawBitmap(bitmap, null, new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2), null);
    }
}
