package com.dradania.babygconnected.ext.qxgv1.util;

/**
 * GVW watch-application status listener.
 */
public interface GVWWatchStatusListener {

    /**
     * The only callback; each status result arrives solely as this boolean.
     */
    void onWatchStatusResults(boolean isActive);
}
