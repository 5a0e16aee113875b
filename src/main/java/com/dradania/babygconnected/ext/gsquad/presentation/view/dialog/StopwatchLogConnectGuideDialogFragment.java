/*
 * Shows the stopwatch log connection guide and hands its clicks and back presses to a presenter
 * built over the inflated layout, passing the host activity along each time. The presenter exists
 * only after onCreateView, so onClick and onBackPressed must not be called before it.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.dialog.StopwatchLogConnectGuideDialogPresenter;

/**
 * ストップウォッチログの接続案内ダイアログフラグメント
 */
public class StopwatchLogConnectGuideDialogFragment extends Fragment implements View.OnClickListener {

    private StopwatchLogConnectGuideDialogPresenter mPresenter = null;

    /**
     * ダイアログ生成
     *
     * @return ダイアログフラグメント
     */
    public static StopwatchLogConnectGuideDialogFragment newInstance() {
        StopwatchLogConnectGuideDialogFragment fragment = new StopwatchLogConnectGuideDialogFragment();
        // An empty arguments bundle; the shown code reads no arguments.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied against any container.
        View view = inflater.inflate(R.layout.stw_fragment_stopwatch_log_connect_guide_dialog, null);
        // The fragment is handed to the presenter; onClick below passes the clicked view's id back
        // to it.
        mPresenter = new StopwatchLogConnectGuideDialogPresenter(view, this);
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
