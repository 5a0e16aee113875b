/*
 * Activity shell that adds ProfileSettingsConnectGuideDialogFragment under the tag
 * "main_fragment", reports a screen name on each resume, and lets that fragment take the back key
 * instead of the default handling.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class ProfileSettingsConnectGuideDialogActivity extends BaseGSquadActivity {


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfileSettingsConnectGuideDialogActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation, because after re-creation the fragment manager
        // restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ProfileSettingsConnectGuideDialogFragment fragment = ProfileSettingsConnectGuideDialogFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWProfileSettingsConnectInfoDialog");
    }

    @Override
    public void onBackPressed() {
        // Found by the tag used when adding it. If it is missing or of another type, the normal
        // back handling runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof ProfileSettingsConnectGuideDialogFragment) {
            ((ProfileSettingsConnectGuideDialogFragment)fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    }
