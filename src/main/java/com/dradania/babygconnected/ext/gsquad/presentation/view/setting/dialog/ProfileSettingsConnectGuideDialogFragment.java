package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog;

import android.os.Bundle;

import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeConnectGuideDialogFragment;

/**
 * プロフィール送信時の時計接続ガイドダイアログフラグメント
 * (the guide shown before sending to the watch: its message, close button and back are those of
 * the target time guide)
 */
public class ProfileSettingsConnectGuideDialogFragment extends TargetTimeConnectGuideDialogFragment {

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
}
