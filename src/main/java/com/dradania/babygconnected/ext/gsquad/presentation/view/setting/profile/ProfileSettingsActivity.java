/*
 * Backs the profile settings screen by adding ProfileSettingsFragment under the tag
 * "main_fragment". It acts as the SettingsItemSelectListener that the picker fragments pick up
 * from their Context when attached here, and passes each height, weight, birthday and step
 * selection on to that main fragment. It also takes the result of an activity started with
 * START_ACTIVITY_REQUEST_TYPE_SEND_WATCH and shows a success or an error dialog, or tells the
 * fragment of a disconnect. Back presses pop the back stack first, then close the fragment's
 * dialog, then fall back to the default. The unit-button flag travels from createIntent through an
 * intent extra into the fragment.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogV4Fragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ErrorDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.SettingsItemSelectListener;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Date;

public class ProfileSettingsActivity extends BaseGSquadActivity implements SettingsItemSelectListener {

    /**
     * Extra key written by createIntent and read in onCreate, where a missing extra reads as
     * false.
     */
    private static final String INTENT_EXTRA_KEY_UNIT_BUTTON = "unit_button";

    /**
     * Request code expected back from the activity started for sending. Other codes reach the
     * default branch and are ignored.
     */
    public static final int START_ACTIVITY_REQUEST_TYPE_SEND_WATCH = 102;

    public static Intent createIntent(Context context, final boolean existUnitButton) {
        Intent intent = new Intent(context, ProfileSettingsActivity.class);
        createBaseIntent(intent, 1);
        intent.putExtra(INTENT_EXTRA_KEY_UNIT_BUTTON, existUnitButton);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation but used only when the fragment is first added, so a restored
        // fragment keeps the flag from its own arguments.
        boolean isUnitButton = getIntent().getBooleanExtra(INTENT_EXTRA_KEY_UNIT_BUTTON, false);
        // Only on first creation, since a re-created activity already has the fragment restored
        // and adding it again would duplicate it.
        if (savedInstanceState == null) {
            ProfileSettingsFragment fragment = ProfileSettingsFragment.newInstance(isUnitButton);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_ACTIVITY_REQUEST_TYPE_SEND_WATCH:
                // Three outcomes. RESULT_OK with a true send_request_result extra counts as
                // success. RESULT_OK with no data or a false flag shows the error dialog. Any
                // other result code, such as RESULT_CANCELED, calls disconnectedWatch and shows no
                // dialog.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && (data.getBooleanExtra("send_request_result", false))) {
                        // The success dialog is shown before the fragment is told, so if the tag
                        // lookup finds nothing, only the dialog appears.
                        CommonOkDialogV4Fragment.show(getSupportFragmentManager(), R.string.sqw_message_300_001, true);
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                        if (fragment instanceof ProfileSettingsFragment) {
                            ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) fragment;
                            settingsFragment.successSendWatch();
                        }
                    } else {
                        ErrorDialogFragment
                                .newInstance(getString(R.string.sqw_error_400_002), false)
                                .show(getSupportFragmentManager(), "dialog");
                    }
                } else {
                    // The fragment is looked up by tag again, and if it is absent, a cancelled
                    // result has no visible effect.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                    if (fragment instanceof ProfileSettingsFragment) {
                        ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) fragment;
                        settingsFragment.disconnectedWatch();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();
        Fragment fragment = manager.findFragmentByTag("main_fragment");
        // A back stack entry takes priority over dialogs and finishing. It is popped, and onResume
        // of the main fragment is called by hand.
        if (backStackCount > 0) {
            manager.popBackStack();
            manager.findFragmentByTag("main_fragment").onResume();
        } else if ((fragment instanceof ProfileSettingsFragment)) {
            ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment)fragment;

            // With nothing on the back stack, a visible dialog is closed and the back press ends
            // there.
            if (settingsFragment.isDialogVisible()) {
                settingsFragment.dismissDialog();
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void selectHeight(final SettingSelectData data, SettingSelectData decimalData) {
        // Each relay method finds the main fragment by tag. If it is absent or of another type,
        // the selection is dropped without notice.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof ProfileSettingsFragment) {
            ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) fragment;
            settingsFragment.selectHeight(data, decimalData);
        }
    }

    @Override
    public void selectWeight(final SettingSelectData data, final SettingSelectData decimalData) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof ProfileSettingsFragment) {
            ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) fragment;
            settingsFragment.selectWeight(data, decimalData);
        }
    }

    @Override
    public void selectBirthday(final Date date) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof ProfileSettingsFragment) {
            ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) fragment;
            settingsFragment.selectBirthday(date);
        }
    }

    @Override
    public void selectTargetStepCount(final int targetStepCount) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof ProfileSettingsFragment) {
            ProfileSettingsFragment settingsFragment = (ProfileSettingsFragment) fragment;
            settingsFragment.selectTargetStepCount(targetStepCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes a fixed screen name to the application helper on every resume, including returns
        // from the send activity.
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWProfileSettings");
    }

    @Override
    public void finish() {
        super.finish();
    }

}
