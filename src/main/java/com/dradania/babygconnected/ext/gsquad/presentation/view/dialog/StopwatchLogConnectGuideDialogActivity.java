/*
 * Hosts the stopwatch log connection guide. onCreate adds a StopwatchLogConnectGuideDialogFragment
 * under the tag main_fragment into the base activity's FRAGMENT_ID_MAIN container. onResume
 * reports the screen name for analytics. Back presses are forwarded to that fragment when it is
 * found by the same tag.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class StopwatchLogConnectGuideDialogActivity extends BaseGSquadActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, StopwatchLogConnectGuideDialogActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // After recreation the fragment manager has already restored the fragment, so only a first
        // launch adds it.
        if (savedInstance != null) {
            return;
        }

        // Takes no data, unlike the other guide activities, since createIntent passes no extras.
        Fragment fragment = StopwatchLogConnectGuideDialogFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogConnectInfoDialog");
    }

    /**
     * Handle onBackPressed event.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        // If the tag matches another fragment type or no fragment at all, the standard back
        // behaviour applies.
        if( fragment instanceof StopwatchLogConnectGuideDialogFragment ) {
            ((StopwatchLogConnectGuideDialogFragment)fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
