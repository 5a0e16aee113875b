/*
 * Snaps a vertical RecyclerView so that one row sits exactly at its top edge once scrolling stops,
 * then reports that row's page to a listener. Each time the view goes idle, the row is chosen in
 * one of two ways. If a target index was set, the row whose tag equals it is chosen. Otherwise the
 * visible row with the smallest Y is chosen. A chosen row not yet at Y 0 is scrolled there with
 * smoothScrollBy. The idle state after that scroll finds it at 0 and calls onChangedPage, so each
 * settle takes two idle passes. Every child tag must hold an Integer page index.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.custom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.SelectPageVerticalRollView;

public class SelectPageVerticalRollPresenter extends RecyclerView.OnScrollListener {

    private SelectPageVerticalRollView.OnChangedPageListener mListener;
    /**
     * Holds -1 when no target is pending; otherwise the next idle pass snaps to the row tagged
     * with this index instead of the topmost row.
     */
    private int mTargetIndex;

    public SelectPageVerticalRollPresenter() {
        mListener = null;
        mTargetIndex = -1;
    }

    public void setOnChangedPageListener(SelectPageVerticalRollView.OnChangedPageListener listener) {
        mListener = listener;
    }

    public void setTargetIndex(int targetIndex) {
        mTargetIndex = targetIndex;
    }

    private void clearTargetIndex() {
        mTargetIndex = -1;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                onStateIdle(recyclerView);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    private void onStateIdle(@NonNull RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();

        if (mTargetIndex != -1) {

            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                // Unboxes the tag directly, so a child without an Integer tag throws here.
                int index = (int) child.getTag();

                if (index == mTargetIndex) {
                    // Cleared before scrolling, so the idle after the smooth scroll takes the
                    // nearest-row path below, finds the target now at Y 0 and reports it there.
                    clearTargetIndex();
                    if ((int) child.getY() != 0) {
                        recyclerView.smoothScrollBy(0, (int) child.getY());
                    } else if (mListener != null) {
                        mListener.onChangedPage(index);
                    }
                    break;
                }
            }

            // Returns even if no visible child matched, leaving the target set for a later idle
            // pass.
            return;
        }

        // Starting at the view height means a child at or below the bottom edge is never chosen;
        // for children at Y -40, 60 and 160 the first wins, and smoothScrollBy(0, -40) brings it
        // to 0.
        float minY = recyclerView.getHeight();
        View targetChild = null;

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);

            // Casts the RecyclerView, so this listener only works on a SelectPageVerticalRollView;
            // alpha follows its enabled state.
            child.setAlpha(((SelectPageVerticalRollView) recyclerView).getAlpha(recyclerView.isEnabled()));

            if (child.getY() < minY) {
                minY = child.getY();
                targetChild = child;
            }
        }

        // With no children, targetChild stays null and neither scrolling nor notification happens.
        if (targetChild != null && targetChild.getY() != 0.0f) {
            recyclerView.smoothScrollBy(0, (int) targetChild.getY());
        } else if (mListener != null && targetChild != null) {
            int page = (int) targetChild.getTag();
            mListener.onChangedPage(page);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
