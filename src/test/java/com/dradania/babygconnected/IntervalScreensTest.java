/*
 * Drives the interval timer screens through the gsquad API in the way the managed host would, with
 * GsquadHost answering as the watch at once. Each test starts from a fresh host activity, a
 * started GsquadHost and the intervals that TimerScreensJobs.storeIntervals stores.
 * HostExample.follow turns each Intent that a call or tap starts into the next screen. The
 * assertions read three things: what the screens show, what IntervalSettingUseCase stored (the
 * list and the send data), and what GsquadHost recorded as sent to the watch.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.dialog.IntervalSelectTimeSingleDialogPresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog.IntervalConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.IntervalListActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.dradania.babygconnected.TimerScreensJobs.answerDialog;
import static com.dradania.babygconnected.TimerScreensJobs.check;
import static com.dradania.babygconnected.TimerScreensJobs.dialogMessage;
import static com.dradania.babygconnected.TimerScreensJobs.drag;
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
 * The interval timer screens as the host opens them, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class IntervalScreensTest {
    private HostExample mHost;
    private Activity mActivity;
    /**
     * Records what the screens asked the watch; tests set its sendResult and watchStatus before a
     * tap to choose the watch's answer.
     */
    private GsquadHost mWatch;

    @Before
    public void setUp() {
        mHost = new HostExample();
        mActivity = mHost.hostActivity();
        // start() must come before any api() call, because it hands this host to libraryInitialize
        // of both the common and gsquad modules.
        mWatch = new GsquadHost(mActivity).start();
        TimerScreensJobs.storeIntervals();
    }

    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    /**
     * showIntervalList only starts an Intent from the host activity; follow builds that screen,
     * and layout measures it at 720 x 1280 so its ListView has child rows to tap, drag and check.
     */
    private Activity openList() {
        api().showIntervalList(mActivity, GsquadHost.WATCH);
        Activity list = mHost.follow(mActivity);
        layout(list);
        return list;
    }

    /**
     * Reads the stored list in stored order, so assertions check what was persisted rather than
     * what the screen draws.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (IntervalEntity e : IntervalSettingUseCase.getIntervalList()) {
            titles.add(e.getTitle());
        }
        return titles;
    }

    @Test
    public void listStoresTheDraggedOrderAndDeletesTheCheckedRows() throws Exception {
        Activity list = openList();
        tap(list, R.id.stw_fragment_interval_list_action_edit);
        layout(list);
        // Row 0 is Tempo, because tapping it in sentIntervalIsMarkedOnTheWatchAndClosesTheList
        // sends Tempo. Moving it to position 2 gives Sprint, Easy, Tempo, and the back press
        // leaves edit mode and stores that order.
        drag(list, 0, 2);
        list.onBackPressed();

        assertEquals("[Sprint, Easy, Tempo]", titles().toString());
        // The moved row's sortId equals its new index, 2.
        assertEquals(2, IntervalSettingUseCase.getIntervalList().get(2).getSortId());
        assertFalse(list.findViewById(R.id.stw_fragment_interval_list_edit).isShown());

        tap(list, R.id.stw_fragment_interval_list_action_edit);
        layout(list);
        check(list, 1);
        tap(list, R.id.stw_fragment_edit_interval_list_action_delete);
        // The test expects the positive answer to leave all three rows. Only the negative answer
        // at 431 removes the checked row 1, which is Easy after the drag.
        answerDialog("delete", DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, titles().size());
        tap(list, R.id.stw_fragment_edit_interval_list_action_delete);
        answerDialog("delete", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[Sprint, Tempo]", titles().toString());
    }

    @Test
    public void checkedRowOnTheWatchStaysCheckedAndAListRecreatedHasOneListAndEditPart() throws Exception {
        Activity list = openList();
        tap(list, R.id.stw_fragment_interval_list_action_edit);
        layout(list);
        // Row 1 is Sprint, which the refused-send test shows to be the stored send data. Checking
        // it twice must leave its box checked.
        check(list, 1);
        check(list, 1);
        ListView rows = list.findViewById(R.id.stw_fragment_edit_interval_list_list);
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.stw_view_edit_interval_list_select_check_box)).isChecked());

        api().showIntervalList(mActivity, GsquadHost.WATCH);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        // Built through a controller instead of follow so that recreate can be called on it.
        ActivityController<IntervalListActivity> screen = Robolectric.buildActivity(IntervalListActivity.class, intent).setup();
        screen.recreate();
        List<Fragment> fragments = screen.get().getSupportFragmentManager().getFragments();
        // After recreate there is one top fragment with one child, so restored fragments are not
        // added again beside new ones.
        assertEquals(1, fragments.size());
        assertEquals(1, fragments.get(0).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void sentIntervalIsMarkedOnTheWatchAndClosesTheList() throws Exception {
        Activity list = openList();
        // Row 0 is Tempo; the send button opens a TransferActivity, during which
        // GsquadHost.getIntervalTimerData records the data and answers sendResult.
        tapRow(list, R.id.stw_fragment_interval_list_list, 0);
        Activity detail = mHost.follow(list);
        tap(detail, R.id.stw_fragment_interval_detail_action_send_watch);
        Activity transfer = mHost.follow(detail);

        assertEquals("Tempo", mWatch.sentInterval.title);
        assertEquals(0, mWatch.sentInterval.item1Id);
        assertEquals("02:00", mWatch.sentInterval.item1Val);
        // Hands the transfer screen's result back to the detail screen, which then shows the
        // success message and marks the interval as the one on the watch.
        returnResult(detail, transfer);
        assertEquals(detail.getString(R.string.sqw_message_300_001), dialogMessage());
        assertTrue(detail.findViewById(R.id.stw_fragment_interval_detail_label_watch).isShown());
        assertEquals("Tempo", IntervalSettingUseCase.getSendData().getTitle());

        detail.finish();
        // Returning the finished detail's result to the list makes the list finish too.
        returnResult(list, detail);
        assertTrue(list.isFinishing());
    }

    @Test
    public void refusedSendShowsAnErrorAndAnAbsentWatchTheGuide() throws Exception {
        // GsquadHost now answers false to each data send, so the transfer fails.
        mWatch.sendResult = false;
        Activity list = openList();
        tapRow(list, R.id.stw_fragment_interval_list_list, 0);
        Activity detail = mHost.follow(list);
        tap(detail, R.id.stw_fragment_interval_detail_action_send_watch);
        returnResult(detail, mHost.follow(detail));
        assertEquals(detail.getString(R.string.sqw_error_400_002), dialogMessage());
        // A refused send leaves Sprint as the send data and keeps the list open.
        assertEquals("Sprint", IntervalSettingUseCase.getSendData().getTitle());
        assertFalse(list.isFinishing());

        // The watch goes away between the status check and the transfer.
        mWatch.watchStatus = 0;
        tap(detail, R.id.stw_fragment_interval_detail_action_send_watch);
        Activity transfer = mHost.follow(detail);
        // With status 0, the transfer screen still opens; only its result sends the detail to the
        // connect guide, and the send button ends up unselected.
        assertEquals(TransferActivity.class, transfer.getClass());
        returnResult(detail, transfer);
        Intent guide = shadowOf(detail).getNextStartedActivity();
        assertEquals(IntervalConnectGuideDialogActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(detail.findViewById(R.id.stw_fragment_interval_detail_action_send_watch).isSelected());
    }

    @Test
    public void editedIntervalOnTheWatchIsSavedAsANewOneAndCannotBeDeleted() throws Exception {
        // Opens the detail of the interval on the watch, Sprint, without the list.
        api().showIntervalDetail(mActivity, GsquadHost.WATCH);
        Activity detail = mHost.follow(mActivity);
        tap(detail, R.id.stw_fragment_interval_detail_action_edit);
        Activity edit = mHost.follow(detail);

        tap(edit, R.id.stw_fragment_edit_interval_detail_action_button);
        // The action button of an edit opened from the watch's interval answers with error 400_003
        // instead of deleting.
        assertEquals(edit.getString(R.string.sqw_error_400_003), dialogMessage());
        answerDialog("delete", DialogInterface.BUTTON_POSITIVE);

        tap(edit, R.id.stw_edit_interval_detail_item4_area);
        // Rolling the minute wheel one step and confirming sets item 4 to type 1, "01:00", as the
        // stored copy shows.
        roll(edit, R.id.stw_fragment_interval_select_minute, 1);
        tap(edit, R.id.stw_fragment_interval_select_action_ok);
        for (int i = 0; i < 13; i++) {
            tap(edit, R.id.stw_fragment_edit_interval_detail_set_plus);
        }
        // 30 + 30 + 15 + 60 seconds a set, 20 sets at most.
        assertEquals("20", text(edit, R.id.stw_fragment_edit_interval_detail_set_count));
        assertEquals("0:45'00\"", text(edit, R.id.stw_fragment_edit_interval_detail_total_time));
        tap(edit, R.id.stw_fragment_edit_interval_list_action_save);

        List<IntervalEntity> stored = IntervalSettingUseCase.getIntervalList();
        assertEquals(4, stored.size());
        // The copy is stored as a fourth entry at index 2, with an id above the watch's interval.
        IntervalEntity copy = stored.get(2);
        assertEquals("Sprint", copy.getTitle());
        assertTrue(copy.getIntervalId() > IntervalSettingUseCase.getSendData().getIntervalId());
        assertEquals(1, copy.getItem4Id());
        assertEquals("01:00", copy.getItem4Val());
        // The stored total is 2:15, the 135 s of one set, while the screen showed the total for 20
        // sets.
        assertEquals("0:02'15\"", copy.getTotalTime());
        assertFalse(copy.isSendDataFlag());
        // The interval on the watch keeps item 3 at "00:15" and its 8 sets.
        assertEquals("00:15", IntervalSettingUseCase.getSendData().getItem3Val());
        assertEquals(8, IntervalSettingUseCase.getSendData().getSetCount());
    }

    @Test
    public void newIntervalNeedsATitle() throws Exception {
        Activity list = openList();
        tap(list, R.id.stw_fragment_interval_list_action_add);
        Activity add = mHost.follow(list);
        // With no title, the action button shows error 400_001, keeps the screen open and stores
        // nothing.
        tap(add, R.id.stw_fragment_edit_interval_detail_action_button);
        assertEquals(add.getString(R.string.sqw_error_400_001), dialogMessage());
        assertFalse(add.isFinishing());
        assertEquals(3, titles().size());
    }

    @Test
    public void pickerKeepsItsValuesWithinTypesOneToFourAndFiftyNineMinutesAndSeconds() {
        IntervalEntity entity = IntervalSettingUseCase.createDefaultIntervalData();
        entity.setItem2Id(0);
        // Type 0 and 75 minutes both lie outside the picker's range.
        entity.setItem2Val("75:30");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.stw_fragment_interval_select_time_dialog_single, null);
        final List<String> sent = new ArrayList<>();
        IntervalSelectTimeSingleDialogPresenter presenter = new IntervalSelectTimeSingleDialogPresenter(view, 2, entity,
                new IntervalSelectTimeSingleDialogPresenter.Listener() {
                    @Override
                    public void sendData(int number, int type, String minute, String second) {
                        sent.add(number + " " + type + " " + minute + ":" + second);
                    }
                }, null);
        // Building the presenter must not send anything by itself.
        assertTrue(sent.isEmpty());
        presenter.selectView(R.id.stw_fragment_interval_select_action_ok);
        // On OK, type 0 becomes 1, 75 minutes is held at 59 and 30 seconds is kept, reported for
        // item number 2.
        assertEquals("[2 1 59:30]", sent.toString());
    }

    @Test
    public void watchIntervalIsTakenInAsTheOneOnTheWatch() throws Exception {
        // The watch's interval arrives as if sent from the watch and is kept in WatchDataSource
        // until taken in.
        api().sendIntervalTimerData(TimerScreensJobs.watchInterval(), GsquadHost.WATCH, mActivity);
        api().showIntervaDifferenceDialog(mActivity, GsquadHost.WATCH);
        Activity dialog = mHost.follow(mActivity);
        assertEquals("0:09'00\"", text(dialog, R.id.stw_fragment_interval_take_in_guide_total_time));
        // Taking it in closes the dialog, makes Pyramid the send data, adds it as a fourth entry
        // and clears WatchDataSource.
        tap(dialog, R.id.stw_fragment_guide_dialog_action_take_in);

        assertTrue(dialog.isFinishing());
        IntervalEntity taken = IntervalSettingUseCase.getSendData();
        assertEquals("Pyramid", taken.getTitle());
        assertEquals(4, taken.getItem2Id());
        assertEquals("00:45", taken.getItem2Val());
        assertEquals(4, IntervalSettingUseCase.getIntervalList().size());
        assertNull(WatchDataSource.getIntervalEntity());
    }
}
