/*
 * Binds interval entities to list rows. Each row's layout is inflated once and keeps an item
 * presenter in its tag, which refreshView fills with the row's entity. Taps on rows go to the
 * listener given to the constructor, and the static onClick passes a tapped row and the activity
 * to the item presenter. The adapter keeps its own list, which only set() replaces.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list.IntervalListItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * インターバルタイマー一覧リストの内容をリストにバインドするAdapter
 */
public class IntervalListAdapter extends BaseAdapter {

    /** 一覧表示する内容 */
    private final List<IntervalEntity> mList = new ArrayList<>();

    /** 行タップのリスナ */
    private final View.OnClickListener mRowClickListener;

    /**
     * The items are copied into this adapter's own list; later changes to the caller's list show
     * only after set().
     */
    public IntervalListAdapter(List<IntervalEntity> list, View.OnClickListener rowClickListener) {
        mList.addAll(list);
        mRowClickListener = rowClickListener;
    }

    public void set(List<IntervalEntity> list) {
        mList.clear();
        // The whole list is replaced and then announced, so every visible row is redrawn; an empty
        // list shows no rows.
        mList.addAll(list);

        this.notifyDataSetChanged();
    }

    /**
     * 行がタップされた
     *
     * @param activity アクティビティ
     * @param view タップされた行
     */
    public static void onClick(FragmentActivity activity, View view) {
        IntervalListItemPresenter.selectItem(activity, view);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public IntervalEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not an entity, and can change
        // after set().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntervalListItemPresenter presenter;

        // A recycled row keeps its presenter in the tag; only new rows inflate a layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_interval_list_item, parent, false);
            presenter = new IntervalListItemPresenter(convertView, mRowClickListener);
            convertView.setTag(presenter);
        } else {
            presenter = (IntervalListItemPresenter) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so a recycled row is filled with this position's
        // entity.
        presenter.refreshView(mList.get(position));
        return convertView;
    }
}
