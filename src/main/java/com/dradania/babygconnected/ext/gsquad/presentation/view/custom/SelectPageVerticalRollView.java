/*
 * RecyclerView used as a vertical picker of SettingSelectData items, with maxDisplayItems rows
 * filling its height. setDataList stores the row count and installs a SelectPageAdapter. A
 * SelectPageVerticalRollPresenter made at construction listens to scrolling and receives the
 * page-change listener. Disabling consumes touches, dims the rows to 0.45 alpha and scrolls to the
 * disabled position; resizing gives every attached row an equal, rounded-up share of the new
 * height.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.custom.SelectPageVerticalRollPresenter;

import java.util.List;

public class SelectPageVerticalRollView extends RecyclerView {

    public interface OnChangedPageListener
    {
        void onChangedPage(int position);
    }

    /**
     * Must match the adapter's count, since onSizeChanged divides the height by it; 3 until
     * setDataList runs.
     */
    private int                         mMaxDisplayItems   = 3;
    /**
     * Scroll target applied when the view turns disabled.
     */
    private int                         mDisabledPosition  = 0;

    @Nullable
    private SelectPageVerticalRollPresenter mPresenter         = null;

    public SelectPageVerticalRollView(final Context context) {
        super(context);
        initialize();
    }

    public SelectPageVerticalRollView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SelectPageVerticalRollView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void setDisabledPosition(final int disabledPosition)
    {
        mDisabledPosition = disabledPosition;
    }

    public void setOnChangedPageListener(@Nullable final OnChangedPageListener listener)
    {
        // Every constructor runs initialize, so mPresenter is set here.
        mPresenter.setOnChangedPageListener(listener);
    }

    public void setDataList(@NonNull final List<SettingSelectData> list, final int maxDisplayItems)
    {
        mMaxDisplayItems = maxDisplayItems;
        // Each call makes a new adapter; mMaxDisplayItems is stored first so later resizes use the
        // same count.
        setAdapter(new SelectPageAdapter(this, list, maxDisplayItems, null));
    }

    /**
     * 以降と同様の結果を得られるが、必要であれば表示テキストの Gravity を設定可能.
     *
     * 設定にはTextView の setGravity の引数と同様.
     *
     * @param list 表示対象となるアイテム群
     * @param maxDisplayItems 最大表示数
     * @param gravity 設定値
     */
    public void setDataList(@NonNull final List<SettingSelectData> list, final int maxDisplayItems, final Integer gravity)
    {
        mMaxDisplayItems = maxDisplayItems;
        setAdapter(new SelectPageAdapter(this, list, maxDisplayItems, gravity ));
    }

    public void setFirstScrollPosition(final int defaultPosition)
    {
        // offset sums the heights of the attached rows before the match, which is the distance
        // that brings that row to the top.
        int offset = 0;

        for (int i = 0, limit = getChildCount(); i < limit; i++)
        {
            final View view;

            view = getChildAt(i);
            // Tags are adapter positions set by refreshView. With 3 rows, adapter position p at
            // the top puts position p+1, list item p, in the middle row.
            if ((int) view.getTag() == defaultPosition)
            {
                // The x amount has no effect, because a vertical LinearLayoutManager cannot scroll
                // sideways; only offset moves the list.
                scrollBy((int) view.getX(), offset);
                return;
            }
            offset += view.getHeight();
        }
        // When the row is not attached, the current adapter is set again and scrollToPosition
        // brings the position into view instead of scrolling by a measured distance.
        setAdapter(getAdapter());
        scrollToPosition(defaultPosition);

    }

    @Override
    public void setEnabled(final boolean enabled)
    {
        final boolean beforeFlag;

        beforeFlag = isEnabled();
        super.setEnabled(enabled);
        // Only a real change acts, so repeated calls with the same value neither rescroll nor
        // touch the alpha.
        if (beforeFlag != enabled)
        {
            if (!enabled) {
                setFirstScrollPosition(mDisabledPosition);
            }
            final float alpha;

            alpha = getAlpha(enabled);
            // Only attached rows are updated here; rows created or rebound later get the alpha
            // through the adapter.
            for (int i = 0, limit = getChildCount(); i < limit; i++)
            {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e)
    {
        if (!isEnabled()) {
            // Returning true consumes the event without passing it to RecyclerView, so a disabled
            // picker cannot be scrolled by touch.
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        final int count;
        final int height;

        count  = getChildCount();
        // Existing rows are resized to the new height with one extra pixel for a remainder. For
        // example, h 100 with 3 rows gives 34.
        height = h / mMaxDisplayItems + ((h % mMaxDisplayItems != 0) ? 1 : 0);
        for (int i = 0; i < count; i++)
        {
            final TextView view;

            view = (TextView) getChildAt(i);
            if (view.getHeight() != height) {
                view.setHeight(height);
            }
        }
    }

    private void initialize()
    {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The check makes sure the presenter is created and added as a scroll listener only once.
        if (mPresenter == null) {
            mPresenter = new SelectPageVerticalRollPresenter();
            addOnScrollListener(mPresenter);
        }
    }

    /**
     * Shared with the adapter: 0.45 when disabled and 1 when enabled.
     */
    public float getAlpha(final boolean enabled) {
        return (!enabled) ? 0.45f : 1;
    }
}
