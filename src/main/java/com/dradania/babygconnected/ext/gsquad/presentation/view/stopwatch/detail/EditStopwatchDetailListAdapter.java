/*
 * Lists a run's laps for deletion, each row with a check box. The adapter keeps its own list of
 * DisplayItem rows and binds each through an EditStopwatchDetailListItemPresenter kept in the
 * row's tag. It listens to every check box itself, so a tick lands in that item's check flag.
 * removeCheckedItems then passes the whole list to the presenter's static removal and redraws only
 * when it returns true.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail.EditStopwatchDetailListItemPresenter;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ストップウオッチログ編集 (ラップ削除) アダプタークラス。<br>
 */
public class EditStopwatchDetailListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    /** 一覧表示する内容 */
    private final List<DisplayItem> mList = new ArrayList<>();

    public EditStopwatchDetailListAdapter(List<DisplayItem> list) {
        // Copies the references, so later changes to the caller's list don't alter the rows; the
        // DisplayItem objects themselves are shared.
        mList.addAll(list);
    }

    public void set(List<DisplayItem> list) {
        mList.clear();
        mList.addAll(list);

        this.notifyDataSetChanged();
    }

    /**
     * チェックされたラップを保存データとリストから削除する
     */
    public void removeCheckedItems() {
        if (EditStopwatchDetailListItemPresenter.removeCheckedItems(mList)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DisplayItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift after a removal or a set and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditStopwatchDetailListItemPresenter presenter;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stw_view_edit_stopwatch_detail_list_item, parent, false);
            presenter = new EditStopwatchDetailListItemPresenter(convertView, this);
            convertView.setTag(presenter);
        } else {
            presenter = (EditStopwatchDetailListItemPresenter) convertView.getTag();
        }

        // Rows are reused for other positions, so every bind hands the presenter the current item
        // and this adapter as check listener.
        presenter.refreshView(mList.get(position), this);
        return convertView;
    }

    /**
     * The item presenter tags each check box with the item it shows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((DisplayItem) buttonView.getTag()).check = isChecked;
    }

    /*
     * ストップウオッチログ編集表示項目クラス
     */
    public static class DisplayItem {

        public StopWatchDetailEntity entity;     // ラップデータ
        /**
         * False on creation, set by onCheckedChanged, and read when checked items are removed.
         */
        public boolean check = false;            // 削除チェック
        public String number;                    // No
        public String lap;                       // LAP
        public String split;                     // SPLIT

        /*
         * 配列要素を設定する（LAP、SPLITは1/100秒、順位が0～n）
         */
        public DisplayItem(StopWatchDetailEntity entity, int position, int lap, int split) {
            this.entity = entity;
            // The 0-based position is shown 1-based and zero-padded to at least three digits: 0
            // gives "001", 41 gives "042", 999 gives "1000"; Locale.US keeps the digits ASCII.
            this.number = String.format(Locale.US, "%03d", position + 1);
            this.lap = DataConverter.getStopwatchString(lap, false);
            this.split = DataConverter.getStopwatchString(split, false);
        }
    }
}
