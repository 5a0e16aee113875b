/*
 * Robolectric tests that drive the qxgv1 time-and-place and reminder screens through the receptor
 * calls the host makes, then check both the shown text and what got stored for the watch. Each
 * test gets a fresh HostExample and the Qxgv1Jobs.Host that start() returns. host.receptor opens a
 * screen on hostActivity, and example.follow picks up the activity that call started. Screens are
 * laid out and the main looper idled before views are read, so posted work has run and list rows
 * exist. Points are fed with sendPoints and read back with stored(WATCH); reminders are put in
 * host.watchReminders before a list is opened.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.dradania.babygconnected.Qxgv1Jobs.WATCH;
import static com.dradania.babygconnected.Qxgv1Jobs.WATCH_NAME;
import static com.dradania.babygconnected.Qxgv1Jobs.minutesAgo;
import static com.dradania.babygconnected.Qxgv1Jobs.stored;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The qxgv1 screens, opened as the host opens them, and the rules their jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class Qxgv1ScreensTest {

    /**
     * Gives the host activity and follows each activity a screen starts, so a test can act on it.
     */
    private HostExample example;
    /**
     * What start() returns; its receptor, watchReminders and watchStatus are what the tests set
     * and read.
     */
    private Qxgv1Jobs.Host host;
    private Activity hostActivity;

    @Before
    public void setUp() {
        example = new HostExample();
        host = Qxgv1Jobs.start(example);
        hostActivity = example.hostActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last. */
    private static String dialogMessage() {
        // Idles first, so a dialog posted from a click is shown before the latest one is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private Activity openList() {
        // The tests call execHomeMenuOnTP before this, and the list shown follows that device
        // choice: demo points or WATCH's points.
        host.receptor.showTimePlaceList(hostActivity, WATCH_NAME);
        Activity list = example.follow(hostActivity);
        layOut(list);
        return list;
    }

    private static void layOut(Activity activity) {
        HostExample.layout(activity);
        // Runs what the layout posted, so RecyclerView and ListView rows exist before getChildAt
        // is used.
        ShadowLooper.idleMainLooper();
    }

    /** start() sets the phone's time zone and country service; both go back for other tests. */
    @After
    public void tearDown() {
        TimeZone.setDefault(null);
        com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptor.libraryInitialize(null);
    }

    @Test
    public void timePlaceListShowsTheNewestPointAndDeletesTheMarkedOnes() {
        // The demo device comes with four points, and the newest is titled "Station".
        host.receptor.execHomeMenuOnTP(WatchIFReceptor.DEMO_DEVICE_ID);
        Activity demo = openList();
        assertEquals("Station", text(demo, R.id.current_title));
        assertEquals("Found: 4", text(demo, R.id.search_result_count));

        // Three untitled points for WATCH, 30, 20 and 10 minutes old, so the newest shows "No
        // title".
        host.receptor.sendPoints(asList(minutesAgo(30), minutesAgo(20), minutesAgo(10)), WATCH, 1, hostActivity);
        host.receptor.execHomeMenuOnTP(WATCH);
        Activity list = openList();
        assertEquals("No title", text(list, R.id.current_title));
        // Enters delete mode; the click on row 0 then marks it, and LayoutDelete needs the
        // positive dialog button before anything is removed.
        list.findViewById(R.id.delete).performClick();
        RecyclerView rows = list.findViewById(R.id.list_view);
        rows.getChildAt(0).performClick();
        list.findViewById(R.id.LayoutDelete).performClick();
        Qxgv1Jobs.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // One of three removed leaves two, and the count on screen follows without reopening the
        // list.
        assertEquals(2, stored(WATCH).size());
        assertEquals("Found: 2", text(list, R.id.search_result_count));
    }

    @Test
    public void searchOpensTheListOfThePointsItFinds() {
        host.receptor.execHomeMenuOnTP(WatchIFReceptor.DEMO_DEVICE_ID);
        Activity list = openList();
        list.findViewById(R.id.search_input_icon).performClick();
        Activity search = example.follow(list);
        ((EditText) search.findViewById(R.id.input_search_text)).setText("park");
        // The query "park" is expected to match one demo point, shown on a screen titled "Search
        // results".
        search.findViewById(R.id.ok_btn).performClick();
        Activity result = example.follow(search);
        layOut(result);

        assertEquals("Search results", text(result, R.id.time_and_place_title));
        assertEquals("Found: 1", text(result, R.id.search_result_count));
        assertEquals("Park", text(result, R.id.current_title));
        // Back from the search screen is expected to return true.
        assertTrue(Qxgv1Jobs.back(search));
    }

    private Activity openDetail() {
        // One untitled point, 45 minutes old; the detail opens by its stored id, so every detail
        // test works on stored(WATCH).get(0).
        host.receptor.sendPoints(asList(minutesAgo(45)), WATCH, 1, hostActivity);
        host.receptor.execHomeMenuOnTP(WATCH);
        host.receptor.showTimePlaceDetail(hostActivity, WATCH_NAME, stored(WATCH).get(0).getId());
        Activity detail = example.follow(hostActivity);
        layOut(detail);
        return detail;
    }

    private static void edit(Activity detail, String title, String memo) {
        // Edit mode shows title_input and memo_input; the caller then commits or backs out.
        detail.findViewById(R.id.edit).performClick();
        ((EditText) detail.findViewById(R.id.title_input)).setText(title);
        ((EditText) detail.findViewById(R.id.memo_input)).setText(memo);
    }

    @Test
    public void detailSavesTheEditedTitleAndMemo() {
        Activity detail = openDetail();
        // An empty stored title is shown as "No title".
        assertEquals("No title", text(detail, R.id.title_output));
        edit(detail, "Tower", "Lunch");
        detail.findViewById(R.id.commit).performClick();

        assertEquals("Tower", stored(WATCH).get(0).getTitle());
        assertEquals("Lunch", stored(WATCH).get(0).getMemo());
        assertEquals("Tower", text(detail, R.id.title_output));
        // After a good commit the screen leaves edit mode and shows the edit button again.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void detailRefusesAnEmptyOrLongTitleALongMemoAndEmoji() {
        Activity detail = openDetail();
        // Each row holds title, memo and the expected dialog text. The first title is only spaces,
        // one of them the ideographic space U+3000, so it counts as empty. 51 x's is one past the
        // 50-character title limit, 256 m's is one past the 255 memo limit, and the last title
        // holds an emoji as a surrogate pair.
        String[][] cases = {
                {" \u3000 ", "", "Enter a title."},
                {new String(new char[51]).replace('\0', 'x'), "", "Enter a title of 50 characters or fewer."},
                {"Tower", new String(new char[256]).replace('\0', 'm'), "Enter a memo of 255 characters or fewer."},
                {"Tower \uD83D\uDE00", "", "Emoji cannot be used."},
        };
        for (String[] c : cases) {
            edit(detail, c[0], c[1]);
            detail.findViewById(R.id.commit).performClick();
            // Each refusal shows a dialog, read after idling, and the next case edits the same
            // screen again.
            assertEquals(c[2], dialogMessage());
        }
        // None of the four commits stored anything.
        assertEquals("", stored(WATCH).get(0).getTitle());
    }

    @Test
    public void backLeavesEditModeUnsavedThenClosesTheDetail() {
        Activity detail = openDetail();
        edit(detail, "Tower", "");
        // The first back press returns false and leaves edit mode with the typed title dropped;
        // only the second returns true.
        assertFalse(Qxgv1Jobs.back(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit).getVisibility());
        assertEquals("", stored(WATCH).get(0).getTitle());
        assertTrue(Qxgv1Jobs.back(detail));
    }

    @Test
    public void detailDeletesThePointOnlyAfterConfirmation() {
        Activity detail = openDetail();
        // The delete button is reached in edit mode.
        detail.findViewById(R.id.edit).performClick();
        detail.findViewById(R.id.LayoutDelete).performClick();
        // Cancel keeps the point. Only the positive button deletes it and finishes the detail
        // screen.
        Qxgv1Jobs.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, stored(WATCH).size());
        detail.findViewById(R.id.LayoutDelete).performClick();
        Qxgv1Jobs.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, stored(WATCH).size());
        assertTrue(detail.isFinishing());
    }

    /** In China the editor moves an AMap pin to the place found; elsewhere a long press on the ArcGIS map. */
    @Test
    public void locationEditorMovesThePointToTheChosenPlaceInAndOutsideChina() {
        // Runs once with "OTH" and once with "CN". The country is set before openDetail, and each
        // pass reads stored(WATCH).get(0).
        for (String phoneCountry : new String[]{"OTH", "CN"}) {
            Qxgv1Jobs.COUNTRY.phoneCountry = phoneCountry;
            Activity detail = openDetail();
            edit(detail, "Tower", "");
            detail.findViewById(R.id.location_edit).performClick();
            ShadowLooper.idleMainLooper();
            // Back from the location editor is expected to return false and keep the detail in
            // edit mode, with commit still shown.
            assertFalse(Qxgv1Jobs.back(detail));
            assertTrue(detail.findViewById(R.id.commit).isShown());

            detail.findViewById(R.id.location_edit).performClick();
            ShadowLooper.idleMainLooper();
            ((SearchView) detail.findViewById(R.id.searchview)).setQuery("station", false);
            // The query is typed without being submitted; laying out lets the suggestion rows
            // appear.
            layOut(detail);
            RecyclerView suggestions = detail.findViewById(R.id.suggestion_recycler_view);
            assertEquals("東京駅 Tokyo Station", ((TextView) suggestions.getChildAt(0)).getText().toString());
            suggestions.getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            // The map is the first child of baseMaplayout. Its centre is long-pressed after the
            // suggestion is picked, then OK and commit store the place.
            Qxgv1Jobs.longPressCentre(((ViewGroup) detail.findViewById(R.id.baseMaplayout)).getChildAt(0));
            detail.findViewById(R.id.edit_location_ok).performClick();
            ShadowLooper.idleMainLooper();
            detail.findViewById(R.id.commit).performClick();

            GVWPointEntity moved = stored(WATCH).get(0);
            // Both passes must end at the suggestion's place, within 0.001 degrees; the country is
            // the assertion message, so a failure names its pass.
            assertEquals(phoneCountry, 35.6812, moved.getLat(), 0.001);
            assertEquals(phoneCountry, 139.7671, moved.getLng(), 0.001);
        }
    }

    /**
     * Picks WATCH before opening, so the list shows host.watchReminders.
     */
    private Activity openReminders() {
        host.receptor.execHomeMenuOnTP(WATCH);
        host.receptor.showReminderSetting(hostActivity, WATCH_NAME);
        Activity list = example.follow(hostActivity);
        layOut(list);
        return list;
    }

    /**
     * Builds one string per row from the visible title, option, on/off and unset texts, joined by
     * " | ". Hidden views are skipped, so an unset reminder gives e.g. "Reminder 7 | Not set".
     */
    private static List<String> rowTexts(Activity list) {
        ListView rows = list.findViewById(R.id.list_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            for (int id : new int[]{R.id.reminder_list_item_title, R.id.reminder_list_item_option,
                    R.id.reminder_list_item_on_off, R.id.reminder_list_item_unset}) {
                TextView t = rows.getChildAt(i).findViewById(id);
                if (t.getVisibility() == View.VISIBLE) {
                    sb.append(sb.length() > 0 ? " | " : "").append(t.getText());
                }
            }
            texts.add(sb.toString());
        }
        return texts;
    }

    @Test
    public void reminderListShowsEachReminderOfTheWatch() {
        // Date.UTC counts years from 1900 and months from 0, so 126, 4, 20 is 20 May 2026 at 00:00
        // UTC.
        Date may20 = new Date(Date.UTC(126, 4, 20, 0, 0, 0));
        // Three dated reminders with dRepeat 0, 1 and 2; the expected rows show them as a single
        // date, yearly and monthly.
        for (int repeat = 0; repeat < 3; repeat++) {
            host.watchReminders.add(Qxgv1Jobs.reminder(repeat + 1, "GYM", 0, true));
            host.watchReminders.get(repeat).dDate = may20;
            host.watchReminders.get(repeat).dRepeat = repeat;
        }
        WatchIFReceptor.RMData term = Qxgv1Jobs.reminder(4, "DENTIST", 1, false);
        term.tStart = may20;
        term.tEnd = new Date(Date.UTC(126, 4, 22, 0, 0, 0));
        WatchIFReceptor.RMData weekly = Qxgv1Jobs.reminder(5, "", 2, true);
        // The expected row text "Fri/Mon" shows 6 and 2, and nothing for 9.
        weekly.wDays = new int[]{6, 2, 9};
        WatchIFReceptor.RMData noDays = Qxgv1Jobs.reminder(6, "RUN", 2, true);
        host.watchReminders.addAll(asList(term, weekly, noDays, Qxgv1Jobs.reminder(7, "", 0, false)));

        Activity list = openReminders();
        // Untitled reminders show as "Reminder" plus their number, and the unset one has no option
        // or on/off text.
        assertEquals(asList("GYM | 2026/05/20 | ON", "GYM | Yearly 05/20 | ON", "GYM | Monthly, day 20 | ON",
                "DENTIST | 2026/05/20 - 2026/05/22 | OFF", "Reminder 5 | Fri/Mon | ON", "RUN | No days set | ON",
                "Reminder 7 | Not set"), rowTexts(list));
        // The progress indicator is hidden once the list is loaded.
        assertFalse(list.findViewById(R.id.gvw_activity_progress).isShown());
    }

    @Test
    public void aMissingReminderListShowsNoReminders() {
        host.receptor.execHomeMenuOnTP(WATCH);
        host.receptor.showReminderSetting(hostActivity, WATCH_NAME);
        Activity list = example.follow(hostActivity);
        // The null result arrives before layout; the list must still come up, with no rows.
        host.receptor.onReminderSettingListResults(null);
        layOut(list);
        assertEquals(0, ((ListView) list.findViewById(R.id.list_view)).getCount());
    }

    /** The Intent the reminder list started its detail screen with. */
    private Intent detailIntent;

    /**
     * Taps row 0 and keeps the Intent it started, before follow takes the detail, for returnResult
     * later.
     */
    private Activity openReminderDetail(Activity list) {
        ListView rows = list.findViewById(R.id.list_view);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        detailIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        return example.follow(list);
    }

    @Test
    public void reminderDetailSendsTheReminderOnceTheWatchIsConnected() {
        host.watchReminders.add(Qxgv1Jobs.reminder(1, "", 0, false));
        Activity list = openReminders();
        Activity detail = openReminderDetail(list);
        ((EditText) detail.findViewById(R.id.reminder_title_input)).setText("SHOP\u00e9PING");
        detail.findViewById(R.id.reminder_status).performClick();
        // A picked Saturday is expected to be sent as wDays {7} with notificationSetting 2.
        Qxgv1Jobs.pickWeekdays(example, detail, R.id.week_day_saturday);
        detail.findViewById(R.id.send).performClick();
        ShadowLooper.idleMainLooper();

        WatchIFReceptor.RMData sent = host.watchReminders.get(0);
        // The é typed in the title is expected to be dropped from the sent title, giving SHOPPING.
        assertEquals("SHOPPING", new String(sent.title));
        assertTrue(sent.status);
        assertEquals(2, sent.notificationSetting);
        assertArrayEquals(new int[]{7}, sent.wDays);
        assertTrue(detail.isFinishing());
        // Handing the detail's result back to the list finishes the list too.
        Qxgv1Jobs.returnResult(detail, list, detailIntent);
        assertTrue(list.isFinishing());
    }

    @Test
    public void reminderDetailSendsNothingWhileTheWatchIsNotConnected() {
        host.watchReminders.add(Qxgv1Jobs.reminder(1, "GYM", 0, true));
        // With status 0, send shows "The watch is not connected." and leaves the reminder and the
        // screen as they were.
        host.watchStatus = 0;
        Activity detail = openReminderDetail(openReminders());
        ((EditText) detail.findViewById(R.id.reminder_title_input)).setText("RUN");
        detail.findViewById(R.id.send).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("The watch is not connected.", dialogMessage());
        assertEquals("GYM", new String(host.watchReminders.get(0).title));
        assertFalse(detail.isFinishing());
    }
}
