/*
 * Shows a message string with a single OK button, and the dialog cannot be cancelled by back press
 * or an outside tap; OK only dismisses. newInstance stores the message and a flag in the
 * arguments. On pause, the flag decides whether the host activity is finished or the dialog is
 * just dismissed.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dradania.babygconnected.ext.R;

/**
 * エラー表示（OKボタン専用)ダイアログ
 */
public class ErrorDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String ARGS_KEY_MESSAGE = "message";
    private static final String ARGS_KEY_PAUSE_FINISH = "pause_finish";


    /**
     * インスタンス作成
     *
     * @param message  メッセージ
     * @param isFinish trueの場合はonPuaseでアクティビティがfinishする
     * @return ダイアログフラグメント
     */
    public static ErrorDialogFragment newInstance(String message, boolean isFinish) {

        Bundle args = new Bundle();
        args.putString(ARGS_KEY_MESSAGE, message);
        args.putBoolean(ARGS_KEY_PAUSE_FINISH, isFinish);

        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Only the OK button or a pause can end the dialog.
        setCancelable(false);
        Bundle bundle = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.OkCancelAlertDialogStyle);
        builder.setMessage(bundle.getString(ARGS_KEY_MESSAGE));
        builder.setPositiveButton(R.string.sqw_action_ok, this);
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();

        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        if(arguments.getBoolean(ARGS_KEY_PAUSE_FINISH, false)) {
            Activity activity = getActivity();
            // Skips finish when the activity is already finishing or destroyed, for example when
            // the pause itself came from the activity closing.
            if(!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        } else {
            // Without the flag the dialog is dropped on any pause, so it is not shown again when
            // the user returns.
            dismiss();
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismiss();
    }
}
