/*
 * Shows a month calendar of daily step data and a detail panel for the tapped day. The constructor
 * looks up every cell and detail view once, stores them in mViewMap by resource id and gives cells
 * and the detail button one shared click listener. initializeViews resets the detail panel, sets
 * the title and starts a worker thread that builds the month model and posts refreshModel to the
 * UI thread, which fills the 42 cells from the Sunday on or before the 1st. selectItem then routes
 * clicks: a day cell goes through the observer and shows its detail, and the detail button hands
 * that day to StepTrackerApplication and finishes the activity. refreshModel sets mTargetSteps and
 * mMaxDailySteps, which the cell and detail code read, so data must be loaded before a day can be
 * selected.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.ActivityDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.ProfileDataSource;
import com.dradania.babygconnected.ext.gsquad.domain.model.ActivityMonthModel;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.activity.ActivityDataUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.activity.ActivityMonthObserver;
import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.StepPieChartView;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UnknownFormatConversionException;

/**
 * Presenter class for month of activity page.
 *
 */
public class ActivityMonthPresenter {

    /**
     * For asynchronous creation.
     */
    private class ActivityMonthModelAsyncTask extends Thread {

        /**
         * Reference for the activity.
         */
        private final FragmentActivity mActivity;

        /**
         * Base calendar.
         */

        private Calendar mBase;

        /**
         * Keeps the calendar by reference, so createModel and refreshModel both read this same
         * object.
         */
        public ActivityMonthModelAsyncTask(FragmentActivity activity, Calendar baseCalendar) {

            mActivity = activity;
            mBase = baseCalendar;
        }

