package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.dialog.StopwatchLogConnectGuideDialogPresenter;

/**
 * プロフィール送信時の時計接続ガイドダイアログフラグメント
 * (閉じるボタンと戻るで閉じるだけの動きはストップウォッチログの接続ガイドと同じ)
 */
public class ProfileSettingsConnectGuideDialogFragment extends Fragment implements View.OnClickListener {

    private StopwatchLogConnectGuideDialogPresenter mPresenter = null;

    /**
     * ダイアログ生成
     *
     * @return ダイアログフラグメント
     */
    public static ProfileSettingsConnectGuideDialogFragment newInstance() {
        ProfileSettingsConnectGuideDialogFragment fragment = new ProfileSettingsConnectGuideDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stw_fragment_profile_settings_connect_guide_dialog, null);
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
