/*
 * Hosts the interval import guide. createIntent packs an IntervalEntity as a serializable extra.
 * onCreate hands it to IntervalTakeInGuideDialogFragment, which is added under the tag
 * main_fragment into the base activity's FRAGMENT_ID_MAIN container. onResume reports the screen
 * name for analytics, and back presses are routed to that fragment by the same tag.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class IntervalTakeInGuideDialogActivity extends BaseGSquadActivity {

    private static final String INTENT_EXTRA_KEY_INTERVAL_DATA = "interval_data";


    public static Intent createIntent(Context context, IntervalEntity intervalEntity) {

        Intent intent = new Intent(context, IntervalTakeInGuideDialogActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY_INTERVAL_DATA, intervalEntity);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // On recreation the fragment manager restores the fragment with its arguments, so adding
        // it again here would create a duplicate.
        if (savedInstance != null) {
            return;
        }

        // Null if the intent lacked the extra; the fragment receives it unchanged.
        IntervalEntity intent = (IntervalEntity) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_INTERVAL_DATA);
        Fragment fragment = IntervalTakeInGuideDialogFragment.newInstance(intent);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWImportIntervalTimerSettingDialog");
    }

    /**
     * Handle onBackPressed event.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        // When the tagged fragment is present, the default back handling does not run and the
        // fragment's presenter decides what back does.
        if( fragment instanceof IntervalTakeInGuideDialogFragment ) {
            ((IntervalTakeInGuideDialogFragment)fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
