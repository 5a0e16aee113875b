/*
 * Hosts the target time import guide. createIntent packs a TargetTimeEntity as a serializable
 * extra. onCreate passes it to TargetTimeTakeInGuideDialogFragment, which is added under the tag
 * main_fragment into the base activity's FRAGMENT_ID_MAIN container. Each resume reports the
 * screen name and calls StepTrackerApplication.keepConnection, and back presses go to the fragment
 * found by that tag.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class TargetTimeTakeInGuideDialogActivity extends BaseGSquadActivity {

    private static final String INTENT_EXTRA_KEY_TARGET_TIME_DATA = "target_time_data";

    public static Intent createIntent(Context context, TargetTimeEntity targetTimeEntity) {

        Intent intent = new Intent(context, TargetTimeTakeInGuideDialogActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY_TARGET_TIME_DATA, targetTimeEntity);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // After recreation the fragment manager restores the fragment with its arguments, so
        // adding it again would duplicate it.
        if (savedInstance != null) {
            return;
        }

        // Null if the intent lacked the extra; it is passed on unchanged.
        TargetTimeEntity intent = (TargetTimeEntity) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_TARGET_TIME_DATA);
        Fragment fragment = TargetTimeTakeInGuideDialogFragment.newInstance(intent);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, together with the
        // keepConnection call that follows.
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWImportStopwatchSettingDialog");

        // 端末との接続を維持する
        StepTrackerApplication.keepConnection();
    }

    /**
     * Handle onBackPressed event.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        // Found by the tag set in onCreate; when present, the fragment's presenter handles back
        // instead of the default behaviour.
        if( fragment instanceof TargetTimeTakeInGuideDialogFragment ) {
            ((TargetTimeTakeInGuideDialogFragment)fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
