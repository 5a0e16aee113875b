/*
 * Binds a list of StopWatchEntity runs to list rows. The adapter copies the given entities into
 * its own list, and set swaps the contents and redraws. getView reuses rows, keeping one
 * StopwatchListItemPresenter per row in its tag and asking it to redraw for the entity at that
 * position.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list.StopwatchListItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ストップウォッチログ一覧リストの内容をリストにバインドするAdapter
 */
public class StopwatchListAdapter extends BaseAdapter {

    private final List<StopWatchEntity> mList = new ArrayList<>();

    public StopwatchListAdapter(List<StopWatchEntity> list) {
        // Copies the references, so the caller's later changes to its list don't reach the adapter
        // until set is called.
        mList.addAll(list);
    }

    public void set(List<StopWatchEntity> list) {
        mList.clear();
        mList.addAll(list);

        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StopwatchListItemPresenter presenter;
        // The row's tag must be its presenter: a row tap reads it to open that run's detail.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_stopwatch_list_item, parent, false);
            presenter = new StopwatchListItemPresenter(convertView);
            convertView.setTag(presenter);
        } else {
            presenter = (StopwatchListItemPresenter) convertView.getTag();
        }

        // A reused row is redrawn here for whatever entity now sits at this position, using the
        // parent's context.
        presenter.refreshView(parent.getContext(), mList.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StopWatchEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an entity's id changes when set puts it at another position.
        return position;
    }
}
