package com.dradania.babygconnected.ext.qxgv1.presentation.view.common;

import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

/**
 * Guards against a second tap while the first is handled.
 */
public class QuickClickChecker {

    /**
     * @return true when a tap came less than a second ago, so this one is to be ignored
     */
    public static boolean isQuickClick() {
        if (LockUtil.isLocked()) {
            return true;
        }
        LockUtil.lock();
        return false;
    }
}
