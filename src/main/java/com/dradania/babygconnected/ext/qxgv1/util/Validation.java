/*
 * Checks a single integer against the rule tied to a GVWError and, when the rule is broken,
 * remembers that error so that an OK dialog showing its message can be displayed later. Each
 * instance wraps either a platform or an androidx FragmentManager. The instance showErrorDialog
 * overloads route to the static overload for whichever manager was given, and prefer the androidx
 * one when it is set.
 */
package com.dradania.babygconnected.ext.qxgv1.util;

import android.app.FragmentManager;

import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogV4Fragment;

public class Validation {

    private FragmentManager fragmentManager;
    private androidx.fragment.app.FragmentManager fragmentManagerv4;

    /**
     * Last error found by valid, or the one given to a constructor; valid resets it to null on
     * every call.
     */
    private GVWError checkError;

    public Validation(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManagerv4 = fragmentManager;
    }

    public Validation(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Validation(FragmentManager fragmentManager, GVWError checkError) {
        this.fragmentManager = fragmentManager;
        this.checkError = checkError;
    }

    public Validation(androidx.fragment.app.FragmentManager fragmentManager, GVWError checkError) {
        this.fragmentManagerv4 = fragmentManager;
        this.checkError = checkError;
    }

    /**
     * Returns true when arg breaks the rule, not when it passes: ERR300_001_1 fails above 50,
     * ERR300_001_2 above 255, ERR300_002 and ERR300_003 at 0. For example, ERR300_001_1 with 51
     * returns true and stores the error, while 50 returns false and leaves checkError null; any
     * other error type always returns false.
     */
    public boolean valid(GVWError errorType, int arg) {
        checkError = null;

        switch (errorType) {
            case ERR300_001_1:
                if (arg > 50) {
                    checkError = errorType;
                    return true;
                }
                break;
            case ERR300_001_2:
                if (arg > 255) {
                    checkError = errorType;
                    return true;
                }
                break;
            case ERR300_002:
                if (arg == 0) {
                    checkError = errorType;
                    return true;
                }
                break;
            case ERR300_003:
                if (arg == 0) {
                    checkError = errorType;
                    return true;
                }
                break;
        }
        return false;
    }



    /**
     * Shows checkError, so call it after valid has returned true or after a constructor that takes
     * an error; the static overloads call getMessageId on that value.
     */
    public void showErrorDialog() {
        if (fragmentManagerv4 != null) {
            showErrorDialog(fragmentManagerv4, checkError);
        } else {
            showErrorDialog(fragmentManager, checkError);
        }
    }

    public void showErrorDialog(boolean isBackPressDisabled) {
        if (fragmentManagerv4 != null) {
            showErrorDialog(fragmentManagerv4, checkError, isBackPressDisabled);
        } else {
            showErrorDialog(fragmentManager, checkError, isBackPressDisabled);
        }
    }

    /**
     * Shows the given error regardless of checkError, using the same manager choice as the
     * parameterless overload.
     */
    public void showErrorDialog(GVWError errorType) {
        if (fragmentManagerv4 != null) {
            showErrorDialog(fragmentManagerv4, errorType);
        } else {
            showErrorDialog(fragmentManager, errorType);
        }
    }

    public void showErrorDialog(GVWError errorType, boolean isBackPressDisabled) {
        if (fragmentManagerv4 != null) {
            showErrorDialog(fragmentManagerv4, errorType, isBackPressDisabled);
        } else {
            showErrorDialog(fragmentManager, errorType, isBackPressDisabled);
        }
    }

    /**
     * The androidx overloads use CommonOkDialogV4Fragment and the platform ones use
     * CommonOkDialogFragment, each given the error's message id.
     */
    public static void showErrorDialog(androidx.fragment.app.FragmentManager fragmentManager, GVWError errorType) {
        CommonOkDialogV4Fragment.show(fragmentManager, errorType.getMessageId());
    }

    public static void showErrorDialog(FragmentManager fragmentManager, GVWError errorType) {
        CommonOkDialogFragment.show(fragmentManager, errorType.getMessageId());
    }

    public static void showErrorDialog(androidx.fragment.app.FragmentManager fragmentManager, GVWError errorType, boolean isBackPressDisabled) {
        CommonOkDialogV4Fragment.show(fragmentManager,errorType.getMessageId(), isBackPressDisabled);
    }

    public static void showErrorDialog(FragmentManager fragmentManager, GVWError errorType, boolean isBackPressDisabled) {
        CommonOkDialogFragment.show(fragmentManager,errorType.getMessageId(), isBackPressDisabled);
    }
}
