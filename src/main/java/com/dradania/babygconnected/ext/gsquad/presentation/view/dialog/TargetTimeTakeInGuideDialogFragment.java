/*
 * Shows the target time import guide as a full fragment and hands all logic to
 * TargetTimeTakeInGuideDialogPresenter. onCreateView inflates the layout, builds the presenter
 * with the view and this fragment, and initialises it with the TargetTimeEntity from the
 * arguments. View clicks and back presses are forwarded to the presenter together with the host
 * activity.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.dialog.TargetTimeTakeInGuideDialogPresenter;

/**
 * 目標タイムの端末からの取り込み実行/キャンセルダイアログフラグメント
 */
public class TargetTimeTakeInGuideDialogFragment extends Fragment implements View.OnClickListener {

    private static final String ARGS_KEY_TARGET_TIME_DATA = "target_time_data";

    /**
     * Created in onCreateView; onClick and onBackPressed rely on the view having been created
     * first.
     */
    private TargetTimeTakeInGuideDialogPresenter mPresenter = null;

    /**
     * ダイアログ生成
     * @param targetTimeEntity 目標タイムデータ
     * @return ダイアログフラグメント
     */
    public static TargetTimeTakeInGuideDialogFragment newInstance(TargetTimeEntity targetTimeEntity) {

        TargetTimeTakeInGuideDialogFragment fragment = new TargetTimeTakeInGuideDialogFragment();

        // パラメータ設定
        Bundle args = new Bundle();
        args.putSerializable(ARGS_KEY_TARGET_TIME_DATA, targetTimeEntity);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        TargetTimeEntity targetTimeEntity = (TargetTimeEntity) bundle.getSerializable(ARGS_KEY_TARGET_TIME_DATA);
        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // from the container.
        View view = inflater.inflate(R.layout.stw_fragment_target_time_take_in_guide_dialog, null);

        mPresenter = new TargetTimeTakeInGuideDialogPresenter(view, this);
        mPresenter.initializeViews(targetTimeEntity);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Passes only the clicked view's id, so the presenter tells buttons apart by id.
        mPresenter.selectView(v.getId(), this.getActivity());
    }


    /**
     * Activity#onBackPressed内での処理
     */
    public void onBackPressed() {
        // Called from the host activity's onBackPressed, not by the framework, with the current
        // host activity.
        mPresenter.onBackPressed(this.getActivity());
    }
}
