/*
 * Shows the interval add/edit form by inflating its layout and handing it to an
 * EditIntervalDetailPresenter, which does the view work. The fragment only forwards clicks, dialog
 * actions, refreshed values and delete confirmation to that presenter. The interval entity travels
 * through the fragment arguments, and its absence marks add mode. The presenter is created in
 * onCreateView, so the public forwarding methods must not be called before the view exists.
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
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.detail.EditIntervalDetailPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * インターバル新規登録・編集画面のベースフラグメント.
 */
public class EditIntervalDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * 引数用のキー.
     */
    private static final String ARGS_KEY_INTERVAL_DATA = "interval_data";

    /**
     * プレゼンター.
     */
    private EditIntervalDetailPresenter mPresenter = null;

    /**
     * インスタンス生成処理.
     *
     * @param data インターバルデータ
     * @return インスタンス
     */
    public static EditIntervalDetailFragment newInstance(IntervalEntity data) {
        Bundle args = new Bundle();
        // Null data is left out of the bundle, so reading the missing key later yields null, which
        // onResume reports as the add screen.
        if (data != null) {
            args.putSerializable(ARGS_KEY_INTERVAL_DATA, data);
        }

        EditIntervalDetailFragment fragment = new EditIntervalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();
        IntervalEntity intervalData = (IntervalEntity) args.getSerializable(ARGS_KEY_INTERVAL_DATA);

        View returnView = inflater.inflate(R.layout.stw_fragment_edit_interval_detail, null);

        // A new presenter is made each time the view is created, replacing any earlier one.
        mPresenter = new EditIntervalDetailPresenter(returnView, this);
        mPresenter.initializeViews(intervalData, getResources());

        return returnView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are forwarded together with the activity and this fragment, so the presenter can
        // act on either one.
        mPresenter.selectItem(v, getActivity(), this);
    }

    /**
     * インターバルデータを再設定.
     *
     * @param work 作業時間
     * @param rest 休憩時間
     * @param name インターバル名
     */
    public void refreshIntervalData(int work, int rest, String name) {
        mPresenter.refreshIntervalData(work, rest, name);
    }

    /**
     * ダイアログを閉じる.
     */
    public void dismissDialog() {
        mPresenter.dismissDialog(this);
    }

    /**
     * ダイアログが表示中かを取得する.
     *
     * @return 表示中ならtrue, それ以外はfalse
     */
    public boolean isDialogVisible() {
        return mPresenter.isDialogVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        Object intervalData = args.getSerializable(ARGS_KEY_INTERVAL_DATA);
        // Add and edit are reported under different analytics screen names, chosen by whether the
        // arguments hold an entity. keepConnection then runs on every resume, including the manual
        // call from the activity's back handling.
        if (intervalData == null) {
            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWIntervalTimerDetailAdd");
        } else {
            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWIntervalTimerDetailEdit");
        }
        StepTrackerApplication.keepConnection();
    }

    /**
     * 削除実行時に行う処理.
     */
    public void onConfirmDelete() {
        mPresenter.onConfirmDelete(getActivity());
    }
}
