/*
 * Shows DisplayMapSettingsFragment and routes system events to it, finding it only through the tag
 * "main_fragment". A location permission result is turned into a boolean by asking the fragment
 * whether permission is now enabled, then handed back to it. The back key first pops any back
 * stack entry, then closes a dialog the fragment reports as visible, and only then falls back to
 * the default. The fragment passes REQUEST_PERMISSION_CODE_LOCATION on click, so both sides match
 * on that code.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class DisplayMapSettingActivity extends BaseGSquadActivity {

    /**
     * Request code shared with DisplayMapSettingsFragment.onClick, and results carrying any other
     * code are ignored here.
     */
    public static final int REQUEST_PERMISSION_CODE_LOCATION = 501;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, DisplayMapSettingActivity.class);
        createBaseIntent(intent, 1);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment, so returning early avoids
        // adding a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        DisplayMapSettingsFragment fragment = DisplayMapSettingsFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE_LOCATION:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                if (fragment instanceof DisplayMapSettingsFragment) {
                    DisplayMapSettingsFragment mapSettingsFragment = (DisplayMapSettingsFragment)fragment;
                    // grantResults is not read. The fragment checks the permission state again
                    // itself, so the outcome follows the current state even when the arrays come
                    // back empty.
                    if (mapSettingsFragment.isEnablePermission(this)) {
                        mapSettingsFragment.requestPermissionResult(true, this);
                    } else {
                        mapSettingsFragment.requestPermissionResult(false, this);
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
        // A back stack entry comes first. It is popped, and the main fragment's onResume is called
        // directly so its presenter resumes and loads its saved state again.
        if (backStackCount > 0) {
            manager.popBackStack();
            manager.findFragmentByTag("main_fragment").onResume();
        } else if (fragment instanceof DisplayMapSettingsFragment){
            DisplayMapSettingsFragment displayMapSettingsFragment = (DisplayMapSettingsFragment)fragment;
            // With an empty back stack, an open dialog is closed and the activity stays.
            if (displayMapSettingsFragment.isDialogVisible()) {
                displayMapSettingsFragment.dismissDialog();
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWActivityMapDisplaySetting");
    }

}
