package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list.IntervalListPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * インターバルタイマー一覧画面を表すFragment
 */
public class IntervalListFragment extends Fragment implements View.OnClickListener {
    private IntervalListPresenter mPresenter = null;

    /**
     * インスタンス生成
     * @return IntervalListFragment
     */
    public static IntervalListFragment newInstance() {
        Bundle args = new Bundle();
        IntervalListFragment fragment = new IntervalListFragment();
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
        View view = inflater.inflate(R.layout.stw_fragment_interval_list, null);
        // The rows get this fragment as their click listener too, so row taps arrive in onClick.
        this.mPresenter = new IntervalListPresenter(this, view, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so an interval added or edited elsewhere shows.
        this.mPresenter.initializeViews(this);
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWIntervalTimerList");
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
        this.mPresenter.editEnd(this, this);
    }

    /**
     * 確認ダイアログ OKボタン クリック時
     */
    public void onConfirmDelete() {
        this.mPresenter.onConfirmDelete(this);
    }
}
