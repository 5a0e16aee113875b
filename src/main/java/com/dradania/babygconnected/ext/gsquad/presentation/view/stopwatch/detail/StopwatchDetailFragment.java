/*
 * Shows one stopwatch's details and lap log, delegating view building, clicks and state saving to
 * a presenter. The host activity drives it through three public methods after returning from other
 * screens: refreshList, refreshTargetTimeData and deleteStopWatch. Each of them is a direct call
 * into the presenter. The presenter gets the saved state both when saving and when views are
 * initialised, so it can restore what it wrote.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail.StopwatchDetailPresenter;

/**
 * ストップウオッチ詳細画面表示Fragment。<br>
 */
public class StopwatchDetailFragment extends Fragment implements View.OnClickListener {

    /** 引数のKey：ストップウオッチEntity */
    private static final String ARGS_KEY_ENTITY = "entity";

    /** Presenter */
    private StopwatchDetailPresenter mPresenter = null;

    /**
     * 新しくオブジェクトを生成して返す。<br>
     *
     * @param stopWatchEntity  ストップウオッチEntity
     * @return StopwatchDetailFragment
     */
    public static StopwatchDetailFragment newInstance(StopWatchEntity stopWatchEntity) {

        // Bundle(Argument)の生成
        Bundle args = new Bundle();

        // Argument#1: ストップウオッチEntity
        args.putSerializable(ARGS_KEY_ENTITY, stopWatchEntity);

        // インスタンス生成
        StopwatchDetailFragment fragment = new StopwatchDetailFragment();

        // Argumentをセットする
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * onCreateView
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // ストップウオッチEntityの取得
        Bundle data = getArguments();
        // Taken from the arguments, so it is the entity given to newInstance even after
        // recreation.
        StopWatchEntity stopWatchEntity = (StopWatchEntity) data.getSerializable(ARGS_KEY_ENTITY);

        View view = inflater.inflate(R.layout.stw_fragment_stopwatch_detail, null);

        // The same fragment fills both the first and the third constructor parameter.
        mPresenter = new StopwatchDetailPresenter(this, view, this);

        // savedInstanceState is null on first creation and holds the presenter's saved entries
        // after recreation.
        mPresenter.initializeViews(getContext(), stopWatchEntity, savedInstanceState);
        return view;
    }

    /*
     * Click Event
     */
    @Override
    public void onClick(View view) {

        mPresenter.selectItem(view, this.getActivity());
    }


    /*
     *  	OnSaveInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Called after super, so the presenter adds its entries to the same outState the framework
        // keeps.
        mPresenter.onSaveInstanceState(outState);
    }

    /*
     * リフレッシュ
     */
    public boolean refreshList() {
        // StopwatchDetailActivity tests this flag: false makes it delete the stopwatch and finish.
        return mPresenter.refreshList();
    }

    /*
     * 目標タイムデータをセット
     */
    public void refreshTargetTimeData() {
        // Passes the host activity, which getActivity returns as null while the fragment is
        // detached.
        mPresenter.refreshTargetTimeData(this.getActivity());
    }

    /*
     * ストップウオッチの削除
     */
    public void deleteStopWatch() {
        // The activity calls this only after refreshList returned false.
        mPresenter.deleteStopWatch();
    }


    @Override
    public void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

}
