package com.dradania.babygconnected.ext.qxgv1.data.datasource.reminder.detail;

/**
 * Receives the watch's answer to a reminder sent to it (through Qxgv1Application).
 */
public interface GVWReminderDataSourceOutput {

    /**
     * @param results true when the watch stored the reminder
     */
    void onReminderSettingResults(boolean results);
}
