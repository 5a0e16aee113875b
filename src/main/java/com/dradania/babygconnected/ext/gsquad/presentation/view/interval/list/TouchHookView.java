package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout that shows every touch event aimed at its children to a hook listener before handing it
 * on, without consuming it. It wraps the sortable list, so the list sees the moves of a drag even
 * while a row's child holds the gesture.
 */
public class TouchHookView extends FrameLayout {

    /**
     * タッチイベントのフックリスナ
     */
    public interface OnTouchHookEventListener {
        /**
         * @param event this view's touch event, in this view's coordinates
         */
        void onTouchHook(MotionEvent event);
    }

    private OnTouchHookEventListener mListener = null;

    public TouchHookView(Context context) {
        super(context);
    }

    public TouchHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchHookEventListener(OnTouchHookEventListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            mListener.onTouchHook(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
