/*
 * Drives the app's interval, stopwatch log and target time screens under Robolectric, the way a
 * user would, and prints what the stores and the host recorded. addTo registers each job by name
 * in a shared map. Every job runs in the same order: it takes the host activity, starts a
 * GsquadHost on it, stores data through the use cases, opens a screen through the WatchIFReceptor
 * instance, and then drives whatever activity host.follow returns. The helpers at the end wait on
 * LockUtil before each click and idle the main looper after it, so work the click posts has run
 * before the next step. A child's result reaches its parent only through returnResult.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the interval timer, stopwatch log and target time screens. Each stores the
 * app's intervals, the watch's stopwatch runs or a target time first, opens the screen through the
 * host API and uses its controls as a user would.
 */
final class TimerScreensJobs {

    /**
     * Holds only static jobs and helpers, so it is never instantiated.
     */
    private TimerScreensJobs() {
    }

    /**
     * Each job is keyed by the name that selects it; putting an existing name again replaces the
     * earlier job, as Map.put does.
     */
    static void addTo(Map<String, HostExample.Job> jobs) {
        jobs.put("interval-list", TimerScreensJobs::intervalList);
        jobs.put("interval-detail", TimerScreensJobs::intervalDetail);
        jobs.put("interval-send", TimerScreensJobs::intervalSend);
        jobs.put("interval-take-in", TimerScreensJobs::intervalTakeIn);
        jobs.put("stopwatch-log", TimerScreensJobs::stopwatchLog);
        jobs.put("target-time", TimerScreensJobs::targetTime);
        jobs.put("target-take-in", TimerScreensJobs::targetTakeIn);
    }

    /**
     * Every call returns WatchIFReceptor.getInstance(), so data sent through it earlier in a job
     * is in place when a later call in the same job opens a screen.
     */
    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    // ------------------------------------------------------------------------------- jobs

    /** The list of intervals; in edit mode one is dragged to the end and one deleted. */
    static void intervalList(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        // The intervals are stored before the list opens, because the screen is shown and printed
        // right after it opens.
        storeIntervals();
        api().showIntervalList(activity, GsquadHost.WATCH);
        Activity list = host.follow(activity);
        host.show("interval-list", list);

        // The edit action keeps the same activity, so drag and check look up the edit list's views
        // in list.
        tap(list, R.id.stw_fragment_interval_list_action_edit);
        host.show("interval-list-edit", list);
        // Row 0 is dragged onto row 2; pressing back then leaves edit mode, and storedIntervals
        // prints whatever order was stored.
        drag(list, 0, 2);
        System.out.println("dragged the first row onto the third, then back to the list");
        list.onBackPressed();
        System.out.println("stored order: " + storedIntervals());

        tap(list, R.id.stw_fragment_interval_list_action_edit);
        host.show("interval-list-edit", list);
        // Row 1 is ticked before the delete action, and the confirmation is answered with its
        // negative button.
        check(list, 1);
        tap(list, R.id.stw_fragment_edit_interval_list_action_delete);
        answerDialog("delete confirmation", DialogInterface.BUTTON_NEGATIVE);
        System.out.println("stored after the delete: " + storedIntervals());
        list.onBackPressed();

        tap(list, R.id.stw_fragment_interval_list_action_add);
        // The activity started by the add action is not followed; getNextStartedActivity takes its
        // intent off Robolectric's queue, and only the class name is printed.
        System.out.println("add opens " + shadowOf(list).getNextStartedActivity().getComponent().getShortClassName());
        // watch.calls is printed last so that it includes everything the screens asked the host
        // during the job.
        System.out.println("host was asked: " + watch.calls);
    }

