/*
 * Binds the interval entities being edited to rows, wrapping each in an EditIntervalEntity that
 * carries its delete check. A row is inflated once and keeps its EditIntervalListItemPresenter in
 * its tag, and each getView rebinds that presenter. The drag listener reorders the live list from
 * getList and marks the dragged row with setDraggingPosition. Long presses reach
 * ItemLongClickListener through the presenter, and removeCheckedItems deletes each checked entry's
 * stored data before its row.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list.EditIntervalListItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * インターバルタイマー編集一覧リストの内容をリストにバインドするAdapter
 */
public class EditIntervalListAdapter extends BaseAdapter implements View.OnLongClickListener {

    /**
     * リスト項目が長押しされた際に通知されるリスナ
     */
    public interface ItemLongClickListener {
        /**
         * @param position 長押しされた項目の位置
         */
        void onItemLongClick(int position);
    }

    // リスト項目用詳細情報クラス
    public static class EditIntervalEntity {
        private final IntervalEntity entity;
        /**
         * Entries with this set are the ones removeCheckedItems deletes.
         */
        private boolean checked = false;

        /**
         * The checked flag always starts false. The entity is the unmanaged copy the data source
         * handed out, so its sort id can be changed before it is stored again.
         */
        EditIntervalEntity(IntervalEntity entity) {
            this.entity = entity;
        }

        public IntervalEntity getEntity() {
            return entity;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    private final List<EditIntervalEntity> mList = new ArrayList<>();
    private final ItemLongClickListener mItemLongClickListener;
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    /** ドラッグ中の位置 (-1 : なし) */
    private int mDraggingPosition = -1;

    public EditIntervalListAdapter(List<IntervalEntity> list, ItemLongClickListener itemLongClickListener,
            CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        mItemLongClickListener = itemLongClickListener;
        mCheckedChangeListener = checkedChangeListener;
        for (IntervalEntity entity : list) {
            mList.add(new EditIntervalEntity(entity));
        }
    }

    /**
     * Each entity gets a fresh wrapper, so any earlier checks are cleared, while the dragging
     * position stays as it was.
     */
    public void set(List<IntervalEntity> list) {
        mList.clear();
        for (IntervalEntity entity : list) {
            mList.add(new EditIntervalEntity(entity));
        }
        notifyDataSetChanged();
    }

    /**
     * 編集用一覧リストの内容を返す
     *
     * @return the live list, not a copy: the drag listener reorders it in place
     */
    public List<EditIntervalEntity> getList() {
        return mList;
    }

    /**
     * ドラッグ中の項目を設定する
     *
     * @param position ドラッグ中の位置、-1 でなし
     */
    public void setDraggingPosition(int position) {
        // Only getView reads this, so the mark moves when the list next redraws its rows.
        mDraggingPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public EditIntervalEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after a reorder an entity's row takes the id of its
        // new place.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditIntervalListItemPresenter presenter;
        // A null convertView means a new row: inflate it and attach a presenter with the check and
        // long-click listeners, kept in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_edit_interval_list_item, parent, false);
            presenter = new EditIntervalListItemPresenter(convertView, mCheckedChangeListener, this);
            convertView.setTag(presenter);
        } else {
            presenter = (EditIntervalListItemPresenter) convertView.getTag();
        }
        presenter.refreshView(position, mList.get(position));
        // refreshView always unselects the row, so the dragged row is marked afterwards.
        convertView.findViewById(R.id.stw_view_edit_interval_list_item_selection).setSelected(position == mDraggingPosition);
        return convertView;
    }

    /**
     * 並び替えアイコンが長押しされた
     */
    @Override
    public boolean onLongClick(View v) {
        EditIntervalListItemPresenter.onLongClick(v, mItemLongClickListener);
        // Returning true consumes the long press, so the view's ordinary click does not fire after
        // it.
        return true;
    }

    /**
     * 一覧からチェックが入っている項目を削除する
     */
    public void removeCheckedItems() {
        List<Integer> removeTargetIndexList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            EditIntervalEntity entity = mList.get(i);
            if (entity.isChecked()) {
                // The entity's stored data is removed while the loop still holds it, before its
                // row goes from mList.
                EditIntervalListItemPresenter.removeIntervalData(entity.getEntity());
                // Highest index first, so removing one does not shift the others.
                removeTargetIndexList.add(0, i);
            }
        }

        if (removeTargetIndexList.size() > 0) {
            // i is an int, so List.remove(int) removes by index; for example, with rows 1 and 3
            // checked the list holds 3, 1, and removing row 3 first leaves row 1 in place.
            for (int i : removeTargetIndexList) {
                mList.remove(i);
            }
            // The list is redrawn only when at least one row was removed.
            notifyDataSetChanged();
        }
    }
}
