/*
 * Adapter for the editable stopwatch-log list that wraps each StopWatchEntity with a checked flag.
 * The constructor and set build the wrappers from a source list. getView binds each wrapper to a
 * row through a presenter kept in the row's tag, and checkbox changes are passed to a static
 * presenter method. removeCheckedItems asks the presenter to delete each checked record and then
 * drops those rows from the adapter's own list.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list.EditStopwatchListItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ストップウォッチログ編集一覧リストの内容を
 * リストにバインドするAdapter
 */
public class EditStopwatchListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    // リスト項目用詳細情報クラス
    public static class EditStopWatchEntity {
        /**
         * Holds a separate StopWatchEntity built from the one passed in; setEntity, by contrast,
         * stores its argument as given.
         */
        private StopWatchEntity entity = null;
        private boolean checked = false;

        EditStopWatchEntity(StopWatchEntity entity) {
            this.entity = new StopWatchEntity(entity);
            this.checked = false;
        }

        public StopWatchEntity getEntity() {
            return entity;
        }

        public void setEntity(StopWatchEntity entity) {
            this.entity = entity;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Wrappers in the same order as the source list; positions here also serve as item ids.
     */
    private List<EditStopWatchEntity> mList;

    public EditStopwatchListAdapter(List<StopWatchEntity> list) {
        super();
        this.mList = new ArrayList<>();
        for (StopWatchEntity entity : list) {
            this.mList.add(new EditStopWatchEntity(entity));
        }
    }

    public void set(List<StopWatchEntity> list) {
        // Rebuilding from scratch resets every checked flag to false.
        this.mList.clear();
        for (StopWatchEntity entity : list) {
            this.mList.add(new EditStopWatchEntity(entity));
        }

        this.notifyDataSetChanged();
    }

    /**
     * 編集用一覧リストの内容を返す
     *
     * @return EditStopWatchEntityのListデータ
     */
    public List<EditStopWatchEntity> getList() {
        // Returns the live list, so changes made through it show only after notifyDataSetChanged.
        return this.mList;
    }

    /**
     * 指定のpositionのViewを返す
     *
     * @param position  データの位置
     * @param convertView   表示するView
     * @param parent    呼び出し元のViewGroup
     * @return  Viewのpositionにて指定された項目
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditStopwatchListItemPresenter viewHolder;
        // A new row is inflated only when no recycled view is offered; a recycled view already
        // carries its presenter in its tag.
        if (convertView == null) {
            // 一覧リストのリスト項目設定
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_edit_stopwatch_list_item, parent, false);
            viewHolder = new EditStopwatchListItemPresenter(convertView, this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EditStopwatchListItemPresenter)convertView.getTag();
        }

        // 指定位置のアイテム情報
        EditStopWatchEntity lapEntity = this.getItem(position);
        // リスト項目内容設定
        viewHolder.refreshView(convertView.getContext(), lapEntity);

        return convertView;
    }

    /**
     * Listのサイズを返す
     *
     * @return  一覧リストの数
     */
    @Override
    public int getCount() {
        return this.mList.size();
    }

    /**
     * 指定の位置のアイテムを返す
     *
     * @param position  データの位置
     * @return  一覧リストの内容
     */
    @Override
    public EditStopWatchEntity getItem(int position) {
        return this.mList.get(position);
    }

    /**
     * 指定の位置のアイテムIDを返す
     * IDがそのままpositionになるため、アイテムIDとしてpositionを返す
     *
     * @param position  List上の位置
     * @return  アイテムID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * チェックボックスのステータスが変更されたタイミングで呼び出される。
     * @param buttonView チェックボックスView
     * @param isChecked true:チェック有り, false:チェック無し
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // The call is static, so no per-row presenter is looked up here.
        EditStopwatchListItemPresenter.onCheckedChanged(buttonView, isChecked);
    }

    /**
     * 一覧からチェックが入っている項目を削除する
     */
    public void removeCheckedItems() {
        List<Integer> removeTargetIndexList = new ArrayList<>();
        for (int i = 0; i < this.mList.size(); i++) {
            EditStopWatchEntity entity = this.mList.get(i);
            if (entity.isChecked()) {
                EditStopwatchListItemPresenter.removeStopwatchData(entity.getEntity());
                // Each index goes to the front, leaving the list in descending order; for checked
                // rows 1 and 3 it becomes [3, 1].
                removeTargetIndexList.add(0, i);
            }
        }

        if (removeTargetIndexList.size() > 0) {
            for (int i : removeTargetIndexList) {
                // Removing the highest index first keeps the lower ones valid: after removing 3,
                // row 1 is still at 1. Because i is an int, List.remove(int) removes by position,
                // not by value.
                this.mList.remove(i);
            }

            // The view is refreshed only when something was removed.
            notifyDataSetChanged();
        }
    }
}