    /** The interval on the watch in detail; edited with the item picker and saved as a new one. */
    static void intervalDetail(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        new GsquadHost(activity).start();
        storeIntervals();
        api().showIntervalDetail(activity, GsquadHost.WATCH);
        Activity detail = host.follow(activity);
        host.show("interval-detail", detail);

        // The edit action starts a separate activity, which host.follow picks up as edit.
        tap(detail, R.id.stw_fragment_interval_detail_action_edit);
        Activity edit = host.follow(detail);
        // The third item's area opens the picker. The three rollers are turned to entries 1, 2 and
        // 30 by position, then OK closes the picker.
        tap(edit, R.id.stw_edit_interval_detail_item3_area);
        roll(edit, R.id.stw_fragment_interval_select_type, 1);
        roll(edit, R.id.stw_fragment_interval_select_minute, 2);
        roll(edit, R.id.stw_fragment_interval_select_second, 30);
        host.show("interval-detail-picker", edit);
        tap(edit, R.id.stw_fragment_interval_select_action_ok);
        tap(edit, R.id.stw_fragment_edit_interval_detail_set_plus);
        host.show("interval-detail-edit", edit);

        // The action button brings up a dialog that is answered positively before the save action
        // is tapped.
        tap(edit, R.id.stw_fragment_edit_interval_detail_action_button);
        answerDialog("delete", DialogInterface.BUTTON_POSITIVE);
        tap(edit, R.id.stw_fragment_edit_interval_list_action_save);
        // The result edit set on saving goes to detail before detail is shown again.
        returnResult(detail, edit);
        host.show("interval-detail-saved", detail);
        System.out.println("stored: " + storedIntervals());

        // The list is opened afresh from the host activity. Its add action starts a new edit
        // screen, followed as add.
        api().showIntervalList(activity, GsquadHost.WATCH);
        Activity list = host.follow(activity);
        tap(list, R.id.stw_fragment_interval_list_action_add);
        Activity add = host.follow(list);
        tap(add, R.id.stw_fragment_edit_interval_detail_action_button);
        // Pressing the action button before a name is typed raises a dialog. After "Hills" is
        // entered, the second press saves, and add.isFinishing shows whether the screen closed.
        answerDialog("save without a name", DialogInterface.BUTTON_POSITIVE);
        ((EditText) add.findViewById(R.id.stw_fragment_edit_interval_detail_name_input)).setText("Hills");
        tap(add, R.id.stw_fragment_edit_interval_detail_action_button);
        System.out.println("new interval saved: " + add.isFinishing() + "; stored: " + storedIntervals());

        // Row 0 of the list opened above leads to a fresh detail and edit screen for the delete
        // run.
        tapRow(list, R.id.stw_fragment_interval_list_list, 0);
        detail = host.follow(list);
        tap(detail, R.id.stw_fragment_interval_detail_action_edit);
        edit = host.follow(detail);
        tap(edit, R.id.stw_fragment_edit_interval_detail_action_button);
        // The dialog's label carries the edit screen's title text, so the printed line names the
        // interval being deleted.
        answerDialog("delete " + ((TextView) edit.findViewById(R.id.stw_fragment_edit_interval_detail_title)).getText(),
                DialogInterface.BUTTON_NEGATIVE);
        returnResult(detail, edit);
        System.out.println("detail closed after the delete: " + detail.isFinishing() + "; stored: " + storedIntervals());
    }

    /** An interval goes to the watch from its detail; then the watch refuses one, then is away. */
    static void intervalSend(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        storeIntervals();
        api().showIntervalList(activity, GsquadHost.WATCH);
        Activity list = host.follow(activity);
        host.show("interval-send-list", list);
        tapRow(list, R.id.stw_fragment_interval_list_list, 0);
        Activity detail = host.follow(list);
        host.show("interval-send", detail);
        // The send button's selected state is printed as its connected look before it is tapped.
        System.out.println("send button shows connected: "
                + detail.findViewById(R.id.stw_fragment_interval_detail_action_send_watch).isSelected());
        // The send starts a transfer activity. watch.sentInterval holds the fields GsquadHost
        // received, which are printed item by item.
        tap(detail, R.id.stw_fragment_interval_detail_action_send_watch);
        Activity transfer = host.follow(detail);
        System.out.println("watch got " + watch.sentInterval.title + " x" + watch.sentInterval.setCount + " ["
                + watch.sentInterval.item1Id + " " + watch.sentInterval.item1Val + ", " + watch.sentInterval.item2Id
                + " " + watch.sentInterval.item2Val + "] total " + watch.sentInterval.totalTime);
        // The transfer's result must reach detail before the dialog that follows can be read.
        returnResult(detail, transfer);
        printDialog("after the send");
        host.show("interval-send-done", detail);
        // getSendData returns the interval marked as being on the watch.
        System.out.println("on the watch now: " + IntervalSettingUseCase.getSendData().getTitle());
        // Detail is finished by hand, and its result is given to the list so that list.isFinishing
        // shows whether the list closes with it.
        detail.finish();
        returnResult(list, detail);
        System.out.println("list closed with the detail: " + list.isFinishing());

        // With sendResult false, the same send is repeated on a new detail screen opened from the
        // host activity, and the dialog that follows is printed.
        watch.sendResult = false;
        api().showIntervalDetail(activity, GsquadHost.WATCH);
        detail = host.follow(activity);
        tap(detail, R.id.stw_fragment_interval_detail_action_send_watch);
        returnResult(detail, host.follow(detail));
        printDialog("the watch refuses");

        // With watchStatus 0, the send leads to a guide screen rather than a transfer, and its
        // close button is tapped.
        watch.watchStatus = 0;
        api().showIntervalDetail(activity, GsquadHost.WATCH);
        detail = host.follow(activity);
        tap(detail, R.id.stw_fragment_interval_detail_action_send_watch);
        Activity guide = host.follow(detail);
        host.show("interval-send-guide", guide);
        tap(guide, R.id.stw_fragment_guide_dialog_action_close);
        System.out.println("guide closed: " + guide.isFinishing());
        System.out.println("host was asked: " + watch.calls);
    }

