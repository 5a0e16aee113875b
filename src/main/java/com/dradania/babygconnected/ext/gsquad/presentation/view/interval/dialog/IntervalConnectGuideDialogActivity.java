/*
 * Hosts the target time connection guide fragment for sending an interval, and logs its own screen
 * name on each resume. The fragment is added under the main tag only on a fresh start; after a
 * re-creation the fragment manager restores it. Back presses go to that fragment while it is the
 * one under the tag, and to the default handling otherwise.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeConnectGuideDialogFragment;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * ダイアログ型での接続案内Activity (interval send). The guide is the same as for sending a
 * target time, so that fragment is shown.
 */
public class IntervalConnectGuideDialogActivity extends BaseGSquadActivity {
    /**
     * 起動用Intentを生成する
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, IntervalConnectGuideDialogActivity.class);
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on re-creation, where adding again would put a second guide fragment over the
        // restored one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(FRAGMENT_ID_MAIN, TargetTimeConnectGuideDialogFragment.newInstance(), FRAGMENT_TAG_MAIN);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from another screen logs the screen again.
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWIntervalTimerConnectInfoDialog");
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MAIN);
        if (fragment instanceof TargetTimeConnectGuideDialogFragment) {
            ((TargetTimeConnectGuideDialogFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
