package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.detail;

/**
 * Output of GVWReminderDetailPresenter.
 */
public interface GVWReminderDetailOutput {

    /**
     * @param isConnected false when the watch was not connected, so nothing was sent
     * @param results     true when the watch stored the reminder
     */
    void onReminderSettingResults(boolean isConnected, boolean results);
}
