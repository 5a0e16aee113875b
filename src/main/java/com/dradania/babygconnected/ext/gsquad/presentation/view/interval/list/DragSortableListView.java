package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView whose rows can be moved by dragging. A drag starts with startDrag (from a long press),
 * follows the touches that a TouchHookView around the list hands to onTouchHook, and reports each
 * step to an OnDragListener, which moves the data. While a drag runs, the list does not scroll.
 */
public class DragSortableListView extends ListView implements TouchHookView.OnTouchHookEventListener {

    /**
     * ドラッグのリスナ
     */
    public interface OnDragListener {
        /**
         * @param position ドラッグを開始した位置
         * @return 現在のドラッグ位置
         */
        int onStartDrag(int position);

        /**
         * @param from 現在のドラッグ位置
         * @param to 指の下の位置 (-1 : 項目外)
         * @return 新しいドラッグ位置
         */
        int onDuringDrag(int from, int to);

        /**
         * @param from ドラッグを開始した位置
         * @param to 最後のドラッグ位置
         * @return 並びが変わったか
         */
        boolean onStopDrag(int from, int to);
    }

    private OnDragListener mDragListener = null;
    /** The hook follows the drag only while this is set. */
    private boolean mDragging = false;
    /** Set from startDrag to the end of that gesture; the list keeps its touches meanwhile. */
    private boolean mHoldGesture = false;
    private int mStartPosition = -1;
    private int mCurrentPosition = -1;

    public DragSortableListView(Context context) {
        super(context);
    }

    public DragSortableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    /**
     * ドラッグを開始する
     *
     * @param position ドラッグする項目の位置
     */
    public void startDrag(int position) {
        if (mDragListener == null) {
            return;
        }
        mDragging = true;
        mHoldGesture = true;
        mStartPosition = position;
        mCurrentPosition = mDragListener.onStartDrag(position);
    }

    /**
     * Touch events of the surrounding TouchHookView; the list fills it, so its coordinates less
     * this list's offset are the list's own.
     */
    @Override
    public void onTouchHook(MotionEvent event) {
        if (!mDragging) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY() - getTop();
                int to = pointToPosition((int) event.getX() - getLeft(), y);
                mCurrentPosition = mDragListener.onDuringDrag(mCurrentPosition, to);
                // Near the top or bottom edge the list scrolls on, so rows out of sight can be
                // reached.
                int edge = getHeight() / 8;
                if (y < edge) {
                    smoothScrollBy(-edge / 2, 0);
                } else if (y > getHeight() - edge) {
                    smoothScrollBy(edge / 2, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mHoldGesture = false;
        }
        return mHoldGesture || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mHoldGesture || super.onTouchEvent(ev);
    }

    /**
     * ビューを破棄する (a running drag ends, the listener is dropped)
     */
    public void recycle() {
        stopDrag();
        mDragListener = null;
    }

    private void stopDrag() {
        if (mDragging && mDragListener != null) {
            mDragListener.onStopDrag(mStartPosition, mCurrentPosition);
        }
        mDragging = false;
    }
}
