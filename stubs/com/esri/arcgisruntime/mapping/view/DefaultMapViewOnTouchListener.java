// Stand-in for ArcGIS Runtime's DefaultMapViewOnTouchListener (a renderer's gestures; see README).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The map view's touch handling: a drag pans the map, and taps and long presses reach the
 * overridable hooks. The stand-in recognises no two-finger gestures.
 */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public DefaultMapViewOnTouchListener(Context context, final MapView mapView) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                DefaultMapViewOnTouchListener.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mapView.pan(distanceX, distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    public void onLongPress(MotionEvent event) {
    }

    /** Told of a two-finger turn by the given angle; never called here (see above). */
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        return false;
    }
}
