/*
 * Hosts the connection-guide dialog fragment and forwards back presses to it. onCreate adds the
 * fragment under the tag "main_fragment" only on a fresh start, and onBackPressed looks it up by
 * that same tag, so the two must stay in sync. onResume reports the screen name to Google
 * Analytics each time the screen comes to the front.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * ダイアログ型での接続案内Activity
 */
public class TargetTimeConnectGuideDialogActivity extends BaseGSquadActivity {
    /**
     * 起動用Intentを生成する
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TargetTimeConnectGuideDialogActivity.class);
        return intent;
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment itself, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        TargetTimeConnectGuideDialogFragment mainFragment = TargetTimeConnectGuideDialogFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(FRAGMENT_ID_MAIN, mainFragment, "main_fragment");
        transaction.commit();
    }

    /**
     * (非 Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWTargetTimeSettingsConnectInfoDialog");
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("main_fragment");
        // The fragment decides how to close the dialog; the default back handling runs only when
        // no such fragment is found under the tag.
        if (fragment instanceof TargetTimeConnectGuideDialogFragment) {
            ((TargetTimeConnectGuideDialogFragment)fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }

    }
}
