// Stand-in for ArcGIS for Android 10.x's MapGestureDetector (only as the holder of nested listener types named by host peers; see README).
package com.esri.android.map;

import android.view.MotionEvent;

/** Holds only the nested types the host peers name. */
public class MapGestureDetector {
    public interface OnGestureListener {
        boolean onDoubleTap(MotionEvent e);
        boolean onDoubleTapDrag(MotionEvent e1, MotionEvent e2);
        boolean onDoubleTapDragUp(MotionEvent e);
        boolean onDragPointerMove(MotionEvent e1, MotionEvent e2);
        boolean onDragPointerUp(MotionEvent e1, MotionEvent e2);
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
        void onLongPress(MotionEvent e);
        boolean onLongPressUp(MotionEvent e);
        void onMultiPointersSingleTap(MotionEvent e);
        boolean onPinchPointersDown(MotionEvent e);
        boolean onPinchPointersMove(MotionEvent e);
        boolean onPinchPointersUp(MotionEvent e);
        boolean onSingleTap(MotionEvent e);
    }
}
