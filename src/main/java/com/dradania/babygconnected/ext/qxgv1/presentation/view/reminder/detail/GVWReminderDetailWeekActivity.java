/*
 * Hosts the weekday fragment, hands it the days from the intent, and reads its days back as the
 * result when the screen closes. The fragment is added only on first creation; after recreation
 * the restored fragment is used instead.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;

/**
 * Weekday picker of a reminder. Closing it (Back or its back button) returns the checked days as
 * the int array extra ARGS_KEY_DAYS.
 */
public class GVWReminderDetailWeekActivity extends BaseQxgv1Activity {

    /**
     * @param days the days checked at first, 1 (Sunday) to 7 (Saturday)
     */
    public static Intent createIntent(Context context, int[] days) {
        Intent intent = new Intent(context, GVWReminderDetailWeekActivity.class);
        intent.putExtra(GVWReminderDetailWeekFragment.ARGS_KEY_DAYS, days);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gvw_activity_reminder_detail_week);
        if (savedInstanceState == null) {
            Fragment fragment = new GVWReminderDetailWeekFragment();
            Bundle bundle = new Bundle();
            bundle.putIntArray(GVWReminderDetailWeekFragment.ARGS_KEY_DAYS,
                    getIntent().getIntArrayExtra(GVWReminderDetailWeekFragment.ARGS_KEY_DAYS));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void finish() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With no fragment view, no result is set, so the caller gets RESULT_CANCELED and keeps
        // its days.
        if (fragment instanceof GVWReminderDetailWeekFragment && fragment.getView() != null) {
            Intent data = new Intent();
            data.putExtra(GVWReminderDetailWeekFragment.ARGS_KEY_DAYS, ((GVWReminderDetailWeekFragment) fragment).getDays());
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
