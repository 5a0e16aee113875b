/*
 * Drives the detail screen for one saved stopwatch record. The constructor looks up the views,
 * sets their fonts and attaches the shared click listener. initializeViews chooses the lap or
 * split tab from the saved Bundle and fills the header and list. setAchievement loads the lap
 * records, builds the display rows with running totals and target times, computes best, worst and
 * average, and rebuilds mConvertedTargetTime from the first ten laps. selectItem routes clicks to
 * back, edit, a tab switch or target-time settings. initializeViews must run before refreshList,
 * edit, deleteStopWatch or the target-time action, because those read mEntity or
 * mConvertedTargetTime, which start unset.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail.EditStopwatchDetailListActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail.StopwatchDetailListAdapter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.SetTargetTimeErrorDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target.TargetTimeSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StopwatchDetailPresenter {
    /**
     * Bundle key that stores which tab is shown; its value is SAVE_STATE_LAP or SAVE_STATE_SPLIT.
     */
    private static final String SAVE_STATE_LAP_SPLIT = "lap_split";

    /**
     * These tab ids are also passed to StopwatchDetailListAdapter as its display mode.
     */
    public static final int SAVE_STATE_LAP = 0;
    public static final int SAVE_STATE_SPLIT = 1;

    private final TextView mStartTimeView;
    private final TextView mLapView;
    private final TextView mGoalTimeView;
    private final TextView mAchievementBestView;
    private final TextView mAchievementBestTargetView;
    private final TextView mAchievementWorstView;
    private final TextView mAchievementWorstTargetView;
    private final TextView mAchievementAverageView;
    private final ListView mListView;

    private final View mTabLap;
    private final View mTabSplit;
    private final TextView mListTypeLapSplitView;

    private StopwatchDetailListAdapter mAdapter = null;
    private StopWatchEntity mEntity;

    /**
     * Per-lap target time built from this record's own laps, not from the saved settings; null
     * until setAchievement first runs, and replaced on every call.
     */
    private TargetTimeEntity mConvertedTargetTime = null;

    /**
     * Back and edit are looked up only to attach the listener, so no field keeps them.
     * getTargetView dereferences the findViewById result, so a layout without one of these ids
     * fails here with a NullPointerException.
     */
    public StopwatchDetailPresenter(Fragment fragment, View rootView, View.OnClickListener onClickListener) {
        // Base Layout.
        mTabLap = StopwatchDetailPresenter.getTargetView(
                rootView, R.id.stw_fragment_stopwatch_detail_title_tab_lap, onClickListener);
        mTabSplit = StopwatchDetailPresenter.getTargetView(
                rootView, R.id.stw_fragment_stopwatch_detail_title_tab_split, onClickListener);
        StopwatchDetailPresenter.getTargetView(
                rootView, R.id.stw_fragment_stopwatch_detail_action_back, onClickListener);
        StopwatchDetailPresenter.getTargetView(
                rootView, R.id.stw_fragment_stopwatch_detail_action_edit, onClickListener);

        // Labels and parameter values use font 5, and the achievement values below use font 4.
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_stopwatch_param_start_label), 5);
        mStartTimeView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_param_start);
        FontUtil.setFont(mStartTimeView, 5);
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_stopwatch_param_lap_label), 5);
        mLapView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_param_lap);
        FontUtil.setFont(mLapView, 5);
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_stopwatch_param_goal_time_label), 5);
        mGoalTimeView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_param_goal_time);
        FontUtil.setFont(mGoalTimeView, 5);

        mAchievementBestView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_achievement_best);
        FontUtil.setFont(mAchievementBestView, 4);
        mAchievementBestTargetView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_achievement_best_target);
        FontUtil.setFont(mAchievementBestTargetView, 4);
        mAchievementWorstView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_achievement_worst);
        FontUtil.setFont(mAchievementWorstView, 4);
        mAchievementWorstTargetView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_achievement_worst_target);
        FontUtil.setFont(mAchievementWorstTargetView, 4);
        mAchievementAverageView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_achievement_average);
        FontUtil.setFont(mAchievementAverageView, 4);

        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_stopwatch_detail_list_title_no), 5);
        mListTypeLapSplitView = (TextView)rootView.findViewById(R.id.stw_fragment_stopwatch_detail_list_title_lap_split);
        FontUtil.setFont(mListTypeLapSplitView, 5);
        FontUtil.setFont(rootView.findViewById(R.id.stw_fragment_stopwatch_detail_list_title_difference), 5);

        mListView = (ListView)rootView.findViewById(R.id.stw_fragment_stopwatch_detail_list);

        StopwatchDetailPresenter.getTargetView(
                rootView, R.id.stw_fragment_stopwatch_detail_action_set_target_time, onClickListener);
    }

    /**
     * Stores the entity for later refreshes, then shows the split tab unless the saved state
     * explicitly asks for lap.
     */
    public void initializeViews(Context context, StopWatchEntity entity, Bundle savedInstanceState) {
        mEntity = entity;

        int state = SAVE_STATE_SPLIT;

        // The default passed to getInt is SAVE_STATE_SPLIT, so both a null Bundle and a missing
        // key fall through to the split branch.
        if (savedInstanceState != null && savedInstanceState.getInt(SAVE_STATE_LAP_SPLIT, SAVE_STATE_SPLIT) == SAVE_STATE_LAP) {
            state = SAVE_STATE_LAP;

            mTabLap.setSelected(true);
            mTabSplit.setSelected(false);
            mListTypeLapSplitView.setText(context.getString(R.string.stw_label_lap));

            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogDetailLap");
        } else {
            state = SAVE_STATE_SPLIT;

            mTabLap.setSelected(false);
            mTabSplit.setSelected(true);
            mListTypeLapSplitView.setText(context.getString(R.string.stw_label_split));

            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogDetailSplit");
        }

        // The start time is formatted through CalendarUtil, while the end time below is shown
        // exactly as stored on the entity.
        final CharSequence startTime = CalendarUtil.getStopwatchDetailStartTime(context, entity.getStartTime());
        mStartTimeView.setText(startTime);

        final String finishTime = entity.getEndTime();
        mGoalTimeView.setText(finishTime);

        // Besides building the rows, setAchievement writes the lap count and the best, worst and
        // average views as side effects.
        final List<StopwatchDetailListAdapter.DisplayItem> list = setAchievement(entity.getStopwatchId(), state);
        mAdapter = new StopwatchDetailListAdapter(list ,state);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Single pass over the stored laps; it returns the rows for the adapter and leaves
     * mConvertedTargetTime filled with up to ten slots.
     */
    private List<StopwatchDetailListAdapter.DisplayItem> setAchievement(final int id, int state) {
        final List<StopWatchDetailEntity> list = StopWatchUseCase.getStopwatchDetailList(id);

        mLapView.setText(String.valueOf(list.size()));

        // targetTimeEntity holds the saved goals used for each row's target column.
        // mConvertedTargetTime starts from defaults and is overwritten slot by slot. Its
        // target-nothing flag is cleared first because getTargetTime returns 0 for a flagged
        // entity, and the partial-total reads in the loop would then stay at zero.
        final TargetTimeEntity targetTimeEntity = TargetTimeSettingsUseCase.getTargetTime();
        mConvertedTargetTime = TargetTimeSettingsUseCase.createDefaultTargetTime();
        mConvertedTargetTime.setTargetNothing(false);

        final List<StopwatchDetailListAdapter.DisplayItem> items = new ArrayList<StopwatchDetailListAdapter.DisplayItem>();

        int totalLapTime = 0;
        int totalTargetTime = 0;
        int lapTime;
        int convertedTargetTimePartialTotal = 0;
        // -1 marks that no lap has been seen yet; the first iteration seeds best and worst
        // together from the same lap.
        int bestLapTime = -1;
        int bestLapTimeIndex = -1;
        int worstLapTime = -1;
        int worstLapTimeIndex = -1;
        int convertedTargetTime = 0;

        int i = 0;
        for (i = 0; i < list.size(); i++) {

            lapTime = DataConverter.getStopwatchTime(list.get(i).getLapVal());

            // getTargetTime only maps indexes 0 to 9, so laps from the eleventh on get a target of
            // 0, and totalTargetTime stops growing after the tenth lap.
            convertedTargetTime = getTargetTime(i, targetTimeEntity);
            totalTargetTime += convertedTargetTime;

            // The split is passed as totalLapTime + lapTime before totalLapTime is updated, so it
            // includes this lap. For laps of 30 and 40, the rows get splits of 30 and 70.
            items.add(new StopwatchDetailListAdapter.DisplayItem(i, lapTime, totalLapTime + lapTime, convertedTargetTime, totalTargetTime));
            totalLapTime += lapTime;

            // Only ten target slots exist. Slot i is set to the cumulative lap time minus what the
            // earlier slots already hold, after each value is converted to a string and read back.
            // Any rounding in that round trip therefore carries into the next slot instead of
            // piling up. For laps 30 and 40: slot 0 gets 30, the partial total becomes 30, and
            // slot 1 gets 70 − 30 = 40.
            if ( i < 10 ) {
                if ( i > 0 ) {
                    setTargetTime(mConvertedTargetTime, i,
                            DataConverter.getTargetTimeFromStopwatch(
                                    DataConverter.getStopwatchString(totalLapTime - convertedTargetTimePartialTotal, false)));

                    convertedTargetTimePartialTotal += getTargetTime(i, mConvertedTargetTime);
                } else {
                    setTargetTime(mConvertedTargetTime, i,
                            DataConverter.getTargetTimeFromStopwatch(DataConverter.getStopwatchString(totalLapTime, false)));
                    convertedTargetTimePartialTotal = getTargetTime(i, mConvertedTargetTime);
                }
            }

            if (bestLapTime < 0) {
                bestLapTimeIndex = i;
                worstLapTimeIndex = i;
                bestLapTime = lapTime;
                worstLapTime = lapTime;
            } else {
                if (lapTime < bestLapTime) {
                    bestLapTime = lapTime;
                    bestLapTimeIndex = i;
                }
                if (lapTime > worstLapTime) {
                    worstLapTime = lapTime;
                    worstLapTimeIndex = i;
                }
            }
        }
        // After the loop, i equals list.size(), so zero means the record has no laps and the
        // converted target is flagged as empty.
        if (i == 0) {
            mConvertedTargetTime.setTargetNothing(true);
        } else {
            mConvertedTargetTime.setTargetNothing(false);
        }
        // Pads the unused slots with a zero time, so every slot is set. With ten or more laps, i
        // is already at least 10 and nothing runs.
        for (; i < 10; i++) {
            setTargetTime(mConvertedTargetTime, i, DataConverter.getTargetTimeMs(0));
        }
        // adjustTotal runs only after all ten slots hold their final values.
        TargetTimeSettingsUseCase.adjustTotal(mConvertedTargetTime);
        mConvertedTargetTime.setEditDataFlag(false);

        // Best and worst are only shown on the lap tab.
        if (bestLapTimeIndex >= 0 && worstLapTimeIndex >= 0 && state != SAVE_STATE_SPLIT) {
            // The guard holds only when at least one lap exists and the lap tab is showing, so the
            // split placeholders below cover both the empty case and the split tab.
            switch (state) {
                case SAVE_STATE_LAP:
                    mAchievementBestView.setText(items.get(bestLapTimeIndex).lap);
                    mAchievementWorstView.setText(items.get(worstLapTimeIndex).lap);
                    break;
                case SAVE_STATE_SPLIT:
                    mAchievementBestView.setText(items.get(bestLapTimeIndex).split);
                    mAchievementWorstView.setText(items.get(worstLapTimeIndex).split);
                    break;
                default:
                    break;
            }
            mAchievementBestTargetView.setVisibility(View.VISIBLE);
            mAchievementWorstTargetView.setVisibility(View.VISIBLE);

            // The index is shown one-based and zero-padded to three digits: index 4 shows as
            // "(#005)".
            mAchievementBestTargetView.setText(String.format(Locale.US, "(#%03d)", bestLapTimeIndex + 1));
            mAchievementWorstTargetView.setText(String.format(Locale.US, "(#%03d)", worstLapTimeIndex + 1));

            // Integer division truncates the average, so a total of 100 over 3 laps shows 33.
            // list.size() is non-zero here because the indexes are set only inside the loop.
            mAchievementAverageView.setText(DataConverter.getStopwatchString(totalLapTime / list.size(), false));

            // These flags mark the rows for the adapter. Comparisons are strict, so on a tie the
            // earliest lap keeps the best or worst mark.
            items.get(bestLapTimeIndex).best = true;
            items.get(worstLapTimeIndex).worst = true;
        } else {
            // The same dashed placeholder is used when there are no laps and whenever the split
            // tab is shown.
            mAchievementBestView.setText("-:--'--\"--");
            mAchievementWorstView.setText("-:--'--\"--");

            mAchievementBestTargetView.setVisibility(View.GONE);
            mAchievementWorstTargetView.setVisibility(View.GONE);

            mAchievementAverageView.setText("-:--'--\"--");
        }

        return items;
    }

    /**
     * Returns the goal for slot item converted to stopwatch units. It returns 0 when the entity is
     * flagged as having no target, when item is outside 0 to 9, or when the conversion yields a
     * negative value.
     */
    private int getTargetTime(int item, TargetTimeEntity targetTimeEntity) {
        if ( targetTimeEntity.isTargetNothing() ) {
            return 0;
        }

        int value = 0;

        switch (item) {
            case 0:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem1Val());
                break;
            case 1:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem2Val());
                break;
            case 2:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem3Val());
                break;
            case 3:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem4Val());
                break;
            case 4:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem5Val());
                break;
            case 5:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem6Val());
                break;
            case 6:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem7Val());
                break;
            case 7:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem8Val());
                break;
            case 8:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem9Val());
                break;
            case 9:
                value = DataConverter.getStopwatchTargetTime(targetTimeEntity.getItem10Val());
                break;
            default:
                break;
        }

        return value >= 0 ? value : 0;
    }

    /**
     * Dispatches on the ids wired in the constructor; any other id is ignored.
     */
    public void selectItem(View v, FragmentActivity activity) {
        final int id = v.getId();

        if (id == R.id.stw_fragment_stopwatch_detail_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_stopwatch_detail_action_edit) {
            edit(activity);
        } else if (id == R.id.stw_fragment_stopwatch_detail_title_tab_lap) {
            clickTab(activity, SAVE_STATE_LAP);
        } else if (id == R.id.stw_fragment_stopwatch_detail_title_tab_split) {
            clickTab(activity, SAVE_STATE_SPLIT);
        } else if (id == R.id.stw_fragment_stopwatch_detail_action_set_target_time) {
            setTargetTime(activity);
        }
    }

    /**
     * Only the split tab's selection is checked, so any other state is saved as lap.
     */
    public void onSaveInstanceState(final Bundle outState) {
        if ( mTabSplit.isSelected() ) {
            outState.putInt(SAVE_STATE_LAP_SPLIT, SAVE_STATE_SPLIT);
        } else {
            outState.putInt(SAVE_STATE_LAP_SPLIT, SAVE_STATE_LAP);
        }
    }

    /**
     * Rebuilds the achievements and a new adapter from storage for the current tab, instead of
     * updating the existing adapter. Returns whether the record still has any laps, and needs
     * mEntity from initializeViews.
     */
    public boolean refreshList() {
        final List<StopwatchDetailListAdapter.DisplayItem> list;
        if ( mTabLap.isSelected() ) {
            list = setAchievement(mEntity.getStopwatchId(), SAVE_STATE_LAP);
            mAdapter = new StopwatchDetailListAdapter(list, SAVE_STATE_LAP);
        } else {
            list = setAchievement(mEntity.getStopwatchId(), SAVE_STATE_SPLIT);
            mAdapter = new StopwatchDetailListAdapter(list ,SAVE_STATE_SPLIT);
        }
        mListView.setAdapter(mAdapter);
        return list.size() > 0;
    }

    /**
     * Deletes the record stored by initializeViews.
     */
    public void deleteStopWatch() {
        StopWatchUseCase.deleteStopwatchData(mEntity);
    }

    /**
     * Nothing is reloaded here: the activity returns RESULT_OK with "result_finish" set to true
     * and then finishes.
     */
    public void refreshTargetTimeData(FragmentActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("result_finish", true);
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

    /**
     * Finds a child view, attaches the listener and returns the view so the caller can keep it.
     */
    private static View getTargetView(View parentView, int id, View.OnClickListener onClickListener) {
        final View view = parentView.findViewById(id);
        view.setOnClickListener(onClickListener);
        return view;
    }

    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * Does nothing in demo mode, and nothing while LockUtil reports a lock. The lock is taken
     * before the activity starts, so a second tap in that window is dropped. The result returns
     * under request code 100.
     */
    private void edit(FragmentActivity activity) {
        if ( DemoDataSource.isDemoMode() ) return;

        if ( LockUtil.isLocked() ) {
            return;
        }
        LockUtil.lock();

        final Intent intent = EditStopwatchDetailListActivity.createIntent(activity, false, mEntity);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Acts only when the tab actually changes, so tapping the tab that is already selected skips
     * the reload and the analytics call. The selection flags are set before refreshList because
     * refreshList reads mTabLap.isSelected() to choose the mode.
     */
    private void clickTab(Context context, int tab) {
        if ( tab == SAVE_STATE_LAP && !mTabLap.isSelected() ) {
            mTabLap.setSelected(true);
            mTabSplit.setSelected(false);
            mListTypeLapSplitView.setText(context.getString(R.string.stw_label_lap));
            refreshList();

            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogDetailLap");
        } else if ( tab == SAVE_STATE_SPLIT && !mTabSplit.isSelected() ) {
            mTabLap.setSelected(false);
            mTabSplit.setSelected(true);
            mListTypeLapSplitView.setText(context.getString(R.string.stw_label_split));
            refreshList();

            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogDetailSplit");
        }
    }

    /**
     * Uses mConvertedTargetTime, so setAchievement must already have run. Does nothing in demo
     * mode. When the converted total is 8640000 or more, it shows the error dialog instead of
     * opening settings. Otherwise the settings screen returns under request code 101.
     */
    private void setTargetTime(FragmentActivity activity) {
        if ( DemoDataSource.isDemoMode() ) return;

        if ( DataConverter.getStopwatchTargetTime(mConvertedTargetTime.getTotalTime()) >= 8640000 ) {
            SetTargetTimeErrorDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "dialog");
        } else {
            final Intent intent = TargetTimeSettingsActivity.createIntent(activity, mConvertedTargetTime);
            activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Writes value into slot item, numbered 0 to 9 for setItem1Val through setItem10Val; any other
     * index is ignored.
     */
    private void setTargetTime(TargetTimeEntity targetTimeEntity, int item, String value) {
        switch (item) {
            case 0:
                targetTimeEntity.setItem1Val(value);
                break;
            case 1:
                targetTimeEntity.setItem2Val(value);
                break;
            case 2:
                targetTimeEntity.setItem3Val(value);
                break;
            case 3:
                targetTimeEntity.setItem4Val(value);
                break;
            case 4:
                targetTimeEntity.setItem5Val(value);
                break;
            case 5:
                targetTimeEntity.setItem6Val(value);
                break;
            case 6:
                targetTimeEntity.setItem7Val(value);
                break;
            case 7:
                targetTimeEntity.setItem8Val(value);
                break;
            case 8:
                targetTimeEntity.setItem9Val(value);
                break;
            case 9:
                targetTimeEntity.setItem10Val(value);
                break;
            default:
                break;
        }
    }
}
