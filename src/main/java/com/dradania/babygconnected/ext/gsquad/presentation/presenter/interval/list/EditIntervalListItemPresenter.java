package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.IntervalPieChartView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.EditIntervalListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

/**
 * 編集：インターバルタイマーリストアイテムプレゼンタ。
 * 
 */
public class EditIntervalListItemPresenter {
    /** 選択用ビュー。 */
    private final View mSelector;
    /** チェックボックス。 */
    private final CheckBox mCheckBox;
    /** データ。 */
    public EditIntervalListAdapter.EditIntervalEntity mData = null;
    /** 円グラフ。 */
    private final IntervalPieChartView mPieChart;
    /** セット名。 */
    private final TextView mTitleTextView;
    /** セット／トータル時間。 */
    private final TextView mTimeTextView;
    /** セット回数。 */
    private final TextView mSetCountTextView;
    /** 累計時間。 */
    private final TextView mTotalTimeTextView;
    /** ソートアイコン。 */
    private final View mSortView;
    /** 時計アイコン。 */
    private final View mIconWatch;

    /**
     * コンストラクタ。
     * 
     * @param view ビュー
     * @param checkedChangeListener チェック変化イベントリスナ
     * @param longClickListener ロングタップイベントリスナ
     */
    public EditIntervalListItemPresenter(View view, CompoundButton.OnCheckedChangeListener checkedChangeListener,
            View.OnLongClickListener longClickListener) {
        // The layout must contain every id looked up here, because each result is used at once and
        // a missing view throws NullPointerException.
        this.mSelector = view.findViewById(R.id.stw_view_edit_interval_list_item_selection);

        mCheckBox = (CheckBox) view.findViewById(R.id.stw_view_edit_interval_list_select_check_box);
        // This listener also fires for the setChecked calls in refreshView. The static
        // onCheckedChanged finds this presenter through the tag that refreshView sets.
        mCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        mPieChart = (IntervalPieChartView) view.findViewById(R.id.stw_view_edit_interval_list_item_pie_chart);

        mTitleTextView = (TextView) view.findViewById(R.id.stw_view_edit_interval_list_item_title);

        mTimeTextView = (TextView) view.findViewById(R.id.stw_view_edit_interval_list_item_time);
        FontUtil.setFont(mTimeTextView, 1);

        mSetCountTextView = (TextView) view.findViewById(R.id.stw_view_edit_interval_list_item_set_count);
        FontUtil.setFont(mSetCountTextView, 1);
        FontUtil.setFont(view.findViewById(R.id.stw_view_edit_interval_list_item_set_count_unit), 1);

        FontUtil.setFont(view.findViewById(R.id.stw_view_edit_interval_list_item_total_label), 1);

        mTotalTimeTextView = (TextView) view.findViewById(R.id.stw_view_edit_interval_list_item_total_time);
        FontUtil.setFont(mTotalTimeTextView, 5);

        mSortView = view.findViewById(R.id.stw_view_edit_interval_list_item_icon_sort);
        // Only a long press on the sort icon starts a drag. onLongClick reads the row position
        // from this view's tag, which refreshView sets.
        mSortView.setOnLongClickListener(longClickListener);

        mIconWatch = view.findViewById(R.id.stw_view_edit_interval_list_item_icon_watch);
    }

    /**
     * ビューの内容を更新する。
     * 
     * @param position アイテムのポジション
     * @param data データ
     */
    public void refreshView(int position, EditIntervalListAdapter.EditIntervalEntity data) {
        // data and its wrapped entity must be non-null.
        final IntervalEntity item = data.getEntity();

        // mData must be assigned before setChecked below, because the change listener reaches
        // mData through the tag and would otherwise update the previous row bound to this recycled
        // view.
        this.mData = data;
        // 選択
        mSelector.setSelected(false);

        // 円グラフ
        mPieChart.setIntervalData(item.getItem1Id(), item.getItem2Id(), item.getItem3Id(),
                item.getItem4Id(), item.getItem5Id(),
                DataConverter.getTime(item.getItem1Val()), DataConverter.getTime(item.getItem2Val()),
                DataConverter.getTime(item.getItem3Val()), DataConverter.getTime(item.getItem4Val()),
                DataConverter.getTime(item.getItem5Val()));

        // セット名
        mTitleTextView.setText(item.getTitle());

        // トータルタイム
        mTimeTextView.setText(item.getTotalTime());

        // セット回数
        mSetCountTextView.setText(String.valueOf(item.getSetCount()));

        // 累計時間
        mTotalTimeTextView.setText(item.getGrossTime());

        // チェックボックス
        this.mCheckBox.setTag(this);
        // setChecked notifies the listener immediately, so the tag has to be set first. A change
        // from true to false on sent data leaves that entity as it was, and the box shows it.
        if (data.isChecked()) {
            this.mCheckBox.setChecked(true);
        } else {
            this.mCheckBox.setChecked(false);
        }

        // The position is stored as an Integer and unboxed in onLongClick, so it must be set
        // before any long press reaches the sort icon.
        mSortView.setTag(position);
    }

    /**
     * リストアイテムのチェックが変更された。
     * 
     * @param view ビュー
     * @param isChecked 選択状態
     */
    public static void onCheckedChanged(View view, boolean isChecked) {
        final Object tag = view.getTag();
        // Views without a presenter tag, such as a box not yet bound, are ignored.
        if (!(tag instanceof EditIntervalListItemPresenter)) {
            return;
        }
        // 送信済みデータはチェックを外せない
        if (!isChecked && ((EditIntervalListItemPresenter) tag).mData.getEntity().isSendDataFlag()) {
            // Checking is always applied, but unchecking is dropped for entities already sent, so
            // they stay selected for deletion, and the box shows the selection again.
            ((EditIntervalListItemPresenter) tag).mCheckBox.setChecked(((EditIntervalListItemPresenter) tag).mData.isChecked());
            return;
        }
        ((EditIntervalListItemPresenter) tag).mData.setChecked(isChecked);

    }
    /**
     * リストアイテムが長押しされた。
     * 
     * @param view ビュー
     * @param itemLongClickListener リストアイテムが長押しされた際に通知されるリスナ
     */
    public static void onLongClick(View view, EditIntervalListAdapter.ItemLongClickListener itemLongClickListener) {
        final int id = view.getId();
        if (id == R.id.stw_view_edit_interval_list_item_icon_sort) {
            // Casts and unboxes the tag set by refreshView. A null tag would throw
            // NullPointerException.
            startDrag((Integer) view.getTag(), itemLongClickListener);
        }
    }

    /**
     * 並び替えを開始する。
     * 
     * @param position 選択中ポジション
     * @param itemLongClickListener リストアイテムが長押しされた際に通知されるリスナ
     */
    private static void startDrag(int position, EditIntervalListAdapter.ItemLongClickListener itemLongClickListener) {
        itemLongClickListener.onItemLongClick(position);
    }

    /**
     * インターバルデータを削除する。
     * 
     * @param selectItem 選択中のインターバルデータ
     * @return 成功していればtrue、失敗したならfalse
     */
    public static boolean removeIntervalData(IntervalEntity selectItem) {
        // Returns the use case result unchanged: true on success, false on failure.
        return IntervalSettingUseCase.removeIntervalData(selectItem);
    }

    /**
     * インターバルデータを変更する。
     * 
     * @param data インターバルデータ
     * @return 成功していればtrue、失敗したならfalse
     */
    public static boolean changeIntervalData(IntervalEntity data) {
        // Saves the whole entity through the same use case call that refreshDataBase uses for
        // reordering.
        return IntervalSettingUseCase.setIntervalData(data);
    }

}
