package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.list;

import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.List;

/**
 * Output of GVWReminderListPresenter.
 */
public interface GVWReminderListOutput {

    /**
     * @param reminderDataList the reminders read from the watch, never null
     */
    void setGVWReminderDataList(List<WatchIFReceptor.RMData> reminderDataList);
}