    /** The watch holds an interval the app lacks; the host opens the dialog and it is taken in. */
    static void intervalTakeIn(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        new GsquadHost(activity).start();
        storeIntervals();
        // watchInterval() is handed in through the receptor as the watch's data before the
        // difference dialog is opened.
        api().sendIntervalTimerData(watchInterval(), GsquadHost.WATCH, activity);
        api().showIntervaDifferenceDialog(activity, GsquadHost.WATCH);
        Activity dialog = host.follow(activity);
        host.show("interval-take-in", dialog);
        // After the take-in, the job prints the stored list, the interval on the watch, and
        // whether WatchDataSource still holds the watch's copy.
        tap(dialog, R.id.stw_fragment_guide_dialog_action_take_in);
        System.out.println("dialog closed: " + dialog.isFinishing() + "; stored: " + storedIntervals());
        System.out.println("on the watch: " + IntervalSettingUseCase.getSendData().getTitle()
                + "; watch copy left: " + (WatchDataSource.getIntervalEntity() != null));
    }

    /** The watch's stopwatch runs: list, detail with laps and splits, a lap and a run deleted. */
    static void stopwatchLog(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        // A target time of three five-minute laps is stored before sendRuns delivers the two runs.
        storeTargetTime("0:05:00", "0:05:00", "0:05:00");
        sendRuns(activity);
        api().showStopWatchLog(activity, GsquadHost.WATCH);
        Activity list = host.follow(activity);
        host.show("stopwatch-log", list);

        // Row 1 of the log opens its detail, and the lap tab is then selected.
        tapRow(list, R.id.stw_fragment_stopwatch_list_list, 1);
        Activity detail = host.follow(list);
        host.show("stopwatch-log-detail", detail);
        tap(detail, R.id.stw_fragment_stopwatch_detail_title_tab_lap);
        host.show("stopwatch-log-detail-lap", detail);

        tap(detail, R.id.stw_fragment_stopwatch_detail_action_edit);
        Activity laps = host.follow(detail);
        host.show("stopwatch-log-edit", laps);
        // Row 1 of the lap edit list is picked and deleted, and the confirmation is answered with
        // its negative button.
        tapRow(laps, R.id.stw_fragment_edit_stopwatch_detail_list_list, 1);
        tap(laps, R.id.stw_fragment_edit_stopwatch_detail_list_action_delete);
        answerDialog("delete confirmation", DialogInterface.BUTTON_NEGATIVE);
        host.show("stopwatch-log-edit-deleted", laps);
        // Back closes the lap screen, and its result is handed to detail, which is then shown
        // again.
        laps.onBackPressed();
        returnResult(detail, laps);
        host.show("stopwatch-log-detail-after", detail);

        // After detail's back action, the list is driven directly. Its delete action brings up an
        // edit list with its own id in the same activity.
        tap(detail, R.id.stw_fragment_stopwatch_detail_action_back);
        tap(list, R.id.stw_fragment_stopwatch_list_action_delete);
        host.show("stopwatch-log-delete", list);
        tapRow(list, R.id.stw_fragment_edit_stopwatch_list_list, 1);
        tap(list, R.id.stw_fragment_edit_stopwatch_list_action_delete);
        answerDialog("delete confirmation", DialogInterface.BUTTON_NEGATIVE);
        list.onBackPressed();
        host.show("stopwatch-log-after", list);
        // The number of runs left in the store is read after the delete.
        System.out.println("runs left: " + StopWatchUseCase.getStopwatchList().size());
        System.out.println("host was asked: " + watch.calls);
    }

