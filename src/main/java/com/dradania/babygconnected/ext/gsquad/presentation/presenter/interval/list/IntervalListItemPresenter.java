/*
 * RecyclerView view holder for one row of the interval list: it looks up the row's chart, text
 * views and watch icon once, applies fonts, and sends taps on the whole row to the given listener.
 * refreshView fills the row from an IntervalEntity and stores that entity as the tag of the
 * selection view. The static selectItem reads the entity back from a tapped row and opens its
 * detail screen. Rows whose data has been sent show the watch icon and a selected state.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.IntervalPieChartView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail.IntervalDetailActivity;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

/**
 * インターバルタイマーリストアイテムプレゼンタ。
 * 
 */
public class IntervalListItemPresenter extends RecyclerView.ViewHolder {
    /** 選択用ビュー。 */
    private final View mSelector;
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
    /** 時計アイコン。 */
    private final View mIconWatch;

    /**
     * コンストラクタ。
     * 
     * @param view ビュー
     * @param clickListener タップイベントリスナ
     */
    public IntervalListItemPresenter(View view, View.OnClickListener clickListener) {
        super(view);

        mSelector = view.findViewById(R.id.stw_view_interval_list_item_selection);

        mPieChart = (IntervalPieChartView) view.findViewById(R.id.stw_view_interval_list_item_pie_chart);

        mTitleTextView = (TextView) view.findViewById(R.id.stw_view_interval_list_item_title);

        mTimeTextView = (TextView) view.findViewById(R.id.stw_view_interval_list_item_time);
        FontUtil.setFont(mTimeTextView, 1);

        mSetCountTextView = (TextView) view.findViewById(R.id.stw_view_interval_list_item_set_count);
        FontUtil.setFont(mSetCountTextView, 1);
        FontUtil.setFont(view.findViewById(R.id.stw_view_interval_list_item_set_count_unit), 1);

        FontUtil.setFont(view.findViewById(R.id.stw_view_interval_list_item_total_label), 1);

        mTotalTimeTextView = (TextView) view.findViewById(R.id.stw_view_interval_list_item_total_time);
        FontUtil.setFont(mTotalTimeTextView, 5);

        mIconWatch = view.findViewById(R.id.stw_view_interval_list_item_icon_watch);

        view.setOnClickListener(clickListener);
    }

    /**
     * ビューの内容を更新する。
     * 
     * @param data データ
     */
    public void refreshView(IntervalEntity data) {
        // This tag is the only link selectItem has to the row's data. It is set on each bind
        // because the holder is reused for other entities.
        mSelector.setTag(data);

        // 円グラフ
        mPieChart.setIntervalData(data.getItem1Id(), data.getItem2Id(), data.getItem3Id(),
                data.getItem4Id(), data.getItem5Id(),
                DataConverter.getTime(data.getItem1Val()), DataConverter.getTime(data.getItem2Val()),
                DataConverter.getTime(data.getItem3Val()), DataConverter.getTime(data.getItem4Val()),
                DataConverter.getTime(data.getItem5Val()));

        // セット名
        mTitleTextView.setText(data.getTitle());

        // トータルタイム
        mTimeTextView.setText(data.getTotalTime());

        // セット回数
        mSetCountTextView.setText(String.valueOf(data.getSetCount()));

        // 累計時間
        mTotalTimeTextView.setText(data.getGrossTime());

        // Both branches set the icon and the selection, since a reused row may still carry the
        // state of the entity it showed before. INVISIBLE rather than GONE keeps the icon's space,
        // so the row layout does not shift between sent and unsent rows.
        if (data.isSendDataFlag()) {
            mIconWatch.setVisibility(View.VISIBLE);
            mSelector.setSelected(true);
        } else {
            mIconWatch.setVisibility(View.INVISIBLE);
            mSelector.setSelected(false);
        }
    }

    /**
     * アイテムを選択された（アイテム範囲を選択された）。
     * 
     * @param activity アクティビティ
     * @param view データ
     */
    public static void selectItem(FragmentActivity activity, View view) {

        // 選択用ビューのタグからデータを取得する
        final View v = view.findViewById(R.id.stw_view_interval_list_item_selection);

        // A tapped view without the selection child, or one whose tag is not an IntervalEntity
        // such as a row not yet bound, is ignored.
        if (v == null) {
            return;
        }
        final Object tag = v.getTag();
        if (!(tag instanceof IntervalEntity)) {
            return;
        }

        startIntervalDetail(activity, (IntervalEntity) tag);
    }

    /**
     * データの詳細を表示する。
     * 
     * @param activity アクティビティ
     * @param data データ
     */
    private static void startIntervalDetail(FragmentActivity activity, IntervalEntity data) {
        // While the lock is held a tap does nothing; the lock is taken before the activity starts,
        // so a second quick tap cannot open another detail screen.
        if (LockUtil.isLocked()) {
            return;
        }

        LockUtil.lock();
        // Request code 101 is what identifies the detail screen's result when it comes back to the
        // activity.
        activity.startActivityForResult(IntervalDetailActivity.createIntent(activity, data), 101);
    }

}