        @Override
        public void run() {

            // The model query runs on this worker thread, so the data use case is kept off the UI
            // thread.
            final ActivityMonthModel com = createModel(mBase);
            // With no observer set, the model is built but never shown.
            if (mObserver != null) {
                // Returns silently once the activity is closing or gone, so no views of a dead
                // screen are touched.
                if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    // Destroyed.
                    return;
                }
                // Views may only be changed on the UI thread, so the refresh is posted there with
                // the model captured from this thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        refreshModel(com, mBase);
                    }
                });
            }
        }
    }

    /**
     * Order matters: refreshModel gives entry i the date of the starting Sunday plus i days, so
     * the 42 ids run week by week, seven per row, with the first id of each row being a Sunday.
     */
    private static final int[] DAY_RESOURCES = {
            R.id.stw_view_calendar_month_day_11,
            R.id.stw_view_calendar_month_day_12,
            R.id.stw_view_calendar_month_day_13,
            R.id.stw_view_calendar_month_day_14,
            R.id.stw_view_calendar_month_day_15,
            R.id.stw_view_calendar_month_day_16,
            R.id.stw_view_calendar_month_day_17,
            R.id.stw_view_calendar_month_day_21,
            R.id.stw_view_calendar_month_day_22,
            R.id.stw_view_calendar_month_day_23,
            R.id.stw_view_calendar_month_day_24,
            R.id.stw_view_calendar_month_day_25,
            R.id.stw_view_calendar_month_day_26,
            R.id.stw_view_calendar_month_day_27,
            R.id.stw_view_calendar_month_day_31,
            R.id.stw_view_calendar_month_day_32,
            R.id.stw_view_calendar_month_day_33,
            R.id.stw_view_calendar_month_day_34,
            R.id.stw_view_calendar_month_day_35,
            R.id.stw_view_calendar_month_day_36,
            R.id.stw_view_calendar_month_day_37,
            R.id.stw_view_calendar_month_day_41,
            R.id.stw_view_calendar_month_day_42,
            R.id.stw_view_calendar_month_day_43,
            R.id.stw_view_calendar_month_day_44,
            R.id.stw_view_calendar_month_day_45,
            R.id.stw_view_calendar_month_day_46,
            R.id.stw_view_calendar_month_day_47,
            R.id.stw_view_calendar_month_day_51,
            R.id.stw_view_calendar_month_day_52,
            R.id.stw_view_calendar_month_day_53,
            R.id.stw_view_calendar_month_day_54,
            R.id.stw_view_calendar_month_day_55,
            R.id.stw_view_calendar_month_day_56,
            R.id.stw_view_calendar_month_day_57,
            R.id.stw_view_calendar_month_day_61,
            R.id.stw_view_calendar_month_day_62,
            R.id.stw_view_calendar_month_day_63,
            R.id.stw_view_calendar_month_day_64,
            R.id.stw_view_calendar_month_day_65,
            R.id.stw_view_calendar_month_day_66,
            R.id.stw_view_calendar_month_day_67
    };

    /**
     * First cell of the sixth row; setDayLayout uses it to decide whether that row is shown or
     * filling stops.
     */
    private static final int CHECK_DISABLE_LINE_START_ID = R.id.stw_view_calendar_month_day_61;

    /**
     * Separator line of the sixth row, shown only when that row starts inside the base month.
     */
    private static final int CHECK_DISABLE_LINE_ID =
            R.id.stw_view_calendar_month_day_line6;

    /**
     * Detail panel ids; their views are fetched from mViewMap, so each must have been stored by
     * the constructor.
     */
    private static final int CALENDAR_DETAIL_LAYOUT_ID =
            R.id.stw_view_calendar_day_detail_layout;

    private static final int CALENDAR_DETAIL_BUTTON_ID =
            R.id.stw_calendar_detail_button;

    private static final int CALENDAR_DETAIL_STEP_COUNT_ID =
            R.id.stw_view_calendar_detail_step_count;

    private static final int CALENDAR_DETAIL_STEP_COUNT_PERCENT_ID =
            R.id.stw_view_calendar_detail_step_count_percent;

    private static final int CALENDAR_DETAIL_CALORIE_CONSUMED_ID =
            R.id.stw_view_calendar_detail_calorie_consumed;

    /**
     * Observer for month calendar.
     */
    private ActivityMonthObserver mObserver = null;

    /**
     * View of the select calendar.
     */
    private View mSelectedView = null;

    private TextView mTitleView = null;

    /**
     * Cell and detail views by resource id, filled only in the constructor; any id not stored
     * there returns null here.
     */
    private Map<Integer, View> mViewMap = new HashMap<Integer, View>();

    private TextView mMonthTotalStepView = null;

    private TextView mMonthTotalCalorieView = null;

    private View mBestLabel = null;

    /**
     * The three detail formats are set in initializeViews and read when a day is selected.
     */
    private String mDetailStepCountFormat = null;

    private String mDetailStepCountPercentFormat = null;

    private String mDetailCalorieConsumedFormat = null;

    /**
     * Daily target from the profile, reloaded on each refresh; 0 means no target and makes the
     * percent 0.
     */
    private int mTargetSteps = 0;

    /**
     * Highest single-day step count of the shown month; days at or above it get the crown and best
     * label, and 0 turns both off.
     */
    private int mMaxDailySteps = 0;

    /**
     * Every id looked up here must exist in rootView; getTargetView calls setOnClickListener on
     * the result without a null check.
     */
    public ActivityMonthPresenter(View rootView, View.OnClickListener dayLayoutListener) {

        mTitleView = (TextView) rootView.findViewById(R.id.stw_view_calendar_year_month);
        FontUtil.setFont(mTitleView, 4);

        mMonthTotalStepView = (TextView) rootView.findViewById(R.id.sqw_view_calendar_month_steps);
        FontUtil.setFont(mMonthTotalStepView, 5);

        mMonthTotalCalorieView =
                (TextView) rootView.findViewById(R.id.sqw_view_calendar_month_calorie);
        FontUtil.setFont(mMonthTotalCalorieView, 5);

        View view = rootView.findViewById(R.id.sqw_view_calendar_month_steps_unit);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.sqw_view_calendar_month_calorie_unit);
        FontUtil.setFont(view, 5);

        mBestLabel = rootView.findViewById(R.id.stw_view_calendar_month_best_label);

        // Only attaches the listener to the detail button; its view is stored later, and
        // targetView is reassigned right away.
        View targetView = getTargetView(rootView, CALENDAR_DETAIL_BUTTON_ID, dayLayoutListener);

        // All cells share one listener, and selectItem tells the detail button apart from cells by
        // view id.
        for (int resource : DAY_RESOURCES) {
            targetView = getTargetView(rootView, resource, dayLayoutListener);
            FontUtil.setFont(targetView, 4);

            mViewMap.put(resource, targetView);
        }
        //Save 6th week's line view.Visibility of 6th week's line view is changed according
        //to the display state of 6th week.
        targetView = rootView.findViewById(CHECK_DISABLE_LINE_ID);
        mViewMap.put(CHECK_DISABLE_LINE_ID, targetView);

        //Save the layout at the bottom of the screen.
        targetView = rootView.findViewById(CALENDAR_DETAIL_LAYOUT_ID);
        mViewMap.put(CALENDAR_DETAIL_LAYOUT_ID, targetView);

        //Save TextView for StepCount
        targetView = rootView.findViewById(CALENDAR_DETAIL_STEP_COUNT_ID);
        FontUtil.setFont(targetView, 5);
        mViewMap.put(CALENDAR_DETAIL_STEP_COUNT_ID, targetView);

        //Save TextView for StepCount percent
        targetView = rootView.findViewById(CALENDAR_DETAIL_STEP_COUNT_PERCENT_ID);
        FontUtil.setFont(targetView, 5);
        mViewMap.put(CALENDAR_DETAIL_STEP_COUNT_PERCENT_ID, targetView);

        //Save TextView for Calorie value
        targetView = rootView.findViewById(CALENDAR_DETAIL_CALORIE_CONSUMED_ID);
        FontUtil.setFont(targetView, 5);
        mViewMap.put(CALENDAR_DETAIL_CALORIE_CONSUMED_ID, targetView);

        // The calorie unit label is only styled, not stored, since nothing changes it later.
        targetView = rootView.findViewById(R.id.stw_view_calendar_detail_calorie_consumed_unit);
        FontUtil.setFont(targetView, 5);

        //Save the detail button
        targetView = rootView.findViewById(CALENDAR_DETAIL_BUTTON_ID);
        mViewMap.put(CALENDAR_DETAIL_BUTTON_ID, targetView);

        // Font processing for columning header
        view = rootView.findViewById(R.id.stw_view_calendar_header_sun);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.stw_view_calendar_header_mon);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.stw_view_calendar_header_tue);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.stw_view_calendar_header_wed);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.stw_view_calendar_header_thu);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.stw_view_calendar_header_fri);
        FontUtil.setFont(view, 5);
        view = rootView.findViewById(R.id.stw_view_calendar_header_sat);
        FontUtil.setFont(view, 5);
    }

    /**
     * Initialize view and refresh model.
     *
     * @param activity the activity.
     * @param baseCalendar base calendar.
     */
    public void initializeViews(FragmentActivity activity, Calendar baseCalendar) {

        // Step and calorie values use grouping, e.g. 12345 becomes "12,345"; the percent format
        // comes from a string resource, and setDayItemSelected has a fallback if it cannot be
        // parsed.
        mDetailStepCountFormat = "%,d";
        mDetailStepCountPercentFormat = activity.getString(R.string.stw_step_count_percent);
        mDetailCalorieConsumedFormat = "%,d";

        // Set pie graph field is not displayed.
        View calendarViewLayout = mViewMap.get(CALENDAR_DETAIL_LAYOUT_ID);
        // The detail panel stays hidden until a day with data is selected.
        calendarViewLayout.setVisibility(View.INVISIBLE);

        //Step count percentile is not displayed
        calendarViewLayout = mViewMap.get(CALENDAR_DETAIL_BUTTON_ID);
        calendarViewLayout.setVisibility(View.INVISIBLE);
        mBestLabel.setVisibility(View.GONE);

        // The title is set at once on the calling thread, before the month data arrives.
        CharSequence baseCalendarTitle = CalendarUtil.getActivityCalendarTitleDisplayDate(baseCalendar.getTime());
        mTitleView.setText(baseCalendarTitle);

        // Each call starts its own thread; nothing here stops one started earlier.
        new ActivityMonthModelAsyncTask(activity, baseCalendar).start();
    }

    /**
     * Create model with specified base time.
     *
     * @param baseTime specified base time.
     * @return a model.
     */
    private ActivityMonthModel createModel(Calendar baseTime) {

        // Calendar.MONTH is zero-based (0 is January) and is passed on as it is.
        return ActivityDataUseCase.getActivityMonthModel(
                baseTime.get(Calendar.YEAR),
                baseTime.get(Calendar.MONTH));
    }

    /**
     * Refresh view with specified model and base time.
     *
     * @param com a model.
     * @param baseTime specified base time.
     */
    private void refreshModel(ActivityMonthModel com, Calendar baseTime) {

        // The last calorie time and the birth calendar only feed the placeholder data built for
        // days outside the month.
        long maxCalorieTime = ActivityDataCache.getCalorieCountLastTime();
        Calendar birthCal = ProfileSettingUseCase.getCalendarOfBirth(ProfileSettingUseCase.getProfileData().getBirthday());

        // list.get below is indexed by the count of in-month cells seen so far, so the list needs
        // one entry per day of the month, in date order.
        List<StepTrackerDailyData> list = com.getDayList();

        mMonthTotalStepView.setText(String.format(Locale.US, "%,d", com.getStepCount()));
        // The calorie float is rounded to a whole number, parsed back and grouped: 1234.6 gives
        // "1235", then "1,235".
        mMonthTotalCalorieView.setText(String.format(Locale.US, "%,d", Integer.parseInt(
                String.format(Locale.US, "%.0f", com.getCalorieConsumed()))));
        // Both values must be set before the cells are drawn, because setDayLayout reads them.
        mTargetSteps = getTargetSteps();
        mMaxDailySteps = (int) com.getMaxStepCount();

        int baseMonth = baseTime.get(Calendar.MONTH);
        int listIndex = 0;
        // A clone is used so that walking through the days does not move the caller's calendar.
        Calendar dayCal = (Calendar) baseTime.clone();
        // Adding SUNDAY minus the weekday of the 1st steps back to the week's Sunday; if the 1st
        // is a Wednesday (4), 1 - 4 = -3 days.
        dayCal.set(Calendar.DAY_OF_MONTH, 1);
        // Move back to the Sunday of the week containing the first day of the month.
        dayCal.add(Calendar.DAY_OF_MONTH,
                (Calendar.SUNDAY - dayCal.get(Calendar.DAY_OF_WEEK)));

        for (int resource : DAY_RESOURCES) {
            StepTrackerDailyData stepTrackerDailyData = null;
            // In-month days take the model's data; leading and trailing days of the next or
            // previous month get a placeholder built by createDailyData for that date.
            if (dayCal.get(Calendar.MONTH) == baseMonth) {
                // Set step of display month.
                stepTrackerDailyData = list.get(listIndex);
                listIndex++;
            } else {
                stepTrackerDailyData = ActivityDataSource.createDailyData(dayCal,
                        null, null,
                        -1.0F, -1.0F,
                        0, birthCal, maxCalorieTime);
            }

            // Only the first sixth-row cell can return false. A 31-day month whose 1st is a
            // Saturday needs 6 + 31 = 37 cells, more than the 35 in five rows, so its sixth row is
            // drawn.
            if (!setDayLayout(resource, baseMonth, stepTrackerDailyData)) {
                // The 6th week does not belong to the base month, so the remaining cells stay as they are.
                break;
            }
            // Calendar changes in 1 day units
            dayCal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Get Target step counts.
     *
     * @return target steps counts.
     */
    public static int getTargetSteps() {

        // A missing target in the profile counts as 0.
        Integer val = ProfileDataSource.getProfile().getTargetSteps();
        return val != null ? val.intValue() : 0;
    }

    /**
     * Set observer.
     * <p/>This observer will be notified of the user operation.
     * (do not have to set if you don't use it.) <br/>
     *
     * @param observer observer.
     */
    public void setObserver(ActivityMonthObserver observer) {

        // Without an observer, loaded data is never shown and day clicks are ignored.
        mObserver = observer;
    }

    /**
     * Delete the currently selected item.
     */
    public void clearItem() {
        // Deselects the last selected cell and hides the detail panel; before any selection
        // mSelectedView is null and this does nothing.
        setDayItemSelected(mSelectedView, false, null);
    }

    /**
     * Select item.
     *
     * @param v selected view.
     */
    public void selectItem(View v, FragmentActivity activity) {
        // The detail button and the day cells share one listener, so the view id decides the
        // handler.
        if (v.getId() == CALENDAR_DETAIL_BUTTON_ID) {
            onDetailButton(v, activity);
        } else {
            dayLayoutClicked(v);
        }
    }

    /**
     * Get the cell View.
     *
     * @param rootView root view.
     * @param viewId cell ID.
     * @param listener listener.
     * @return target view.
     */
    private static View getTargetView(View rootView, int viewId, View.OnClickListener listener) {
        // The view must exist under rootView, or setOnClickListener fails.
        View targetView = rootView.findViewById(viewId);
        targetView.setOnClickListener(listener);
        return targetView;
    }

    /**
     * Set day layout.
     * If false is returned. layout setting is not valid .
     *
     * @param viewId cell ID.
     * @param baseMonth 0-11.
     * @param data step count.
     * @return false if the first cell of the 6th week is not in the base month.
     */
    private boolean setDayLayout(int viewId, int baseMonth, StepTrackerDailyData data) {

        // A UTC zone given the home offset, so day and month are worked out in the home time zone
        // rather than the device zone.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // Use a time zone matched to the home time zone offset.
        timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());

        Calendar itemCal = Calendar.getInstance(timeZone);
        itemCal.setTime(data.day);
        int itemDay = itemCal.get(Calendar.DAY_OF_MONTH);

        boolean isDisplayDay = false;
        // An in-month day is enabled; at the first sixth-row cell this also decides whether the
        // row line shows.
        if (baseMonth == itemCal.get(Calendar.MONTH)) {
            if (CHECK_DISABLE_LINE_START_ID == viewId) {
                // Lowest row is displayed when it belongs to the base month.
                View checkDisableLineView = mViewMap.get(CHECK_DISABLE_LINE_ID);
                checkDisableLineView.setVisibility(View.VISIBLE);
            }
            isDisplayDay = true;
        } else {
            if (CHECK_DISABLE_LINE_START_ID == viewId) {
                View checkDisableLineView = mViewMap.get(CHECK_DISABLE_LINE_ID);
                checkDisableLineView.setVisibility(View.GONE);

                // The sixth row starts after the month ends, so the caller stops filling and the
                // row's cells keep their old content.
                return false;
            }
        }

        // The tag carries the day's data for dayLayoutClicked and the detail panel.
        View view = mViewMap.get(viewId);
        view.setTag(data);
        view.setVisibility(View.VISIBLE);

        // Now is device time minus the home diff in the same zone, so it compares with itemCal on
        // the same terms.
        Calendar nowCal = Calendar.getInstance(timeZone);
        long diffTime = HomeSettingSource.getDiffTime();
        nowCal.setTimeInMillis(System.currentTimeMillis() - diffTime);

        boolean isAfterDay = false;
        // The same calendar date is never counted as future even if its time is later; only a
        // later date sets isAfterDay.
        if (itemCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) &&
                itemCal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH) &&
                itemCal.get(Calendar.DAY_OF_MONTH) == nowCal.get(Calendar.DAY_OF_MONTH)) {
            isAfterDay = false;
        } else if (itemCal.after(nowCal)) {
            isAfterDay = true;
        }

        TextView textView = (TextView) view.findViewById(R.id.stw_view_calendar_day_name);
        FontUtil.setFont(textView, 4);
        // Days of other months still show their number but are disabled, and dayLayoutClicked
        // ignores disabled cells.
        textView.setEnabled(isDisplayDay);
        String text = String.valueOf(itemDay);
        textView.setText(text);
        StepPieChartView chartView =
                (StepPieChartView) view.findViewById(R.id.stw_calendar_day_graph);
        View crown = view.findViewById(R.id.stw_view_calendar_crown);
        // Cells are reused across refreshes, so the crown is hidden first and only shown again
        // when earned.
        crown.setVisibility(View.INVISIBLE);

        if (isDisplayDay) {
            // Future days of the month keep a visible but empty chart.
            if (isAfterDay) {
                chartView.clearData();
            } else {
                // Set a pie chart graph.
                chartView.setData(data.stepCount, mTargetSteps);

                // Crown display.
                // Every day that ties the month's highest count gets a crown.
                if (mMaxDailySteps > 0 && data.stepCount >= mMaxDailySteps) {
                    crown.setVisibility(View.VISIBLE);
                } else {
                    crown.setVisibility(View.INVISIBLE);
                }
            }
            chartView.setVisibility(View.VISIBLE);
        } else {
            // Days outside the month have their chart cleared and hidden.
            chartView.clearData();
            chartView.setVisibility(View.INVISIBLE);
        }

        return true;
    }

    /**
     * Set calendar item status.
     *
     * @param view view.
     * @param selectFlag selector flag.
     * @param data step data.
     */
    private void setDayItemSelected(View view, boolean selectFlag, StepTrackerDailyData data) {
        // A null view, as in clearItem before any selection, is a no-op.
        if (view == null) {
            return;
        }
        StepPieChartView chartView =
                (StepPieChartView) view.findViewById(R.id.stw_calendar_day_graph);
        chartView.setSelected(selectFlag);

        // Only a selection whose chart holds data opens the panel; a cleared future day falls to
        // the else branch and closes it.
        if (selectFlag && chartView.isEnableData()) {
            // Save the selected item.
            mSelectedView = view;
            View calendarViewLayout = mViewMap.get(CALENDAR_DETAIL_LAYOUT_ID);
            calendarViewLayout.setVisibility(View.VISIBLE);

            calendarViewLayout = mViewMap.get(CALENDAR_DETAIL_BUTTON_ID);
            calendarViewLayout.setVisibility(View.VISIBLE);
            calendarViewLayout.setTag(data);

            long stepCount = data.stepCount;
            // Integer percent of the target: 7,500 steps with a target of 10,000 gives 75; with no
            // target it is 0.
            long targetPercent = mTargetSteps > 0 ? (stepCount * 100) / mTargetSteps : 0;

            String nowOfStepCount = String.format(Locale.US, mDetailStepCountFormat, stepCount);
            TextView stepTextView = (TextView) mViewMap.get(CALENDAR_DETAIL_STEP_COUNT_ID);
            stepTextView.setText(nowOfStepCount);

            String nowOfPercentStepCount;
            // The resource format may hold a conversion String.format rejects; the fallback builds
            // the unit text followed by "(75%)".
            try{
                nowOfPercentStepCount = String.format(Locale.US, mDetailStepCountPercentFormat, targetPercent);
            }catch (UnknownFormatConversionException e){
                nowOfPercentStepCount = view.getContext().getResources().getString(R.string.sqw_step_count_unit)
                        +"("+String.format(Locale.US, "%d", targetPercent)+"%)";
            }
            TextView perTextView =
                    (TextView) mViewMap.get(CALENDAR_DETAIL_STEP_COUNT_PERCENT_ID);
            perTextView.setText(nowOfPercentStepCount);

            // Rounded as for the month total, e.g. 1234.6 becomes 1235, but grouped by the device
            // locale here instead of US.
            String calorieConsumed = String.format(Locale.US, "%.0f", data.calorie);
            calorieConsumed = String.format(Locale.getDefault(), mDetailCalorieConsumedFormat, Integer.parseInt(calorieConsumed));
            TextView calorieTextView = (TextView) mViewMap.get(CALENDAR_DETAIL_CALORIE_CONSUMED_ID);
            calorieTextView.setText(calorieConsumed);

            // The best label follows the same rule as the crown in setDayLayout.
            if (mMaxDailySteps > 0 && data.stepCount >= mMaxDailySteps) {
                mBestLabel.setVisibility(View.VISIBLE);
            } else {
                mBestLabel.setVisibility(View.GONE);
            }
        } else {
            // Delete the selected item.
            mSelectedView = view;
            // Set the layout of the lower part is not visible.
            View calendarViewLayout = mViewMap.get(CALENDAR_DETAIL_LAYOUT_ID);
            calendarViewLayout.setVisibility(View.INVISIBLE);

            calendarViewLayout = mViewMap.get(CALENDAR_DETAIL_BUTTON_ID);
            calendarViewLayout.setVisibility(View.INVISIBLE);
            mBestLabel.setVisibility(View.GONE);
        }
        // Redraws the chart so its selected state shows.
        chartView.invalidate();
    }

    /**
     * Button for transition detail.
     *
     * @param button the button.
     */
    private void onDetailButton(View button, FragmentActivity activity) {
        // The lock stops repeated taps from acting twice; it is taken before the tag check and is
        // not released here.
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();
        Object tag = button.getTag();
        // The tag was set when a day was selected; the day is handed over through
        // StepTrackerApplication and the activity closes.
        if (tag instanceof StepTrackerDailyData) {
            // Save step count.
            StepTrackerApplication.setSelectedDailyData((StepTrackerDailyData) tag);

            activity.finish();
        }
    }

    /**
     * Process when clicking a calendar.
     *
     * @param view such as a cell.
     */
    private void dayLayoutClicked(View view) {
        Object tag = view.getTag();
        View nameView = view.findViewById(R.id.stw_view_calendar_day_name);
        // Acts only with an observer, a data tag and an enabled day name, so days of other months
        // do nothing.
        if (mObserver != null && tag instanceof StepTrackerDailyData
                && nameView != null && nameView.isEnabled()) {
            StepTrackerDailyData item = (StepTrackerDailyData) tag;

            // Update currently selected items.
            setDayItemSelected(mSelectedView, false, null);
            if (mObserver.onClickCalendarDay(item)) {
                // Update current selected items.
                setDayItemSelected(view, true, item);
            }
        }
    }
}
