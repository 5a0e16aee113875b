/*
 * Copies the reminder from the intent into the widgets, lets the user change them, and builds a
 * new reminder from the widgets when Send is tapped. The schedule kind and the weekdays are held
 * only in fields (mNotificationSetting, mDays), so those two are written to the saved state and
 * restored ahead of the reminder's own values. Weekdays are picked on a separate screen whose
 * result replaces mDays. The presenter's answer arrives in onReminderSettingResults, which posts
 * its work to the UI thread before touching any view.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.detail.GVWReminderDetailOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.detail.GVWReminderDetailPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.util.GVGA;
import com.dradania.babygconnected.ext.qxgv1.util.GVWError;
import com.dradania.babygconnected.ext.qxgv1.util.Validation;
import com.dradania.babygconnected.ext.qxgv1.util.WatchStringUtil;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Edits one reminder of the watch (intent extra "START_KEY_RMDATA"): title, on/off, and when it
 * rings: on a date (once, every year or every month), in a period, or on weekdays. Send stores it
 * on the watch; the screen then closes with RESULT_OK.
 */
public class GVWReminderDetailActivity extends BaseQxgv1Activity implements GVWReminderDetailOutput, View.OnClickListener {

    /**
     * Required extra: onCreate reads the reminder's fields straight after fetching it.
     */
    public static final String START_KEY_RMDATA = "START_KEY_RMDATA";
    /**
     * Request code of the weekday picker, matched again in onActivityResult.
     */
    private static final int REQUEST_WEEK = 1;
    /**
     * Saved-state keys for the two values that no widget holds: the schedule kind and the
     * weekdays.
     */
    private static final String STATE_KEY_MODE = "STATE_KEY_MODE";
    private static final String STATE_KEY_DAYS = "STATE_KEY_DAYS";

    /**
     * Reminder dates are whole days at 00:00 UTC.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Day d (1 to 7) uses index d - 1, Sunday first; setDays skips any value outside that range.
     */
    private static final int[] WEEK_DAY_NAMES = {
            R.string.gvw_week_sunday, R.string.gvw_week_monday, R.string.gvw_week_tuesday,
            R.string.gvw_week_wednesday, R.string.gvw_week_thursday, R.string.gvw_week_friday,
            R.string.gvw_week_saturday
    };

    private GVWReminderDetailPresenter mPresenter;
    /**
     * The reminder as received. When sending, only its rmId and its title's byte length are
     * reused; its other fields only seed the widgets.
     */
    private WatchIFReceptor.RMData mRMData;
    /**
     * Also an index into mTabs and mModeLayouts, which onCreate builds in kind order.
     */
    private int mNotificationSetting;
    /**
     * Only assigned in setDays, which replaces the whole array.
     */
    private int[] mDays;

