/*
 * Adapts a list of precomputed display rows for a stopwatch lap log to a list widget, in either a
 * normal or an edit mode. The adapter copies the caller's rows into its own list, so later changes
 * to the caller's list show only after set is called. Both set and changeType notify observers so
 * the widget redraws. Each row view carries its item presenter in its tag, and getView passes the
 * row plus an edit flag derived from the mode.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail.StopwatchDetailListItemPresenter;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ストップウオッチログアダプタークラス。<br>
 */
public class StopwatchDetailListAdapter extends BaseAdapter {

    /** 一覧表示する内容 */
    private List<DisplayItem> mList = new ArrayList<DisplayItem>();

    /** 0：通常表示、1：編集表示 */
    private int mType = 0;

    /**
     * Copies the elements into the adapter's own list; a null list makes addAll throw.
     */
    public StopwatchDetailListAdapter(List<DisplayItem> list, int type) {

        mList.addAll(list);
        mType = type;
    }

    /**
     * Replaces the rows rather than appending, then notifies so visible rows are rebound.
     */
    public void set(List<DisplayItem> list, int type) {

        mList.clear();
        mList.addAll(list);
        mType = type;

        this.notifyDataSetChanged();
    }

    /**
     * Only the mode changes; the rows stay, and the notify makes every visible row rebind with the
     * new flag.
     */
    public void changeType(int type) {

        mType = type;

        this.notifyDataSetChanged();
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        return mList.get(position);
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StopwatchDetailListItemPresenter presenter = null;

        // ItemDataの取得
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so layout parameters come from
            // the parent while the list attaches the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_stopwatch_detail_list_item, parent, false);
            presenter = new StopwatchDetailListItemPresenter(convertView);
            // Keeping the presenter in the tag lets recycled views skip inflation and presenter
            // creation; every view this adapter creates has the tag set.
            convertView.setTag(presenter);
        } else {
            presenter = (StopwatchDetailListItemPresenter) convertView.getTag();
        }

        DisplayItem item = mList.get(position);

        // Mode 0 passes false and mode 1 passes true to refreshView; any other value skips
        // refreshView, so the view is returned as inflated or as last bound.
        switch (mType) {
            case 0:
                presenter.refreshView(item, false);
                break;
            case 1:
                presenter.refreshView(item, true);
                break;
            default:
                break;
        }
        return convertView;
    }

    /*
     * ストップウオッチログ表示項目クラス
     */
    public static class DisplayItem {

        /**
         * The public fields are filled by the five-argument constructor or assigned directly by
         * users of the no-argument one.
         */
        public String number = null;               // No
        public String lap = null;                  // LAP
        public String split = null;                // SPLIT
        public String differenceLap = null;        // 目標からの差分タイム(LAP)
        public String differenceSplit = null;      // 目標からの差分タイム(SPLIT)
        /**
         * The constructor always leaves best and worst false, so highlighting must be set
         * afterwards.
         */
        public boolean best = false;               // ハイライト(Best)表示
        public boolean worst = false;              // ハイライト(Worst)表示

        public DisplayItem() {

        }

        /*
         * 配列要素を設定する（LAP、SPLITはミリ秒が入っている、順位が0～n）
         */
        public DisplayItem(int position, int lap, int split, int targetLap, int targetSplit) {

            // position is zero-based; for example 0 gives "001" and 41 gives "042", and from
            // position 999 the number grows past three digits.
            number = String.format(Locale.US, "%03d", position + 1);
            this.lap = DataConverter.getStopwatchString(lap, false);
            this.split = DataConverter.getStopwatchString(split, false);

            // Only targetLap is tested, so with a positive targetLap the split difference is
            // computed even when targetSplit is zero or negative.
            if (targetLap <= 0) {
                this.differenceLap = "";
                this.differenceSplit = "";
            } else {
                // LAP、SPLIT時間と目標時間との差分を算出する
                int diffMillisecond = lap - targetLap;
                // The difference is negative when the lap beats the target; for example lap 65000
                // and targetLap 60000 give 5000 ms, formatted with the flag set to true.
                String diffValue = DataConverter.getStopwatchString(diffMillisecond, true);
                String diffTargetValue = DataConverter.getStopwatchTargetTimeString(targetLap);
                this.differenceLap = diffValue + diffTargetValue;

                diffMillisecond = split - targetSplit;
                diffValue = DataConverter.getStopwatchString(diffMillisecond, true);
                diffTargetValue = DataConverter.getStopwatchTargetTimeString(targetSplit);
                // The difference and target strings are joined with no separator.
                this.differenceSplit = diffValue + diffTargetValue;
            }

            this.best = false;
            this.worst = false;
        }
    }
}
