package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.list;

import com.dradania.babygconnected.ext.qxgv1.data.datasource.reminder.list.GVWReminderListSourceOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the reminders from the watch through the host.
 */
public class GVWReminderListPresenter implements GVWReminderListSourceOutput {

    private final GVWReminderListOutput mOutput;

    public GVWReminderListPresenter(GVWReminderListOutput output) {
        mOutput = output;
    }

    /**
     * Asks the host for the watch's reminders; they arrive in setReminderList.
     */
    public void loadData() {
        Qxgv1Application.getInstance().setReminderListSourceOutput(this);
        GVWWatchIFReceptorPresenter.requestReminderSettingList();
    }

    /**
     * A null list from the host is shown as no reminders.
     */
    @Override
    public void setReminderList(List<WatchIFReceptor.RMData> rmDataList) {
        mOutput.setGVWReminderDataList(rmDataList == null ? new ArrayList<WatchIFReceptor.RMData>() : rmDataList);
    }
}
