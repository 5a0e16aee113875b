/*
 * Runs the screen for editing one stopwatch's lap records. The constructor wires the back,
 * complete and delete buttons to the given click handler, sets the header fonts and finds the list
 * view. initializeViews fills the list from stored detail data. Clicks come back through
 * selectItem, and delete only opens a confirmation dialog. onConfirmDelete then removes the
 * checked rows and either reloads the list or leaves the screen when no rows remain. mListView and
 * mListAdapter are shared across these steps, and the adapter object is reused on each reload.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail.EditStopwatchDetailListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * GSquad アプリにおける stopwatch の detail のそれぞれのデータを処理します。
 */
public class EditStopwatchDetailListPresenter {

    private ListView mListView = null;                                                   //!< stopwatch の detail リストを表示する ListView
    /**
     * Reassigned on every initializeViews call to whichever adapter the list ends up showing.
     */
    private EditStopwatchDetailListAdapter mListAdapter = null;                                 //!< ListView と merge されている EditStopwatchDetailListAdapter

    /**
     * 新しい EditStopwatchDetailListPresenter のインスタンスを初期化します。
     *
     * @param rootView     対象となる root 要素の View
     * @param clickHandler クリックを処理する Handler
     */
    public EditStopwatchDetailListPresenter(View rootView, View.OnClickListener clickHandler) {
        getTargetView(rootView, R.id.stw_fragment_edit_stopwatch_detail_list_action_back, clickHandler);
        getTargetView(rootView, R.id.stw_fragment_edit_stopwatch_detail_list_action_complete, clickHandler);
        getTargetView(rootView, R.id.stw_fragment_edit_stopwatch_detail_list_action_delete, clickHandler);

        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_edit_stopwatch_detail_list_list_title_no), 5);
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_edit_stopwatch_detail_list_list_title_lap), 5);
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_edit_stopwatch_detail_list_list_title_split), 5);
        mListView = (ListView) rootView.findViewById(R.id.stw_fragment_edit_stopwatch_detail_list_list);
    }

    /**
     * 対象となる ListView を更新させます。
     */
    public void initializeViews(StopWatchEntity watchData) {
        List<EditStopwatchDetailListAdapter.DisplayItem> displayList = getDisplayList(watchData.getStopwatchId());

        ListAdapter tempAdapter = mListView.getAdapter();
        // An adapter of this type that is already on the list is refilled in place, so a reload
        // after a delete keeps the same adapter object. A new adapter is created only on the first
        // call, or when the list holds some other adapter type.
        if (tempAdapter instanceof EditStopwatchDetailListAdapter) {
            mListAdapter = (EditStopwatchDetailListAdapter) tempAdapter;
            mListAdapter.set(displayList);
        } else {
            mListAdapter = new EditStopwatchDetailListAdapter(displayList);
            mListView.setAdapter(mListAdapter);
        }
    }

    /**
     * stopwatch の detail のデータを取得し、 View 用のデータに変換して提供します。
     *
     * @param parentId この stopwatch の detail が所属する stopwatch の ID
     * @return DisplayItem のリスト
     */
    private List<EditStopwatchDetailListAdapter.DisplayItem> getDisplayList(int parentId) {
        List<StopWatchDetailEntity> stopwatchList = StopWatchUseCase.getStopwatchDetailList(parentId);

        List<EditStopwatchDetailListAdapter.DisplayItem> resDisplayList = new ArrayList<EditStopwatchDetailListAdapter.DisplayItem>();
        int currentSplit = 0;

        for (int i = 0; i < stopwatchList.size(); i++) {
            StopWatchDetailEntity detailData = stopwatchList.get(i);

            int lapTime = DataConverter.getStopwatchTime(detailData.getLapVal());
            // The split is a running sum of lap times: laps of 30, 25 and 28 give splits of 30, 55
            // and 83, in whatever unit DataConverter.getStopwatchTime returns.
            currentSplit += lapTime;

            // i is the zero-based position of the record in the order returned by
            // getStopwatchDetailList.
            EditStopwatchDetailListAdapter.DisplayItem displayItem = new EditStopwatchDetailListAdapter.DisplayItem(detailData, i, lapTime, currentSplit);
            resDisplayList.add(displayItem);
        }

        return resDisplayList;
    }

    /**
     * 引数にあるViewが選択されました。
     *
     * @param rootView 選択された View の root 要素
     * @param activity 対象となる FragmentActivity
     */
    public void selectItem(View rootView, FragmentActivity activity) {
        int id = rootView.getId();
        if (id == R.id.stw_fragment_edit_stopwatch_detail_list_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_edit_stopwatch_detail_list_action_complete) {
            completeEditStopwatchList(activity);
        } else if (id == R.id.stw_fragment_edit_stopwatch_detail_list_action_delete) {
            removeStopwatchData(activity);
        }
    }

    /**
     * 対象のViewを取得します。
     *
     * @param rootView     対象となる root 要素の View
     * @param targetViewId 取得する View のリソース ID
     * @param clickHandler クリックを処理する Handler
     * @return 取得した対象のView
     */
    private static View getTargetView(View rootView, int targetViewId, View.OnClickListener clickHandler) {
        View view = rootView.findViewById(targetViewId);
        view.setOnClickListener(clickHandler);
        return view;
    }

    /**
     * 前画面へのBack処理です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * 編集完了処理です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void completeEditStopwatchList(FragmentActivity activity) {
        // Does the same as back; nothing is saved here.
        activity.onBackPressed();
    }

    /**
     * 選択されているStopwatchのログのデータを削除します。
     *
     * @param activity
     */
    private void removeStopwatchData(FragmentActivity activity) {
        // Only shows the dialog under the fragment tag "dialog"; nothing is deleted until
        // onConfirmDelete is called.
        ConfirmDialogFragment
                .newDeleteConfirmDialogInstance(activity)
                .show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * 指定されたデータを削除します。(確認ダイアログで承認処理が入った場合のみ有効)
     */
    public void onConfirmDelete(FragmentActivity activity, StopWatchEntity watchData) {
        // 選択されたチェックボックスのデータを削除します。
        Adapter basicAdapter = mListView.getAdapter();
        // getCount below is read from this same adapter after the removal, so it counts only the
        // rows left.
        if (basicAdapter instanceof EditStopwatchDetailListAdapter) {
            ((EditStopwatchDetailListAdapter) basicAdapter).removeCheckedItems();
        }

        // データが無くなった場合は戻る
        if (basicAdapter.getCount() <= 0) {
            // With no rows left, the screen is closed instead of showing an empty list. Otherwise
            // the list is rebuilt from storage, so numbers and splits are recomputed from the
            // remaining laps.
            activity.onBackPressed();
        } else {
            initializeViews(watchData);
        }
    }
}
