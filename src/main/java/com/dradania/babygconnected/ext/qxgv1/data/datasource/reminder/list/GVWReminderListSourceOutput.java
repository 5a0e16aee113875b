package com.dradania.babygconnected.ext.qxgv1.data.datasource.reminder.list;

import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.List;

/**
 * Receives the reminders the watch sent (through Qxgv1Application).
 */
public interface GVWReminderListSourceOutput {

    /**
     * @param rmDataList the reminders, as the host passed them (may be null)
     */
    void setReminderList(List<WatchIFReceptor.RMData> rmDataList);
}
