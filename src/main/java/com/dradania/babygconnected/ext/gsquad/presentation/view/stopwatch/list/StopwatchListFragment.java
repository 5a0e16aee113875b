/*
 * Stopwatch-log list screen that hands everything to a presenter built in onCreateView, with the
 * fragment acting as both button and list-item click listener. Each resume re-initializes the
 * presenter's views, reports the screen name to Google Analytics and calls
 * StepTrackerApplication.keepConnection. The host activity uses isEditing, editEnd and
 * onConfirmDelete to drive editing mode and deletion through the same presenter.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list.StopwatchListPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * ストップウォッチログ一覧画面を表すFragment
 */
public class StopwatchListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private StopwatchListPresenter mPresenter = null;

    /**
     * インスタンス生成
     * @return StopwatchListFragment
     */
    public static StopwatchListFragment newInstance() {
        Bundle args = new Bundle();
        StopwatchListFragment fragment = new StopwatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * (非 Javadoc)
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        // 画面部品読み込み
        view = inflater.inflate(R.layout.stw_fragment_stopwatch_list, null);
        // The fragment is passed in three parameter positions alongside the inflated view.
        this.mPresenter = new StopwatchListPresenter(this, view, this, this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter exists by now because onCreateView runs before onResume in the fragment
        // lifecycle.
        this.mPresenter.initializeViews();
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogList");
        StepTrackerApplication.keepConnection();
    }

    /**
     * クリック時
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        this.mPresenter.selectItem(v, getActivity());
    }

    /**
     * click an item of stopwatch list
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the presenter's list; the item id is not used.
        this.mPresenter.selectListItem(getActivity(), view, position);
    }

    /**
     * 編集中か否かを返す
     *
     * @return true : 編集中, false : 非編集中
     */
    public boolean isEditing() {
        return this.mPresenter.isEditing();
    }

    /**
     * 編集画面表示を終了する
     */
    public void editEnd() {
        // The activity calls this when back is pressed during editing, and the presenter receives
        // this fragment.
        this.mPresenter.editEnd(this);
    }

    /**
     * 確認ダイアログ OKボタン クリック時
     */
    public void onConfirmDelete() {
        // Reached from the activity's dialog OK callback; the presenter receives this fragment.
        this.mPresenter.onConfirmDelete(this);
    }
}
