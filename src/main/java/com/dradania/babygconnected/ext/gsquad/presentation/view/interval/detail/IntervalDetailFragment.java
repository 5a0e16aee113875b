/*
 * Shows one interval's details by inflating its layout and handing it to an
 * IntervalDetailPresenter, which this fragment feeds with clicks, watch send results and a
 * replaced entity. The entity comes from the fragment arguments. The presenter lives from
 * onCreateView until onDestroyView, where it is recycled. The activity calls successSendWatch and
 * disconnectedWatch from its result handling, while onReceive is the application's send-request
 * callback.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.detail.IntervalDetailPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * インターバル詳細画面のフラグメント.
 */
public class IntervalDetailFragment extends Fragment implements View.OnClickListener, StepTrackerApplication.SendWatchRequestListener {

    /**
     * 引数用のキー.
     */
    private static final String ARGS_KEY_INTERVAL_DATA = "interval_data";

    /**
     * プレゼンター.
     */
    private IntervalDetailPresenter mPresenter = null;

    /**
     * インスタンス生成処理.
     *
     * @param data インターバルデータ
     * @return インスタンス
     */
    public static IntervalDetailFragment newInstance(IntervalEntity data) {
        Bundle args = new Bundle();
        // The key is stored even when data is null, unlike in the edit fragment, so onCreateView
        // passes whatever was given straight to the presenter.
        args.putSerializable(ARGS_KEY_INTERVAL_DATA, data);

        IntervalDetailFragment fragment = new IntervalDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();
        IntervalEntity intervalData = (IntervalEntity) args.getSerializable(ARGS_KEY_INTERVAL_DATA);

        View returnView = inflater.inflate(R.layout.stw_fragment_interval_detail, null);

        mPresenter = new IntervalDetailPresenter(returnView, this);
        mPresenter.initializeViews(intervalData, this);

        return returnView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling here pairs with the presenter built in onCreateView, so each view creation
        // gets a fresh presenter.
        mPresenter.recycle(this);
    }

    /**
     * 新インターバルデータをセット.
     *
     * @param intervalData インターバルデータ
     */
    public void setNewIntervalEntity(IntervalEntity intervalData) {
        // The arguments are updated too, so a fragment restored after the screen is recreated
        // starts from the edited entity.
        getArguments().putSerializable(ARGS_KEY_INTERVAL_DATA, intervalData);
        // Initialization runs again on the existing presenter with the new entity instead of
        // recreating the view.
        mPresenter.initializeViews(intervalData, this);
    }

    /**
     * ウォッチへの送信が完了した時の処理.
     */
    public void successSendWatch() {
        mPresenter.successSendWatch(getActivity());
    }

    /**
     * ウォッチBluetooth切断時の処理.
     */
    public void disconnectedWatch() {
        mPresenter.disconnectedWatch(getActivity());
    }

    @Override
    public void onClick(View v) {
        mPresenter.selectItem(v, getActivity());
    }

    @Override
    public void onReceive(boolean isSuccess) {
        // The send result from the application callback is handed on with the current activity.
        mPresenter.onReceive(isSuccess, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reports the detail screen name and calls keepConnection.
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWIntervalTimerDetail");
        StepTrackerApplication.keepConnection();
    }
}
