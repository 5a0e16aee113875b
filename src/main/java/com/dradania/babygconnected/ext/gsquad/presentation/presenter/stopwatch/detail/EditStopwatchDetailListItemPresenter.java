/*
 * Binds one row of the editable stopwatch detail list. The constructor looks up the checkbox and
 * the number, lap and split texts once and sets their fonts. refreshView fills them from a
 * DisplayItem each time the row is bound. The checkbox carries its DisplayItem as a tag, so a
 * change listener can read the item back through getTag. The static removeCheckedItems deletes
 * every checked item from storage and from the given list, then sets the parent stopwatch's lap
 * count to the number of items left.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail.EditStopwatchDetailListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * GSquad アプリにおける stopwatch の detail のそれぞれのデータを処理します。
 */
public class EditStopwatchDetailListItemPresenter {

    private final TextView mNumberView;                             //!< 項目の数値を表示する TextView
    private final TextView mLapView;                                //!< Lap を表示する TextView
    private final TextView mSplitView;                              //!< Split を表示する TextView
    private final CheckBox mCheckBox;                               //!< 項目の check 状況を示す CheckBox

    /**
     * 新しい EditStopwatchDetailListItemPresenter のインスタンスを初期化します。
     *
     * @param targetView 対象となる View
     */
    public EditStopwatchDetailListItemPresenter(View targetView, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {

        mCheckBox = (CheckBox) targetView.findViewById(R.id.stw_view_edit_stopwatch_detail_list_item_check);
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        mNumberView = (TextView) targetView.findViewById(R.id.stw_view_edit_stopwatch_detail_list_item_no);
        FontUtil.setFont(mNumberView, 4);
        mLapView = (TextView) targetView.findViewById(R.id.stw_view_edit_stopwatch_detail_list_item_lap);
        FontUtil.setFont(mLapView, 5);
        mSplitView = (TextView) targetView.findViewById(R.id.stw_view_edit_stopwatch_detail_list_item_split);
        FontUtil.setFont(mSplitView, 4);

        // Tapping anywhere on the row flips the checkbox, and the change fires the checkbox's
        // change listener just as a direct tap on the box would.
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 項目全体のタップで CheckBox の状態を切り替えます。
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    /**
     * 対象となる ListView を更新させます。
     *
     * @param displayItem タイマーのデータ
     */
    public void refreshView(EditStopwatchDetailListAdapter.DisplayItem displayItem, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The listener is detached before setChecked, so restoring the stored state on a reused
        // row does not report a change. It is reattached once the tag and the state are in place.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setTag(displayItem);
        mCheckBox.setChecked(displayItem.check);
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        mNumberView.setText(displayItem.number);
        mLapView.setText(displayItem.lap);
        mSplitView.setText(displayItem.split);
    }

    /**
     * チェックされたアイテムを保存データからもリストからも削除します。
     *
     * @return リスト内のアイテムが削除されたか否か (true の場合は削除された)
     */
    public static boolean removeCheckedItems(List<EditStopwatchDetailListAdapter.DisplayItem> items) {
        // 削除位置を格納します。降順で設定してください。
        List<Integer> removePosition = new ArrayList<Integer>();

        // チェックされたアイテムを保存データから削除します。
        int parentStopwatchIdx = -1;
        // Checked positions are inserted at the front of removePosition, so checked items at 1, 3
        // and 4 give the list [4, 3, 1].
        for (int i = 0; i < items.size(); i++) {
            EditStopwatchDetailListAdapter.DisplayItem item = items.get(i);

            // Only the stopwatch ID of the last checked item is kept in parentStopwatchIdx, and
            // that single parent is the one updated below.
            if (item.check) {
                // 親の Stopwatch を更新するために参照しておきます。
                parentStopwatchIdx = item.entity.getStopwatchId();

                // StopwatchData を削除
                StopWatchUseCase.deleteStopwatchDetailData(item.entity);

                // 後続のために取得した位置情報を降順のリストの先頭に追加しておきます。
                // これによって、削除されたアイテム以降のインデックスはずれずに削除ができます。
                removePosition.add(0, i);
            }
        }

        // 後続のために生成しておいた削除位置リストに従ってアイテムを削除します。
        boolean isChanged = false;
        if (removePosition.size() > 0) {
            for (Integer position : removePosition) {
                // Removing from the highest index down keeps the lower indices valid: removing 4,
                // then 3, then 1 never shifts a position still waiting to be removed. intValue()
                // selects remove(int) rather than remove(Object).
                items.remove(position.intValue());
            }

            isChanged = true;
        }

        // アイテムのチェックが行われていなかった場合は処理しません。
        if (parentStopwatchIdx >= 0) {
            // Runs only when at least one item was checked, because parentStopwatchIdx starts at
            // -1. The lap count becomes the list size after removal; for example, 5 items with 2
            // checked gives 3.
            StopWatchEntity parentWatchData = StopWatchUseCase.getStopwatchData(parentStopwatchIdx);
            parentWatchData.setLapCount(items.size());
            StopWatchUseCase.setStopwatchData(parentWatchData);
        }

        // false when nothing was checked; in that case neither storage nor the list has been
        // touched.
        return isChanged;
    }
}
