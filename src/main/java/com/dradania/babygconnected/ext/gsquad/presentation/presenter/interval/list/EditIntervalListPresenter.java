/*
 * Runs the edit mode of the interval list: it wires the back, complete and delete buttons, loads
 * the stored intervals into a drag-sortable list, and reorders the adapter's list in place while a
 * row is dragged. A long press on a row's sort icon reaches onItemLongClick, which starts the drag
 * on the list view; the drag listener then moves entries and marks the dragged position in the
 * adapter. The adapter field is set only by initializeViews, so the drag callbacks rely on it
 * having run first. refreshDataBase writes the new order back as sort IDs, and onConfirmDelete
 * removes the checked rows and leaves edit mode once none remain.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list;

import android.view.View;
import android.widget.Adapter;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.DragSortableListView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.EditIntervalListAdapter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.TouchHookView;

import java.util.List;

/**
 * 編集：インターバルタイマーリストプレゼンタ。
 * 
 */
public class EditIntervalListPresenter implements EditIntervalListAdapter.ItemLongClickListener {
    /** リスト。 */
    private DragSortableListView mIntervalListView = null;
    /** アダプタ。 */
    private EditIntervalListAdapter mListAdapter = null;

    /** ドラッグリスナ。 */
    private DragSortableListView.OnDragListener mDragListener = new DragSortableListView.OnDragListener() {

        @Override
        public int onStartDrag(int position) {
            // Marks the dragged row in the adapter so the redrawn rows can show it. Returning the
            // position unchanged keeps the list tracking the same row.
            mListAdapter.setDraggingPosition(position);
            mIntervalListView.invalidateViews();
            return position;
        }

        @Override
        public int onDuringDrag(int from, int to) {
            // ドラッグ中のポジションが変わった場合のみ入れ替える
            if (from >= 0 && to >= 0 && from != to) {
                // Mutates the adapter's own list directly. For example, with from=2 and to=0 the
                // item at index 2 is removed and inserted at 0, so the former items 0 and 1 shift
                // to 1 and 2. Returning to makes it the tracked position for the next callback.
                final List<EditIntervalListAdapter.EditIntervalEntity> list = mListAdapter.getList();
                final EditIntervalListAdapter.EditIntervalEntity item = list.get(from);
                list.remove(from);
                list.add(to, item);
                mListAdapter.setDraggingPosition(to);
                mIntervalListView.invalidateViews();
                return to;
            }
            // A negative or unchanged position leaves the list as it is, and the tracked position
            // stays at from.
            return from;
        }

        @Override
        public boolean onStopDrag(int from, int to) {
            // -1 clears the dragged marker, so no row keeps the dragging look after the drop.
            mListAdapter.setDraggingPosition(-1);
            mIntervalListView.invalidateViews();
            return from != to
                    && from >= 0
                    || to >= 0;
        }

    };

    /**
     * コンストラクタ。
     * 
     * @param view ビュー
     * @param clickListener タップイベントリスナ
     */
    public EditIntervalListPresenter(View view, View.OnClickListener clickListener) {
        // The returned views are not kept; each button's taps go to clickListener, and selectItem
        // later tells them apart by ID.
        getTargetView(view, R.id.stw_fragment_edit_interval_list_action_back, clickListener);
        getTargetView(view, R.id.stw_fragment_edit_interval_list_action_complete, clickListener);
        getTargetView(view, R.id.stw_fragment_edit_interval_list_action_delete, clickListener);

        mIntervalListView = (DragSortableListView) view.findViewById(R.id.stw_fragment_edit_interval_list_list);
        mIntervalListView.setOnDragListener(this.mDragListener);

        TouchHookView touchHookView = (TouchHookView) view.findViewById(R.id.stw_fragment_edit_interval_list_touch_hook_view);
        // The list view is the listener of the touch hook view, so touches the hook view catches
        // are passed on to the list during a drag.
        touchHookView.setOnTouchHookEventListener(mIntervalListView);
    }