    private EditText mTitleInput;
    private CheckBox mStatus;
    private View[] mTabs;
    private View[] mModeLayouts;
    private DatePicker mDatePicker;
    private RadioGroup mRepeat;
    private DatePicker mStartPicker;
    private DatePicker mEndPicker;
    private TextView mWeekDays;
    private Button mSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gvw_activity_reminder_detail);
        mPresenter = new GVWReminderDetailPresenter(this);
        mRMData = (WatchIFReceptor.RMData) getIntent().getSerializableExtra(START_KEY_RMDATA);

        findViewById(R.id.back).setOnClickListener(this);
        mTitleInput = findViewById(R.id.reminder_title_input);
        mStatus = findViewById(R.id.reminder_status);
        // Tabs and layouts share one order, so index i of each belongs to schedule kind i in
        // selectMode.
        mTabs = new View[]{findViewById(R.id.tab_daily), findViewById(R.id.tab_term), findViewById(R.id.tab_weekly)};
        mModeLayouts = new View[]{findViewById(R.id.daily_layout), findViewById(R.id.term_layout), findViewById(R.id.weekly_layout)};
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mDatePicker = findViewById(R.id.daily_date_picker);
        mRepeat = findViewById(R.id.daily_repeat);
        mStartPicker = findViewById(R.id.term_start_picker);
        mEndPicker = findViewById(R.id.term_end_picker);
        mWeekDays = findViewById(R.id.week_days);
        mWeekDays.setOnClickListener(this);
        mSend = findViewById(R.id.send);
        mSend.setOnClickListener(this);

        // The watch's title field keeps its length.
        if (mRMData.title != null && mRMData.title.length > 0) {
            mTitleInput.setText(WatchStringUtil.getTexts(mRMData.title));
            // The cap equals the byte array's length, the same length getEditedData passes to
            // WatchStringUtil.getBytes.
            mTitleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mRMData.title.length)});
        }
        mStatus.setChecked(mRMData.status);
        setDate(mDatePicker, mRMData.dDate);
        // 1 is yearly, 2 is monthly, anything else is no repeat. getEditedData maps back the same
        // way, so an unknown value such as 5 is sent back as 0.
        mRepeat.check(mRMData.dRepeat == 1 ? R.id.repeat_year : mRMData.dRepeat == 2 ? R.id.repeat_month : R.id.repeat_none);
        setDate(mStartPicker, mRMData.tStart);
        setDate(mEndPicker, mRMData.tEnd);
        // After recreation the saved mode and days replace the reminder's, so unsent changes to
        // them survive a rotation.
        if (savedInstanceState != null) {
            setDays(savedInstanceState.getIntArray(STATE_KEY_DAYS));
            selectMode(savedInstanceState.getInt(STATE_KEY_MODE));
        } else {
            // A reminder without weekdays starts with an empty array, so setDays has an array to
            // loop over.
            setDays(mRMData.wDays == null ? new int[0] : mRMData.wDays);
            selectMode(mRMData.notificationSetting);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the weekday picker, so the screen name
        // and keep-alive request are sent again each time.
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName(GVGA.GA_MSG020);
        GVWWatchIFReceptorPresenter.requestKeepAlive();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mDays is stored as is; on restore setDays rebuilds the label from it.
        outState.putInt(STATE_KEY_MODE, mNotificationSetting);
        outState.putIntArray(STATE_KEY_DAYS, mDays);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tab_daily) {
            GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName(GVGA.GA_MSG021);
            selectMode(0);
        } else if (id == R.id.tab_term) {
            GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName(GVGA.GA_MSG022);
            selectMode(1);
        } else if (id == R.id.tab_weekly) {
            GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName(GVGA.GA_MSG023);
            selectMode(2);
        } else if (id == R.id.week_days) {
            // The current days seed the picker; its answer comes back through onActivityResult.
            startActivityForResult(GVWReminderDetailWeekActivity.createIntent(this, mDays), REQUEST_WEEK);
        } else if (id == R.id.send) {
            // Send stays disabled until onReminderSettingResults answers, so a second tap cannot
            // send the reminder twice.
            mSend.setEnabled(false);
            mPresenter.sendReminderSetting(getEditedData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data leaves the days as they were.
        if (requestCode == REQUEST_WEEK && resultCode == RESULT_OK && data != null) {
            setDays(data.getIntArrayExtra(GVWReminderDetailWeekFragment.ARGS_KEY_DAYS));
        }
    }

    @Override
    public void onReminderSettingResults(final boolean isConnected, final boolean results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSend.setEnabled(true);
                if (results) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Validation.showErrorDialog(getSupportFragmentManager(), isConnected ? GVWError.ERR200_002 : GVWError.ERR200_001);
                }
            }
        });
    }

    /**
     * Shows the tab and the settings of a kind: 0 date, 1 period, 2 weekdays.
     */
    private void selectMode(int notificationSetting) {
        // A value outside 0 to 2 selects no tab and hides all three layouts, but it is still
        // stored and sent.
        mNotificationSetting = notificationSetting;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == notificationSetting);
            mModeLayouts[i].setVisibility(i == notificationSetting ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Days 1 (Sunday) to 7 (Saturday), shown as their names.
     */
    private void setDays(int[] days) {
        mDays = days;
        StringBuilder sb = new StringBuilder();
        // Example: {2, 4} shows the Monday and Wednesday names joined by "/"; if no value is in
        // range, the no-data text is shown.
        for (int day : days) {
            if (day >= 1 && day <= WEEK_DAY_NAMES.length) {
                sb.append(sb.length() > 0 ? "/" : "").append(getString(WEEK_DAY_NAMES[day - 1]));
            }
        }
        mWeekDays.setText(sb.length() > 0 ? sb.toString() : getString(R.string.gvw_no_data));
    }

    /**
     * The reminder as shown: the same slot with the edited title, switch and schedules.
     */
    private WatchIFReceptor.RMData getEditedData() {
        WatchIFReceptor.RMData data = new WatchIFReceptor.RMData();
        data.rmId = mRMData.rmId;
        // The edited text is encoded to the original title's byte length, or to 0 when the
        // reminder had no title.
        data.title = WatchStringUtil.getBytes(mTitleInput.getText().toString(), mRMData.title == null ? 0 : mRMData.title.length);
        data.status = mStatus.isChecked();
        data.notificationSetting = mNotificationSetting;
        // All three schedules are read from their pickers whatever kind is selected.
        data.dDate = getDate(mDatePicker);
        int repeat = mRepeat.getCheckedRadioButtonId();
        data.dRepeat = (repeat == R.id.repeat_year) ? 1 : (repeat == R.id.repeat_month) ? 2 : 0;
        data.tStart = getDate(mStartPicker);
        data.tEnd = getDate(mEndPicker);
        data.wDays = mDays;
        return data;
    }

    private static void setDate(DatePicker picker, Date date) {
        // With a null date the calendar stays at the current time, so the picker shows today's
        // date in UTC.
        Calendar calendar = Calendar.getInstance(UTC);
        if (date != null) {
            calendar.setTime(date);
        }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static Date getDate(DatePicker picker) {
        Calendar calendar = Calendar.getInstance(UTC);
        // clear() zeroes the time fields, so the Date is midnight UTC of the picked day, as the
        // UTC constant requires.
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }
}
