package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin;

/**
 * Receives the watch status the host reports (through Qxgv1Application).
 */
public interface GVWWatchStatusOutput {

    /**
     * @param isActive true when the watch is connected (status 2)
     */
    void onWatchStatusResults(boolean isActive);
}