    /** The target time: a split picked, saved, a run's laps taken over, sent, and the limits. */
    static void targetTime(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        storeTargetTime("0:05:00", "0:05:00", "0:05:00");
        api().showStopWatchSetting(activity, GsquadHost.WATCH);
        Activity settings = host.follow(activity);
        host.show("target-time", settings);

        // The picker for item 2 is set to minute entry 12 and closed by tapping its background.
        // Item 3 is then set to minute entry 4, and the dialog that follows is printed.
        tap(settings, R.id.stw_target_time_settings_list_item_2);
        roll(settings, R.id.stw_fragment_target_time_select_minute, 12);
        host.show("target-time-picker", settings);
        tap(settings, R.id.stw_fragment_target_time_settings_dialog_background);
        tap(settings, R.id.stw_target_time_settings_list_item_3);
        roll(settings, R.id.stw_fragment_target_time_select_minute, 4);
        tap(settings, R.id.stw_fragment_target_time_settings_dialog_background);
        printDialog("split 3 before split 2");
        // Back is pressed once before the screen is shown and saved. settings.isFinishing then
        // shows whether the save closed it.
        settings.onBackPressed();
        host.show("target-time-picked", settings);
        tap(settings, R.id.stw_fragment_target_time_settings_action_save);
        System.out.println("saved and closed: " + settings.isFinishing() + "; stored " + targetTime());

        // The runs are sent only now, so the first half of the job works on the stored target time
        // alone.
        sendRuns(activity);
        api().showStopWatchLog(activity, GsquadHost.WATCH);
        Activity list = host.follow(activity);
        tapRow(list, R.id.stw_fragment_stopwatch_list_list, 1);
        Activity detail = host.follow(list);
        // The set-target-time action on run 1's detail opens the settings screen from that run.
        tap(detail, R.id.stw_fragment_stopwatch_detail_action_set_target_time);
        settings = host.follow(detail);
        host.show("target-time-from-run", settings);
        // The send starts a transfer. watch.sentStopWatch holds the first three lap values and the
        // total that GsquadHost received.
        tap(settings, R.id.stw_fragment_target_time_settings_action_send);
        Activity transfer = host.follow(settings);
        System.out.println("watch got " + watch.sentStopWatch.item1Val + ", " + watch.sentStopWatch.item2Val + ", "
                + watch.sentStopWatch.item3Val + " total " + watch.sentStopWatch.totalTime);
        returnResult(settings, transfer);
        printDialog("after the send");
        System.out.println("stored " + targetTime());

        // Row 0 is the run the printed label calls 25 hours. Its set-target-time action is tapped,
        // and whatever dialog follows is printed.
        tapRow(list, R.id.stw_fragment_stopwatch_list_list, 0);
        detail = host.follow(list);
        tap(detail, R.id.stw_fragment_stopwatch_detail_action_set_target_time);
        printDialog("a run of 25 hours as target time");

        // With watchStatus 0, the send from a fresh settings screen opens a guide screen, which is
        // shown but not closed.
        watch.watchStatus = 0;
        api().showStopWatchSetting(activity, GsquadHost.WATCH);
        settings = host.follow(activity);
        tap(settings, R.id.stw_fragment_target_time_settings_action_send);
        Activity guide = host.follow(settings);
        host.show("target-time-guide", guide);
        System.out.println("host was asked: " + watch.calls);
    }