    /**
     * ビューの初期化。
     * 
     * @param checkedChangeListener チェック変化イベントリスナ
     */
    public void initializeViews(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        final List<IntervalEntity> data = IntervalSettingUseCase.getIntervalList();
        Adapter adapter = mIntervalListView.getAdapter();
        // After a reinitialization the list already holds an adapter, which is reused with fresh
        // data. Otherwise a new adapter is built with this presenter as its long-click listener,
        // the route by which sort-icon long presses reach onItemLongClick.
        if (adapter instanceof EditIntervalListAdapter) {
            this.mListAdapter = (EditIntervalListAdapter) adapter;
            this.mListAdapter.set(data);
        } else {
            this.mListAdapter = new EditIntervalListAdapter(data, this, checkedChangeListener);
            this.mIntervalListView.setAdapter(this.mListAdapter);
        }
    }

    /**
     * ビューを破棄する。
     */
    public void recycle() {

        if (this.mIntervalListView != null) {
            this.mIntervalListView.recycle();
        }

    }

    /**
     * スクロールをリセットをする。
     */
    public void resetScroll() {
        // Setting the same adapter again makes the list rebuild its rows from the top, which is
        // what resets the scroll.
        this.mIntervalListView.setAdapter(this.mListAdapter);

    }

    /**
     * アイテムがタップされた。
     * 
     * @param v ビュー
     * @param activity アクティビティ
     */
    public void selectItem(View v, FragmentActivity activity) {
        int id = v.getId();
        if (id == R.id.stw_fragment_edit_interval_list_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_edit_interval_list_action_complete) {
            completeEditIntervalList(activity);
        } else if (id == R.id.stw_fragment_edit_interval_list_action_delete) {
            removeIntervalData(activity);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // The position comes from the sort icon's tag, which the row presenter sets on each bind.
        this.mIntervalListView.startDrag(position);

    }

    /**
     * データベースへのデータ更新を行う。
     */
    public void refreshDataBase() {
        // Sort IDs are made equal to list indexes. Example: after an entity with sort ID 3 is
        // dragged to index 0, the entries at indexes 0 to 3 get sort IDs 0 to 3 and each is saved,
        // while later entries already match and are skipped. Every check is cleared, even on
        // skipped rows, because clearing happens before the comparison.
        Adapter adapter = mIntervalListView.getAdapter();
        if (adapter instanceof EditIntervalListAdapter) {
            // 並び順が変わったデータのみ保存する
            List<EditIntervalListAdapter.EditIntervalEntity> list = ((EditIntervalListAdapter) adapter).getList();
            for (int i = 0; i < list.size(); i++) {

                EditIntervalListAdapter.EditIntervalEntity intervalEntity = list.get(i);
                intervalEntity.setChecked(false);
                final IntervalEntity entity = intervalEntity.getEntity();
                if (i == entity.getSortId()) {
                    continue;
                }
                entity.setSortId(i);
                IntervalSettingUseCase.setIntervalData(entity);
            }
        }
    }

    /**
     * ビュー取得を行う。
     * 
     * @param view ビュー
     * @param id ID
     * @param clickListener タップイベントリスナ
     * @return 子ビュー
     */
    private static View getTargetView(View view, int id, View.OnClickListener clickListener) {
        View v = view.findViewById(id);
        v.setOnClickListener(clickListener);
        return v;
    }

    /**
     * 画面を戻す。
     * 
     * @param activity アクティビティ
     */
    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * 編集を終了しインターバルタイマーリスト画面に戻る。
     * 
     * @param activity アクティビティ
     */
    private void completeEditIntervalList(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * インターバルデータを削除する確認ダイアログを表示する。
     * 
     * @param activity アクティビティ
     */
    private void removeIntervalData(FragmentActivity activity) {
        // Nothing is deleted here; removal happens only in onConfirmDelete.
        final DialogFragment dialogFragment = ConfirmDialogFragment.newDeleteConfirmDialogInstance(activity);
        dialogFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * 削除が確定された。必要に応じて編集画面を終了する。
     * 
     * @param activity アクティビティ
     */
    public void onConfirmDelete(FragmentActivity activity) {
        Adapter adapter = mIntervalListView.getAdapter();
        if (adapter instanceof EditIntervalListAdapter) {
            ((EditIntervalListAdapter) adapter).removeCheckedItems();
            // When removal empties the list, the screen is closed just as the Complete button
            // would close it.
            if (adapter.getCount() <= 0) {
                completeEditIntervalList(activity);
            }
        }
    }

}
