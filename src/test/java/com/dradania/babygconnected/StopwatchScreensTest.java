/*
 * Tests the stopwatch log and target time screens as the host opens them through WatchIFReceptor,
 * moving between screens with HostExample and the TimerScreensJobs helpers for taps, rolls, list
 * rows, dialogs and returned results. Setup stores a target of three 5-minute laps and sends the
 * runs the log lists, so each test starts with a 25-hour run at position 0 and a four-lap run at
 * position 1. The GsquadHost stub records what is sent to the watch, and tests set its sendResult
 * and watchStatus to make a send fail or the watch be away. Results are checked on screen texts,
 * dialog messages and the stored entities.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.DialogInterface;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dradania.babygconnected.TimerScreensJobs.answerDialog;
import static com.dradania.babygconnected.TimerScreensJobs.dialogMessage;
import static com.dradania.babygconnected.HostExample.layout;
import static com.dradania.babygconnected.TimerScreensJobs.returnResult;
import static com.dradania.babygconnected.TimerScreensJobs.roll;
import static com.dradania.babygconnected.TimerScreensJobs.tap;
import static com.dradania.babygconnected.TimerScreensJobs.tapRow;
import static com.dradania.babygconnected.StepTrackerScreensJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stopwatch log and target time screens as the host opens them, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StopwatchScreensTest {
    private HostExample mHost;
    private Activity mActivity;
    private GsquadHost mWatch;

    @Before
    public void setUp() {
        mHost = new HostExample();
        mActivity = mHost.hostActivity();
        mWatch = new GsquadHost(mActivity).start();
        // Three 5-minute targets give splits of 5, 10 and 15 minutes, the base that the split test
        // changes.
        TimerScreensJobs.storeTargetTime("0:05:00", "0:05:00", "0:05:00");
        TimerScreensJobs.sendRuns(mActivity);
    }

    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    /** Opens the log and the detail of a run: 0 is the 25-hour run, 1 the one of four laps. */
    private Activity[] openRun(int position) throws InterruptedException {
        api().showStopWatchLog(mActivity, GsquadHost.WATCH);
        Activity list = mHost.follow(mActivity);
        // Layout comes before tapRow so the list has rows on screen to tap.
        layout(list);
        tapRow(list, R.id.stw_fragment_stopwatch_list_list, position);
        return new Activity[]{list, mHost.follow(list)};
    }

    @Test
    public void lapTabShowsTheBestAndWorstLapsAndTheAverage() throws Exception {
        Activity detail = openRun(1)[1];
        // Before the lap tab is chosen, the achievement fields show the placeholder.
        assertEquals("-:--'--\"--", text(detail, R.id.stw_fragment_stopwatch_achievement_best));
        tap(detail, R.id.stw_fragment_stopwatch_detail_title_tab_lap);

        // Four laps averaging 5:10.00 total 20:40.00; the best is lap 3 at 4:49.65 and the worst
        // is lap 4 at 5:29.30.
        assertEquals("0:04'49\"65", text(detail, R.id.stw_fragment_stopwatch_achievement_best));
        assertEquals("(#003)", text(detail, R.id.stw_fragment_stopwatch_achievement_best_target));
        assertEquals("0:05'29\"30", text(detail, R.id.stw_fragment_stopwatch_achievement_worst));
        assertEquals("(#004)", text(detail, R.id.stw_fragment_stopwatch_achievement_worst_target));
        assertEquals("0:05'10\"00", text(detail, R.id.stw_fragment_stopwatch_achievement_average));
    }

    @Test
    public void deletedLapsLeaveTheRunWithTheRestAndTheLastOneTakesTheRun() throws Exception {
        Activity[] screens = openRun(1);
        tap(screens[1], R.id.stw_fragment_stopwatch_detail_action_edit);
        Activity laps = mHost.follow(screens[1]);
        layout(laps);
        // Row 1 is lap 2 at 5:22.85, which is 20:40.00 minus the other three laps' 15:17.15; the
        // negative button confirms the delete.
        tapRow(laps, R.id.stw_fragment_edit_stopwatch_detail_list_list, 1);
        tap(laps, R.id.stw_fragment_edit_stopwatch_detail_list_action_delete);
        answerDialog("delete", DialogInterface.BUTTON_NEGATIVE);

        StopWatchEntity run = StopWatchUseCase.getStopwatchList().get(1);
        assertEquals(3, run.getLapCount());
        assertEquals(" 0:04'58\"20 0:04'49\"65 0:05'29\"30", TimerScreensJobs.laps(run));

        // Deleting the only lap of the 25-hour run removes the whole run: the detail closes once
        // the result returns, and the log keeps one run.
        Activity[] longRun = openRun(0);
        tap(longRun[1], R.id.stw_fragment_stopwatch_detail_action_edit);
        laps = mHost.follow(longRun[1]);
        layout(laps);
        tapRow(laps, R.id.stw_fragment_edit_stopwatch_detail_list_list, 0);
        tap(laps, R.id.stw_fragment_edit_stopwatch_detail_list_action_delete);
        answerDialog("delete", DialogInterface.BUTTON_NEGATIVE);
        returnResult(longRun[1], laps);
        assertTrue(longRun[1].isFinishing());
        assertEquals(1, StopWatchUseCase.getStopwatchList().size());
    }

    @Test
    public void splitMustLieBetweenItsNeighboursAndTheNextLapTakesUpTheChange() throws Exception {
        api().showStopWatchSetting(mActivity, GsquadHost.WATCH);
        Activity settings = mHost.follow(mActivity);
        tap(settings, R.id.stw_target_time_settings_list_item_2);
        // Rolling item 2 to 12 minutes moves its split to 12:00, so lap 2 becomes 12 − 5 = 7
        // minutes, lap 3 shrinks to 15 − 12 = 3, and the total stays 15:00.
        roll(settings, R.id.stw_fragment_target_time_select_minute, 12);
        tap(settings, R.id.stw_fragment_target_time_settings_dialog_background);
        assertEquals("0:07'00\"", text(settings, R.id.stw_target_time_settings_list_item_lap_2));
        assertEquals("0:03'00\"", text(settings, R.id.stw_target_time_settings_list_item_lap_3));
        assertEquals("0:15'00\"", text(settings, R.id.stw_target_time_settings_list_item_split_3));

        tap(settings, R.id.stw_target_time_settings_list_item_3);
        // A split of 11 for item 3 would fall below item 2's split of 12, so the error dialog
        // shows and lap 3 keeps its 3:00.
        roll(settings, R.id.stw_fragment_target_time_select_minute, 11);
        tap(settings, R.id.stw_fragment_target_time_settings_dialog_background);
        assertEquals(settings.getString(R.string.sqw_error_400_005), dialogMessage());
        assertEquals("0:03'00\"", text(settings, R.id.stw_target_time_settings_list_item_lap_3));

        settings.onBackPressed();
        // Saving stores lap times, not splits: 7 and 3 minutes with an unchanged 15-minute total.
        tap(settings, R.id.stw_fragment_target_time_settings_action_save);
        TargetTimeEntity stored = TargetTimeSettingsUseCase.getTargetTime();
        assertEquals("0:07:00", stored.getItem2Val());
        assertEquals("0:03:00", stored.getItem3Val());
        assertEquals("0:15:00", stored.getTotalTime());
    }

    @Test
    public void targetOf24HoursOrMoreIsRefused() throws Exception {
        // The 25-hour run is over the limit, so the error shows and no settings screen starts.
        Activity detail = openRun(0)[1];
        tap(detail, R.id.stw_fragment_stopwatch_detail_action_set_target_time);
        assertEquals(detail.getString(R.string.sqw_error_400_004), dialogMessage());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void runSentAsTargetIsStoredAsOnTheWatchUnlessRefusedOrAway() throws Exception {
        Activity detail = openRun(1)[1];
        tap(detail, R.id.stw_fragment_stopwatch_detail_action_set_target_time);
        Activity settings = mHost.follow(detail);
        tap(settings, R.id.stw_fragment_target_time_settings_action_send);
        returnResult(settings, mHost.follow(settings));

        // The watch receives lap times as minutes and seconds, with 4:58.20 sent as "04:58", and
        // the 20:40 total; the stored target is flagged as edited.
        assertEquals("04:58", mWatch.sentStopWatch.item1Val);
        assertEquals("20:40", mWatch.sentStopWatch.totalTime);
        assertEquals(settings.getString(R.string.sqw_message_300_001), dialogMessage());
        TargetTimeEntity stored = TargetTimeSettingsUseCase.getTargetTime();
        assertEquals("0:05:30", stored.getItem4Val());
        assertTrue(stored.isEditDataFlag());
        answerDialog("sent", DialogInterface.BUTTON_POSITIVE);

        // With sendResult false, the transfer comes back with error 400_002.
        mWatch.sendResult = false;
        api().showStopWatchSetting(mActivity, GsquadHost.WATCH);
        settings = mHost.follow(mActivity);
        tap(settings, R.id.stw_fragment_target_time_settings_action_send);
        returnResult(settings, mHost.follow(settings));
        assertEquals(settings.getString(R.string.sqw_error_400_002), dialogMessage());

        // With watchStatus 0, the send button shows unselected and leads to the connect guide
        // instead of a transfer.
        mWatch.watchStatus = 0;
        api().showStopWatchSetting(mActivity, GsquadHost.WATCH);
        settings = mHost.follow(mActivity);
        assertFalse(settings.findViewById(R.id.stw_fragment_target_time_settings_action_send).isSelected());
        tap(settings, R.id.stw_fragment_target_time_settings_action_send);
        assertEquals(TargetTimeConnectGuideDialogActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchTargetIsTakenInAndTheLogGuideCloses() throws Exception {
        // The target sent from the watch is held until taken in; taking it in stores it and clears
        // the held entity.
        api().sendStopWatchData(CoreJobs.watchTarget(), GsquadHost.WATCH, mActivity);
        api().showStopWatchDialog(mActivity, GsquadHost.WATCH);
        Activity dialog = mHost.follow(mActivity);
        tap(dialog, R.id.stw_fragment_guide_dialog_action_take_in);

        assertTrue(dialog.isFinishing());
        TargetTimeEntity stored = TargetTimeSettingsUseCase.getTargetTime();
        assertEquals("0:10:00", stored.getItem2Val());
        assertEquals("0:30:00", stored.getTotalTime());
        assertNull(WatchDataSource.getStopWatchEntity());

        // The log's connect guide finishes itself when close is tapped.
        api().showStopwatchLogConnectDialog(mActivity, GsquadHost.WATCH);
        Activity guide = mHost.follow(mActivity);
        tap(guide, R.id.stw_fragment_guide_dialog_action_close);
        assertTrue(guide.isFinishing());
    }
}
