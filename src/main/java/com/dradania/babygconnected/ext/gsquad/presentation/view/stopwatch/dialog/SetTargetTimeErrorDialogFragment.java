/*
 * Shows a one-message alert with only an OK button, the message taken from SQWMessage.ERR400_004
 * and the look from OkCancelAlertDialogStyle.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.SQWMessage;

/**
 * 目標時間の合計が上限 (24時間) 以上の時のエラーダイアログ (OKボタン専用)
 */
public class SetTargetTimeErrorDialogFragment extends DialogFragment {

    /**
     * インスタンス作成
     *
     * @return ダイアログフラグメント
     */
    public static SetTargetTimeErrorDialogFragment newInstance() {
        SetTargetTimeErrorDialogFragment fragment = new SetTargetTimeErrorDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null listener, OK only closes the dialog, since AlertDialog dismisses itself on a
        // button click.
        return new AlertDialog.Builder(getActivity(), R.style.OkCancelAlertDialogStyle)
                .setMessage(SQWMessage.ERR400_004.getMessageId())
                .setPositiveButton(R.string.sqw_action_ok, null)
                .create();
    }
}
