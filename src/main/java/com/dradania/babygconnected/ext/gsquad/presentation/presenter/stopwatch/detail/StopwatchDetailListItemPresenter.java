/*
 * Binds one row of the read-only stopwatch detail list. The constructor finds the number,
 * lap/split, difference and label views once and sets their fonts, and refreshView fills them from
 * a DisplayItem. The isSplit flag chooses whether the row shows split or lap values. The best and
 * worst flags choose the label image and the selected state of the row's views.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail.StopwatchDetailListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

/**
 * GSquad アプリにおける stopwatch の detail のそれぞれのデータを処理します。
 */
public class StopwatchDetailListItemPresenter {

    private final TextView mNumberView;                             //!< 項目の数値を表示する TextView
    private final View mLapSplitViewArea;                           //!< Lap/Split を表示するViewのエリア
    private final TextView mLapSplitView;                           //!< Lap/Split を表示する TextView
    private final TextView mDifferenceView;                         //!< 差分を表示する TextView
    private final ImageView mLabelView;                             //!< Best/Worst のラベルを表示する ImageView

    /**
     * 新しい StopwatchDetailListItemPresenter のインスタンスを初期化します。
     *
     * @param targetView 対象となる View
     */
    public StopwatchDetailListItemPresenter(View targetView) {
        mNumberView = (TextView) targetView.findViewById(R.id.stw_fragment_stopwatch_detail_list_item_no);
        FontUtil.setFont(mNumberView, 4);
        mLapSplitViewArea = targetView.findViewById(R.id.stw_fragment_stopwatch_detail_list_item_lap_split_area);
        mLapSplitView = (TextView) targetView.findViewById(R.id.stw_fragment_stopwatch_detail_list_item_lap_split);
        FontUtil.setFont(mLapSplitView, 4);
        mDifferenceView = (TextView) targetView.findViewById(R.id.stw_fragment_stopwatch_detail_list_item_difference);
        FontUtil.setFont(mDifferenceView, 5);
        mLabelView = (ImageView) targetView.findViewById(R.id.stw_fragment_stopwatch_detail_list_item_label);

        // The listener attached here is empty, so the row takes taps, but a tap does nothing in
        // this class.
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 対象となる ListView を更新させます。
     *
     * @param displayItem タイマーのデータ
     */
    public void refreshView(StopwatchDetailListAdapter.DisplayItem displayItem, boolean isSplit) {
        mNumberView.setText(displayItem.number);
        // isSplit picks a matching pair, either split with differenceSplit or lap with
        // differenceLap. The differences are set as given, while split and lap pass through
        // String.valueOf.
        if (isSplit) {
            mLapSplitView.setText(String.valueOf(displayItem.split));
            mDifferenceView.setText(displayItem.differenceSplit);
        } else {
            mLapSplitView.setText(String.valueOf(displayItem.lap));
            mDifferenceView.setText(displayItem.differenceLap);
        }

        // best is tested first, so an item flagged as both best and worst shows the best label.
        if (displayItem.best) {
            mLabelView.setImageResource(R.drawable.qx_vq6_stopwatchlog_best2);
            mLabelView.setVisibility(View.VISIBLE);
            // These three views are marked selected so they take their selected-state styling on
            // best and worst rows.
            mNumberView.setSelected(true);
            mLapSplitViewArea.setSelected(true);
            mDifferenceView.setSelected(true);
        } else if (displayItem.worst) {
            mLabelView.setImageResource(R.drawable.qx_vq6_stopwatchlog_worst2);
            mLabelView.setVisibility(View.VISIBLE);
            mNumberView.setSelected(true);
            mLapSplitViewArea.setSelected(true);
            mDifferenceView.setSelected(true);
        } else {
            // 位置を揃えるため非表示にする
            mLabelView.setVisibility(View.INVISIBLE);
            // Selection is cleared explicitly because a reused row may still be selected from a
            // best or worst item it showed before.
            mNumberView.setSelected(false);
            mLapSplitViewArea.setSelected(false);
            mDifferenceView.setSelected(false);
        }
    }
}
