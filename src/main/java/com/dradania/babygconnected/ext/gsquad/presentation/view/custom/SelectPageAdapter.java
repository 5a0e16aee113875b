/*
 * Adapter for SelectPageVerticalRollView. It pads the item list with blank rows above and below
 * and inflates one TextView per row with the optional gravity and the parent's enabled-state
 * alpha. It also serves as the Observer through which each SelectPageItemPresenter reads the
 * display count, the parent height and the items.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

import java.util.List;

class SelectPageAdapter extends RecyclerView.Adapter<SelectPageItemPresenter> implements SelectPageItemPresenter.Observer {

    @NonNull
    private final SelectPageVerticalRollView   mParentView;
    @NonNull
    private final List<SettingSelectData>      mList;
    private final int                          mMaxDisplayItems;
    @Nullable
    private final Integer                      mGravity;

    SelectPageAdapter(@NonNull final SelectPageVerticalRollView parentView,
                             @NonNull final List<SettingSelectData> list,
                             final int maxDisplayItems,
                             @Nullable final Integer gravity) {
        mParentView      = parentView;
        mList            = list;
        mMaxDisplayItems = maxDisplayItems;
        mGravity = gravity;
    }

    @Override
    public int getItemViewType(final int position)
    {
        return SelectPageItemPresenter.getViewType(position, mList.size(), mMaxDisplayItems);
    }

    @NonNull
    @Override
    public SelectPageItemPresenter onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType)
    {
        final TextView view;

        view = (TextView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.stw_view_select_page_vertical_roll_item, viewGroup, false);
        if (mGravity != null) {
            view.setGravity(mGravity);
        }
        FontUtil.setFont(view, 4);

        // Uses the parent's alpha rule, so rows created while the view is disabled match the rows
        // setEnabled has already dimmed.
        view.setAlpha(mParentView.getAlpha(mParentView.isEnabled()));

        return new SelectPageItemPresenter(viewType, view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectPageItemPresenter viewHolder, final int position)
    {
        // Binding re-applies text, tag, height and alpha, since a recycled holder may still carry
        // another position's values.
        viewHolder.refreshView(position, mParentView.getAlpha(mParentView.isEnabled()));
    }

    @Override
    public int getItemCount()
    {
        final int onePage;

        // onePage blank rows at each end let the first and last items reach the middle row: 3 rows
        // and 5 items give 1 + 5 + 1 = 7 positions; a display count of 4 gives 2 blank rows per
        // end.
        onePage = mMaxDisplayItems / 2;
        return mList.size() + (onePage * 2);
    }

    @Override
    public int getMaxDisplayItems()
    {
        return mMaxDisplayItems;
    }

    @Override
    public int getParentHeight()
    {
        return mParentView.getMeasuredHeight();
    }

    @NonNull
    @Override
    public SettingSelectData getItem(final int position)
    {
        // Indexes the raw list; the caller passes an adapter position already shifted by the
        // padding count.
        return mList.get(position);
    }
}