    /** The watch holds a target time the app lacks: taken in; then the log's connect guide. */
    static void targetTakeIn(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        new GsquadHost(activity).start();
        storeTargetTime("0:05:00", "0:05:00", "0:05:00");
        // CoreJobs.watchTarget() is passed in as the watch's target time before the dialog that
        // offers to take it in is opened.
        api().sendStopWatchData(CoreJobs.watchTarget(), GsquadHost.WATCH, activity);
        api().showStopWatchDialog(activity, GsquadHost.WATCH);
        Activity dialog = host.follow(activity);
        host.show("target-take-in", dialog);
        tap(dialog, R.id.stw_fragment_guide_dialog_action_take_in);
        System.out.println("dialog closed: " + dialog.isFinishing() + "; stored " + targetTime()
                + "; watch copy left: " + (WatchDataSource.getStopWatchEntity() != null));

        // The log's connect dialog is opened separately from the host activity and closed with its
        // close button.
        api().showStopwatchLogConnectDialog(activity, GsquadHost.WATCH);
        Activity guide = host.follow(activity);
        host.show("target-take-in-log-guide", guide);
        tap(guide, R.id.stw_fragment_guide_dialog_action_close);
        System.out.println("guide closed: " + guide.isFinishing());
    }

    // ------------------------------------------------------------------------------- data

    /** Three intervals as the user made them earlier with this watch; the second is on the watch. */
    static void storeIntervals() {
        // The device is saved before any interval, in the same way storeTargetTime does.
        DeviceDataSource.save(GsquadHost.WATCH);
        // Read as title, sets, on-watch flag, then pairs: Tempo has 4 sets, not on the watch, with
        // item type 1 at "02:00" and type 4 at "01:00".
        interval("Tempo", 4, false, 1, "02:00", 4, "01:00");
        interval("Sprint", 8, true, 3, "00:30", 4, "00:30", 2, "00:15");
        interval("Easy", 1, false, 1, "10:00");
    }

    /** @param items pairs of item type and time "MM:SS" */
    static IntervalEntity interval(String title, int sets, boolean onWatch, Object... items) {
        // Starting from createDefaultIntervalData leaves any item not given in items at its
        // default value.
        IntervalEntity e = IntervalSettingUseCase.createDefaultIntervalData();
        e.setTitle(title);
        e.setSetCount(sets);
        // Items are read in pairs. An odd count throws ArrayIndexOutOfBoundsException on items[i +
        // 1], and a wrong type throws ClassCastException. For Sprint, i = 0 fills item1 (3,
        // "00:30"), i = 2 fills item2 (4, "00:30") and i = 4 fills item3 (2, "00:15"). Pairs from
        // the fifth on all fall to item5, so the last of them wins.
        for (int i = 0; i < items.length; i += 2) {
            int type = (Integer) items[i];
            String time = (String) items[i + 1];
            switch (i / 2) {
                case 0: e.setItem1Id(type); e.setItem1Val(time); break;
                case 1: e.setItem2Id(type); e.setItem2Val(time); break;
                case 2: e.setItem3Id(type); e.setItem3Val(time); break;
                case 3: e.setItem4Id(type); e.setItem4Val(time); break;
                default: e.setItem5Id(type); e.setItem5Val(time); break;
            }
        }
        // The total is recomputed after all items are set and before the interval is stored.
        IntervalSettingUseCase.adjustTotal(e);
        IntervalSettingUseCase.setIntervalData(e);
        // The on-watch flag is set only after setIntervalData has stored the interval.
        if (onWatch) {
            IntervalSettingUseCase.setSendDataFlag(e);
        }
        return e;
    }

    /** An interval of 4'30" a set, twice, as the watch reports it (its item types count from 0). */
    static WatchIFReceptor.IntervalData watchInterval() {
        // The total and gross times agree: 01:00 + 00:45 + 02:00 + 00:45 = 04:30 per set, and 2
        // sets × 04:30 = 09:00.
        WatchIFReceptor.IntervalData onWatch = new WatchIFReceptor.IntervalData();
        onWatch.title = "Pyramid";
        onWatch.setCount = 2;
        onWatch.item1Id = 0;
        onWatch.item1Val = "01:00";
        onWatch.item2Id = 3;
        onWatch.item2Val = "00:45";
        onWatch.item3Id = 1;
        onWatch.item3Val = "02:00";
        onWatch.item4Id = 3;
        onWatch.item4Val = "00:45";
        onWatch.item5Id = -1;
        onWatch.item5Val = "00:00";
        onWatch.totalTime = "04:30";
        onWatch.grossTime = "09:00";
        return onWatch;
    }

