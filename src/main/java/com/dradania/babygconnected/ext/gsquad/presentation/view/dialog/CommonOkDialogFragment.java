/*
 * Shows a single-OK-button alert for a message string resource. The static show overloads put the
 * resource id, and optionally a finish-on-pause flag, into the fragment arguments. A tap on OK
 * runs an optional callback under a LockUtil guard and then dismisses. Any pause either finishes
 * the host activity or dismisses the dialog, so the dialog never outlives a pause.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

/**
 * エラー表示（OKボタン専用）ダイアログ
 */
public class CommonOkDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public interface PositiveOnClickListener{
         void onClick();
    }

    public static final String MESSAGE_ID = "messageId";
    private static final String FINISH_OF_CLOSE = "finishOfClose";

    /**
     * Held only in this field and not in the arguments, so an instance the framework recreates
     * from its arguments has no callback.
     */
    private PositiveOnClickListener callback = null;

    public static void show(FragmentManager fm, int messageId) {
        CommonOkDialogFragment dialogFragment = new CommonOkDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_ID, messageId);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, "errorComfirm");
    }
    /**
     * With finishOfClose true, pausing finishes the whole host activity instead of just closing
     * the dialog.
     */
    public static void show(FragmentManager fm, int messageId, boolean finishOfClose) {
        CommonOkDialogFragment dialogFragment = new CommonOkDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_ID, messageId);
        arguments.putBoolean(FINISH_OF_CLOSE, finishOfClose);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, "errorComfirm");
    }
    public static void show(FragmentManager fm, int messageId, PositiveOnClickListener positiveOnClickListener){
        CommonOkDialogFragment dialogFragment = new CommonOkDialogFragment();
        dialogFragment.setPositiveOnClickListener(positiveOnClickListener);
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_ID, messageId);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fm, "errorComfirm");
    }

    public void setPositiveOnClickListener(PositiveOnClickListener callback) {
        this.callback = callback;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments set by a show overload, and the id must name a string resource.
        int messageId = getArguments().getInt(MESSAGE_ID);
        return new AlertDialog.Builder(getActivity(), R.style.OkCancelAlertDialogStyle)
                .setMessage(getResources().getString(messageId))
                .setPositiveButton(getResources().getString(R.string.sqw_action_ok), this)
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bundle arguments = getArguments();

        // Missing arguments or an absent flag count as false, so the dialog is simply dismissed.
        if(arguments != null && arguments.getBoolean(FINISH_OF_CLOSE, false)) {
            getActivity().finish();
        } else {
            dismiss();
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //ダイアログタッチ時に呼ばれるメソッドをオーバーライドする
        if (LockUtil.isLocked()) {
            // A tap that arrives while LockUtil reports locked is dropped entirely, with no
            // callback and no dismiss.
            return;
        }
        // The lock is taken before the callback runs, so a second tap, or any other
        // LockUtil-guarded action, is ignored until the lock is released.
        LockUtil.lock();

        // リスナが登録されていたら呼び出す
        if (this.callback != null) {
            this.callback.onClick();
        }
        // Dismisses even when no callback was registered.
        dismiss();
    }
}
