/*
 * Shows an OK-only alert for a message string resource using the androidx fragment classes. The
 * static show overloads put the resource id and an optional finish-on-pause flag into the
 * arguments. The OK button has no listener, so the alert's default button handling closes it. Any
 * pause either finishes the host activity or dismisses the dialog.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dradania.babygconnected.ext.R;

/**
 * エラー表示（OKボタン専用)ダイアログ
 */
public class CommonOkDialogV4Fragment extends DialogFragment {

    /**
     * Argument keys; the values are read back in onCreateDialog and onPause.
     */
    private static final String MESSAGE_ID = "messageId";
    private static final String FINISH_OF_CLOSE = "finishOfClose";

    public static void show(FragmentManager fm, int messageId) {
        CommonOkDialogV4Fragment dialogFragment = new CommonOkDialogV4Fragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_ID, messageId);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, "errorComfirm");
    }

    public static void show(FragmentManager fm, int messageId, boolean finishOfClose) {
        CommonOkDialogV4Fragment dialogFragment = new CommonOkDialogV4Fragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_ID, messageId);
        arguments.putBoolean(FINISH_OF_CLOSE, finishOfClose);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, "errorComfirm");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int messageId = getArguments().getInt(MESSAGE_ID);

        // Passing null as the button listener still closes the dialog on tap, by standard
        // AlertDialog behaviour.
        return new AlertDialog.Builder(getActivity(), R.style.OkCancelAlertDialogStyle)
                .setMessage(getResources().getString(messageId))
                .setPositiveButton(getResources().getString(R.string.sqw_action_ok), null)
                .create();
    }


    @Override
    public void onPause() {
        super.onPause();
        Bundle arguments = getArguments();

        // Without arguments or without the flag, the dialog is dismissed, so it does not survive a
        // pause.
        if(arguments != null && arguments.getBoolean(FINISH_OF_CLOSE, false)) {
            getActivity().finish();
        } else {
            dismiss();
        }

    }
}
