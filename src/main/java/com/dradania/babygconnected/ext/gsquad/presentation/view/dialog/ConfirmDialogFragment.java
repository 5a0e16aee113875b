/*
 * Asks the user to confirm and reports the answer once to the host, which receives callbacks only
 * if it implements ConfirmDialogListener. The confirm label comes from the resource id in the
 * arguments and sits on the negative button, which reports onConfirmDialogOk. The positive button
 * carries the cancel label and reports onConfirmDialogCancel. After the first report the listener
 * is cleared, and a pause before any press reports cancel and dismisses.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dradania.babygconnected.ext.R;

/**
 * 確認用ダイアログ
 */
public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String ARGS_KEY_OK_ID = "ok_id";
    private static final String ARGS_KEY_MESSAGE = "message";

    /**
     * Set in onAttach and cleared after one report or on detach, so at most one callback reaches
     * the listener per attachment.
     */
    private ConfirmDialogListener mListener = null;

    /**
     * リスナーインターフェース
     */
    public interface ConfirmDialogListener {
        void onConfirmDialogOk();

        void onConfirmDialogCancel();
    }

    public static ConfirmDialogFragment newDeleteConfirmDialogInstance(Context context) {
        // Delete confirmation: a fixed message resource with the OK label on the confirm button.
        return newInstance(context.getString(R.string.sqw_message_200_001), R.string.sqw_action_ok);
    }

    public static ConfirmDialogFragment newInstance(String message, int okId) {
        Bundle args = new Bundle();
        args.putString(ARGS_KEY_MESSAGE, message);
        args.putInt(ARGS_KEY_OK_ID, okId);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so only a button press or a pause ends
        // it.
        setCancelable(false);
        Bundle bundle = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.OkCancelAlertDialogStyle);
        builder.setMessage(bundle.getString(ARGS_KEY_MESSAGE));
        // The confirm label goes on the negative button, and onClick maps BUTTON_NEGATIVE to the
        // OK callback, so these two must change together.
        builder.setNegativeButton(bundle.getInt(ARGS_KEY_OK_ID), this);
        builder.setPositiveButton(R.string.sqw_action_cancel, this);
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();

        // リスナが登録されていたら呼び出す
        if (mListener != null) {
            // Leaving the screen before answering counts as cancel. Nulling the listener stops
            // onClick or a later pause from reporting again.
            mListener.onConfirmDialogCancel();
            mListener = null;
        }

        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // リスナー取得
        if (context instanceof ConfirmDialogListener) {
            // Only a host whose context implements the interface gets callbacks; other hosts still
            // see the dialog but are told nothing.
            mListener = (ConfirmDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // リスナが登録されていたら呼び出す
        if (mListener != null) {
            // Any button other than the negative one, here the positive cancel button, is reported
            // as cancel.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                mListener.onConfirmDialogOk();
            } else {
                mListener.onConfirmDialogCancel();
            }
            mListener = null;
        }
        dismiss();
    }
}
