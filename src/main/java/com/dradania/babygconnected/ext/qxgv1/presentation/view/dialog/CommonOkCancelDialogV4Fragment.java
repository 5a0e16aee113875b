package com.dradania.babygconnected.ext.qxgv1.presentation.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dradania.babygconnected.ext.R;

/**
 * Confirmation dialog with a message, a labelled OK button and Cancel. Only OK calls the
 * listener.
 */
public class CommonOkCancelDialogV4Fragment extends DialogFragment {

    private static final String OK_ID = "okId";
    private static final String MESSAGE_ID = "messageId";

    private PositiveOnClickListener mPositiveOnClickListener;

    /**
     * Called when OK is tapped.
     */
    public interface PositiveOnClickListener {
        void onClick();
    }

    /**
     * @param okId      string resource of the OK button's label
     * @param messageId string resource of the message
     */
    public static void show(FragmentManager fm, int okId, int messageId, PositiveOnClickListener listener) {
        CommonOkCancelDialogV4Fragment dialogFragment = new CommonOkCancelDialogV4Fragment();
        Bundle arguments = new Bundle();
        arguments.putInt(OK_ID, okId);
        arguments.putInt(MESSAGE_ID, messageId);
        dialogFragment.setArguments(arguments);
        dialogFragment.mPositiveOnClickListener = listener;
        dialogFragment.show(fm, "okCancelConfirm");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the dialog has lost the listener of the screen that opened it,
        // so it closes rather than offer an OK that does nothing.
        if (mPositiveOnClickListener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        return new AlertDialog.Builder(getActivity(), R.style.OkCancelAlertDialogStyle)
                .setMessage(arguments.getInt(MESSAGE_ID))
                .setPositiveButton(arguments.getInt(OK_ID), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPositiveOnClickListener != null) {
                            mPositiveOnClickListener.onClick();
                        }
                    }
                })
                .setNegativeButton(R.string.gvw_action_cancel, null)
                .create();
    }
}