    static String storedIntervals() {
        StringBuilder b = new StringBuilder();
        for (IntervalEntity e : IntervalSettingUseCase.getIntervalList()) {
            // The separator goes only before the second and later entries, so an empty list gives
            // "".
            b.append(b.length() > 0 ? ", " : "").append(e.getTitle()).append(" #").append(e.getIntervalId())
                    .append(" x").append(e.getSetCount()).append(' ').append(e.getTotalTime())
                    .append(e.isSendDataFlag() ? " (on watch)" : "");
        }
        return b.toString();
    }

    /** The stored target time, laps "H:MM:SS" (skipped ones left out). */
    static void storeTargetTime(String... laps) {
        // The device is saved first, and the stored target time is then fetched and changed in
        // place rather than built anew.
        DeviceDataSource.save(GsquadHost.WATCH);
        TargetTimeEntity t = TargetTimeSettingsUseCase.getTargetTime();
        String[] items = new String[10];
        // All ten slots are filled. Slots past the given laps get "0:00:00", and laps past the
        // tenth are ignored. Three "0:05:00" laps fill items 1 to 3 and leave items 4 to 10 at
        // "0:00:00".
        for (int i = 0; i < 10; i++) {
            items[i] = i < laps.length ? laps[i] : "0:00:00";
        }
        t.setItem1Val(items[0]);
        t.setItem2Val(items[1]);
        t.setItem3Val(items[2]);
        t.setItem4Val(items[3]);
        t.setItem5Val(items[4]);
        t.setItem6Val(items[5]);
        t.setItem7Val(items[6]);
        t.setItem8Val(items[7]);
        t.setItem9Val(items[8]);
        t.setItem10Val(items[9]);
        // The target is marked as set before adjustTotal recomputes the total and the entity is
        // stored.
        t.setTargetNothing(false);
        TargetTimeSettingsUseCase.adjustTotal(t);
        TargetTimeSettingsUseCase.setTargetTime(t);
    }

    static String targetTime() {
        TargetTimeEntity t = TargetTimeSettingsUseCase.getTargetTime();
        // Only the first four laps are printed, along with the total and the two flags.
        return "target " + t.getItem1Val() + ", " + t.getItem2Val() + ", " + t.getItem3Val() + ", " + t.getItem4Val()
                + " total " + t.getTotalTime() + (t.isTargetNothing() ? " (off)" : "")
                + (t.isEditDataFlag() ? " (as on the watch)" : "");
    }

    /** The watch sends two runs: four laps of about five minutes, and (the day after) one of 25 hours. */
    static void sendRuns(Activity activity) {
        List<WatchIFReceptor.StopWatchLog> logs = new ArrayList<>();
        // The runs are built with CoreJobs.log from fixed times. Lap values use the form
        // H:MM'SS"hh, four laps for the first run and one for the second.
        logs.add(CoreJobs.log(new Date(1741768200000L), "0:04'58\"20", "0:10'21\"05", "0:15'10\"70", "0:20'40\"00"));
        logs.add(CoreJobs.log(new Date(1741856400000L), "25:00'00\"00"));
        api().sendStopWatchLogData(logs, GsquadHost.WATCH, activity);
    }

    static String laps(StopWatchEntity run) {
        StringBuilder b = new StringBuilder();
        // Each lap value of the run's detail list is prefixed with a space, so a run without laps
        // gives "".
        for (StopWatchDetailEntity lap : StopWatchUseCase.getStopwatchDetailList(run.getStopwatchId())) {
            b.append(' ').append(lap.getLapVal());
        }
        return b.toString();
    }

    // ------------------------------------------------------------------------------- the user's hand

