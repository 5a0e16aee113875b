/*
 * Runs a guide dialog whose only action is closing. The constructor puts the caller's click
 * listener on the close and out-of-range views. Both a close click routed through selectView and
 * the back key call back. back finishes the activity only when LockUtil is not locked, and locks
 * first.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

public class StopwatchLogConnectGuideDialogPresenter {

    public StopwatchLogConnectGuideDialogPresenter(View view, View.OnClickListener clickListener) {

        getTargetView(view, R.id.stw_fragment_guide_dialog_action_close, clickListener);

        getTargetView(view, R.id.stw_fragment_guide_dialog_out_range, clickListener);
    }

    /**
     * Only the close id finishes the activity; any other id, including the out-of-range area, is
     * ignored.
     */
    public void selectView(int viewId, FragmentActivity activity) {

        if (viewId == R.id.stw_fragment_guide_dialog_action_close) {

            back(activity);
        }
    }

    public void onBackPressed(FragmentActivity activity) {

        back(activity);
    }

    private static View getTargetView(View parentView, int viewId, View.OnClickListener clickListener) {
        View child = parentView.findViewById(viewId);
        child.setOnClickListener(clickListener);
        return child;
    }

    private void back(FragmentActivity activity) {
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();

        activity.finish();
    }

    private void close(FragmentActivity activity) {
        back(activity);
    }
}
