/*
 * Shows error messages as OK dialogs through a framework or an androidx FragmentManager, whichever
 * the constructor received. The instance showErrorDialog picks the androidx route when that
 * manager is set, and the static overloads pass only the message's id to the matching dialog
 * fragment.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.app.FragmentManager;

import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogV4Fragment;

/**
 * Common functions and methods for validation.
 */
public class Validation {
    /**
     * Set by two of the constructors and cleared by valid().
     */
    SQWMessage checkError;
    FragmentManager fragmentManager;
    androidx.fragment.app.FragmentManager fragmentManagerv4;

    public Validation(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Validation(FragmentManager fragmentManager, SQWMessage msg) {
        this.fragmentManager = fragmentManager;
        this.checkError = msg;
    }

    public Validation(androidx.fragment.app.FragmentManager fragmentManagerv4) {
        this.fragmentManagerv4 = fragmentManagerv4;
    }

    public Validation(androidx.fragment.app.FragmentManager fragmentManagerv4, SQWMessage msg) {
        this.fragmentManagerv4 = fragmentManagerv4;
        this.checkError = msg;
    }

    /**
     * Clears the current error.
     * @param msg message
     * @param mode mode
     * @return always false
     */
    public boolean valid(SQWMessage msg, int mode) {
        checkError = null;
        return false;
    }

    /**
     * Each constructor sets only one manager, so this uses the one given; the framework route runs
     * whenever the androidx manager is null.
     */
    public void showErrorDialog(SQWMessage txtError) {
        if(fragmentManagerv4 != null){
            showErrorDialog(fragmentManagerv4, txtError);
        }else{
            showErrorDialog(fragmentManager, txtError);
        }
    }

    /**
     * Show error dialog
     *
     * @param txtError error message defined in {@link SQWMessage}
     */
    public static void showErrorDialog(FragmentManager fragmentManager,SQWMessage txtError) {
        // A null txtError throws NullPointerException before any dialog is shown.
        CommonOkDialogFragment.show(fragmentManager, txtError.getMessageId());
    }

    public static void showErrorDialog(androidx.fragment.app.FragmentManager fragmentManagerv4,SQWMessage txtError) {
        CommonOkDialogV4Fragment.show(fragmentManagerv4, txtError.getMessageId());
    }
}