    /** Taps a view at a user's pace: the screens drop taps within a second of the last one. */
    static void tap(Activity screen, int id) throws InterruptedException {
        // A missing view fails at once with its resource entry name, instead of with a null
        // pointer inside performClick.
        View view = screen.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + screen.getResources().getResourceEntryName(id));
        }
        waitForLock();
        view.performClick();
        // Idling the main looper runs what the click posted before the caller reads the screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls every 50 ms and returns only once LockUtil reports that it is unlocked.
     */
    static void waitForLock() throws InterruptedException {
        while (LockUtil.isLocked()) {
            Thread.sleep(50);
        }
    }

    /** Taps the row at a list position (the list must have been laid out, e.g. by show). */
    static void tapRow(Activity screen, int listId, int position) throws InterruptedException {
        ListView list = screen.findViewById(listId);
        // The layout pass creates the list's child rows. Without it, getChildAt returns null and
        // performClick fails.
        HostExample.layout(screen);
        // Children are indexed from the first visible row, so position 3 with first visible
        // position 2 is child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        waitForLock();
        // performClick returns false when the row has no click listener of its own. In that case
        // the click goes to the list's item click listener with the row's id.
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Ticks the check box of an edit list row. */
    static void check(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.stw_fragment_edit_interval_list_list);
        // The position is used directly as the child index, which holds only while the list starts
        // at row 0. No looper idle follows this click.
        list.getChildAt(position).findViewById(R.id.stw_view_edit_interval_list_select_check_box).performClick();
    }

    /** Long-presses a row's sort handle and drags it onto another row, through the touch hook. */
    static void drag(Activity screen, int from, int to) {
        ListView list = screen.findViewById(R.id.stw_fragment_edit_interval_list_list);
        View hook = screen.findViewById(R.id.stw_fragment_edit_interval_list_touch_hook_view);
        View handle = list.getChildAt(from).findViewById(R.id.stw_view_edit_interval_list_item_icon_sort);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        hook.getLocationInWindow(origin);
        // The press lands on the centre of the sort handle, in coordinates relative to the hook
        // view's window location.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        View target = list.getChildAt(to);
        // The drop point is the vertical centre of the target row, counted from the list's top.
        float toY = list.getTop() + target.getTop() + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        hook.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press on the handle follows ACTION_DOWN, so the drag starts from a touch
        // already in progress.
        handle.performLongClick();
        // Four moves at 1/4, 2/4, 3/4 and 4/4 of the way down. From y = 20 to toY = 220, that is
        // 70, 120, 170 and 220.
        for (float step = 1; step <= 4; step++) {
            hook.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 4, 0));
        }
        hook.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Turns a roller until the given entry sits in its middle row and the roller comes to rest. */
    static void roll(Activity screen, int rollerId, int position) {
        HostExample.layout(screen);
        RecyclerView roller = screen.findViewById(rollerId);
        View first = roller.getChildAt(0);
        // Rows are assumed to share the first child's height, and the current entry is offset
        // divided by that height. With 40 px rows and an offset of 80, now is 2; position 30 then
        // scrolls 28 × 40 = 1120 px.
        int row = first.getHeight();
        int now = roller.computeVerticalScrollOffset() / row;
        roller.smoothScrollBy(0, (position - now) * row);
        // Two seconds of looper time let the smooth scroll and any settling finish.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The child screen has finished: its result goes back to the screen that started it. */
    static void returnResult(Activity parent, Activity child) {
        // Idling first lets the child's finish and setResult run before its result code and intent
        // are read.
        ShadowLooper.idleMainLooper();
        // The child's own intent is passed as the request, so the parent can tell which screen the
        // result came from.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Prints the dialog shown last, with its message. */
    static Dialog printDialog(String when) {
        String message = dialogMessage();
        System.out.println(when + ": dialog " + (message != null ? "\"" + message + "\"" : "none"));
        // Returns the latest dialog even when it is no longer showing, so callers must check that
        // themselves.
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog showing last, or null when none shows. */
    static String dialogMessage() {
        // Idling first lets a dialog that a click posted actually show.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The message is read from the standard android.R.id.message view of the dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Prints the dialog shown last and presses one of its buttons. */
    static void answerDialog(String when, int button) {
        // The latest dialog is cast to the androidx AlertDialog, which throws if another kind of
        // dialog, or none, is current.
        AlertDialog dialog = (AlertDialog) printDialog(when);
        // The button's text is printed before it is clicked, and the looper is idled afterwards so
        // the click's work has run.
        System.out.println("  pressed \"" + dialog.getButton(button).getText() + "\"");
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
