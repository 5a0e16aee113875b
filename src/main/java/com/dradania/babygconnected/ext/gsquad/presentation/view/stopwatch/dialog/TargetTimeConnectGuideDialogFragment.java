/*
 * Shows the connection guide as an ordinary Fragment, not a DialogFragment, so the host places it
 * in its own layout. onCreateView inflates the guide layout and builds a
 * TargetTimeConnectGuideDialogPresenter with this fragment as click listener. Clicks pass on only
 * the view id. Back presses reach the presenter only when the host activity calls onBackPressed
 * here.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.dialog.TargetTimeConnectGuideDialogPresenter;

/**
 * 送信前の接続案内ダイアログフラグメント (target time; also shown by the interval guide activity,
 * and the profile guide extends it)
 */
public class TargetTimeConnectGuideDialogFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView, so onClick and onBackPressed need the view to be created first.
     */
    private TargetTimeConnectGuideDialogPresenter mPresenter = null;

    /**
     * ダイアログ生成
     *
     * @return ダイアログフラグメント
     */
    public static TargetTimeConnectGuideDialogFragment newInstance() {
        TargetTimeConnectGuideDialogFragment fragment = new TargetTimeConnectGuideDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stw_fragment_send_connect_guide_dialog, null);
        mPresenter = new TargetTimeConnectGuideDialogPresenter(view, this);
        return view;
    }

    @Override
    public void onClick(View v) {
        mPresenter.selectView(v.getId(), this.getActivity());
    }

    /**
     * Activity#onBackPressed内での処理
     */
    public void onBackPressed() {
        mPresenter.onBackPressed(this.getActivity());
    }
}
