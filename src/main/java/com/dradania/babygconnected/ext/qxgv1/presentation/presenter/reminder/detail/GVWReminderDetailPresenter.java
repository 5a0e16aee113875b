/*
 * Sends a reminder to the watch in two steps, each answered through a callback.
 * sendReminderSetting keeps the reminder, registers this presenter with Qxgv1Application for both
 * the status answer and the reminder answer, then asks for the watch status. onWatchStatusResults
 * then either sends the reminder or reports it as not connected, and onReminderSettingResults
 * passes the watch's answer to the output. mSendData and mIsSending make each step act once per
 * send, ignoring callbacks that arrive when nothing is pending.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.detail;

import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.reminder.detail.GVWReminderDataSourceOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchStatusOutput;
import com.dradania.babygconnected.ext.qxgv1.util.GVGA;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

/**
 * Sends one reminder to the watch: asks the host whether the watch is connected, then sends it
 * and reports the watch's answer.
 */
public class GVWReminderDetailPresenter implements GVWWatchStatusOutput, GVWReminderDataSourceOutput {

    private final GVWReminderDetailOutput mOutput;

    /**
     * The reminder waiting for the watch status; null when none is being sent.
     */
    private WatchIFReceptor.RMData mSendData;

    /**
     * True from sending until the watch answers.
     */
    private boolean mIsSending = false;

    public GVWReminderDetailPresenter(GVWReminderDetailOutput output) {
        mOutput = output;
    }

    public void sendReminderSetting(WatchIFReceptor.RMData rmData) {
        // A second call before the status arrives replaces the pending reminder, so only the
        // latest one is sent.
        mSendData = rmData;
        // Registered before the request so that the status answer and the later reminder answer
        // can reach this presenter.
        Qxgv1Application.getInstance().setGVWWatchStatusOutput(this);
        Qxgv1Application.getInstance().setReminderDataSourceOutput(this);
        GVWWatchIFReceptorPresenter.requestWatchStatus(GVWSettingSource.getInstance().getDeviceName());
    }

    @Override
    public void onWatchStatusResults(boolean isActive) {
        // Taken and cleared before acting, so a repeated status callback finds null and does
        // nothing.
        WatchIFReceptor.RMData rmData = mSendData;
        if (rmData == null) {
            return;
        }
        mSendData = null;
        if (isActive) {
            // Set before sending so the reminder answer is accepted even if it arrives during the
            // send call.
            mIsSending = true;
            GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName(GVGA.GA_MSG025);
            GVWWatchIFReceptorPresenter.sendReminderSetting(rmData);
        } else {
            // Not connected: reported as (false, false), and nothing is sent.
            mOutput.onReminderSettingResults(false, false);
        }
    }

    @Override
    public void onReminderSettingResults(boolean results) {
        // An answer that arrives when no send from here is in progress is dropped.
        if (!mIsSending) {
            return;
        }
        mIsSending = false;
        // Reaching here means the status was active, so isConnected is always true.
        mOutput.onReminderSettingResults(true, results);
    }
}
