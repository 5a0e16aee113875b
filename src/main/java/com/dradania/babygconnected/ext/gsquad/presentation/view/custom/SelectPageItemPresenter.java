/*
 * Row holder for the vertical roll picker: a static rule picks a blank or normal view type for
 * each adapter position. refreshView fills the row's TextView through the Observer, which supplies
 * the display count, the parent height and the data items.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;

public class SelectPageItemPresenter extends RecyclerView.ViewHolder {

    private static final int VIEW_TYPE_NONE   = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private final int                   mViewType;
    @NonNull
    private final TextView              mView;
    @NonNull
    private final Observer              mObserver;

    /**
     * ViewTypeを返却する
     *
     * @param adapterPosition アダプターポジション
     * @param listSize リストサイズ
     * @param maxDisplayItems 表示件数
     * @return ViewType ViewTypeのint値
     */
    @IntRange(from = VIEW_TYPE_NONE, to = VIEW_TYPE_NORMAL)
    public static int getViewType(final int adapterPosition,
                                  final int listSize,
                                  final int maxDisplayItems) {
        final int onePage;

        // With 3 display rows and 5 items, onePage is 1, so positions 0 and 6 are blank and
        // positions 1 to 5 are normal.
        onePage = maxDisplayItems / 2;
        if (adapterPosition < onePage) {
            return VIEW_TYPE_NONE;
        } else if (adapterPosition >= listSize + onePage) {
            return VIEW_TYPE_NONE;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    /**
     * インスタンス生成
     *
     * @param viewType ViewType
     * @param view View
     * @param observer Observer
     */
    public SelectPageItemPresenter(@IntRange(from = VIEW_TYPE_NONE, to = VIEW_TYPE_NORMAL) final int viewType,
                             @NonNull final TextView view,
                             @NonNull final Observer observer)
    {
        super(view);
        // Fixed for the holder's life; RecyclerView reuses a holder only for positions of the same
        // view type, so refreshView can rely on it.
        mViewType = viewType;
        mView     = view;
        mObserver = observer;
    }

    /**
     * ビューのリフレッシュ処理
     *
     * @param position View を bind しているポジション
     */
    public void refreshView(final int position, final float alpha)
    {
        final int maxDisplayItems;

        maxDisplayItems = mObserver.getMaxDisplayItems();
        switch (mViewType)
        {
            case VIEW_TYPE_NONE:
                mView.setText("");
                break;
            case VIEW_TYPE_NORMAL:
                // Subtracting the padding count maps the adapter position to a list index: with 3
                // rows, position 1 reads item 0.
                mView.setText(mObserver.getItem(position - (maxDisplayItems / 2)).getDisplay());
                break;
        }
        // The adapter position goes into the tag;
        // SelectPageVerticalRollView.setFirstScrollPosition reads it back as an int to find rows.
        mView.setTag(position);
        final int height;

        // Each row gets an equal share of the parent height, rounded up: 250 px over 3 rows is 83
        // with remainder 1, so 84. maxDisplayItems must be nonzero for these divisions.
        height = mObserver.getParentHeight() / maxDisplayItems;
        // 端数切り捨てされるので1ピクセル足しておく.
        mView.setHeight(mObserver.getParentHeight() % maxDisplayItems > 0 ? (height + 1) : height);

        mView.setAlpha(alpha);
    }

    /**
     * Implemented by SelectPageAdapter; getItem takes a list index, not an adapter position.
     */
    public interface Observer
    {
        int getMaxDisplayItems();

        int getParentHeight();

        @NonNull
        SettingSelectData getItem(int position);
    }
}
