/*
 * Host-side jobs, each a named HostExample.Job, open the step tracker and setting screens through
 * WatchIFReceptor as the managed app would, tap through them and print what the screens show and
 * what got stored. All seven jobs first call start, which starts a GsquadHost, sets the app clock
 * to APP_TIME in a fixed UTC+9 zone and sends the watch's step logs. dayMap, share and sns then
 * call CoreJobs.collectRoute. Screens started from background threads are waited for with
 * awaitStarted, and the month calendar with shownMonth, before host.follow takes the started
 * activity. Dates are printed with LOCAL, so they read in the app's zone.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.GCardEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SharedStepTrackerModel;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.activity.ActivityDataUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.service.LocationCollectionUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the step tracker and setting screens: the activity calendar, the day's route map, the
 * share image, the shared (SNS) day, and the profile, unit and map display settings. The host
 * sends a week of the watch's step data first, as the managed app does after a sync.
 */
final class StepTrackerScreensJobs {
    /** The app's clock in these jobs: 14 Mar 2025 10:47 in Tokyo (UTC+9). */
    static final Date APP_TIME = new Date(1741916820000L);
    /**
     * Minutes east of UTC, so 540 is 9 hours. The same figure goes to sendAppDate and, times 60000
     * (32,400,000 ms), to the zone of LOCAL.
     */
    static final double APP_ZONE_MINUTES = 540;
    /**
     * A day format in the app's zone; APP_TIME prints as "Fri Mar 14 2025".
     */
    private static final SimpleDateFormat LOCAL = new SimpleDateFormat("EEE MMM d yyyy", Locale.US);

    static {
        // A zone built from UTC with a fixed raw offset and no daylight rules; LOCAL keeps it, and
        // tokyo() reads it back.
        TimeZone tokyo = TimeZone.getTimeZone("UTC");
        tokyo.setRawOffset((int) (APP_ZONE_MINUTES * 60000));
        LOCAL.setTimeZone(tokyo);
    }

    private StepTrackerScreensJobs() {
    }

    /** The app's zone in these jobs. */
    static TimeZone tokyo() {
        return LOCAL.getTimeZone();
    }

    /**
     * Registers the seven jobs under their names; each takes the HostExample and may throw.
     */
    static void addTo(Map<String, HostExample.Job> jobs) {
        jobs.put("calendar", StepTrackerScreensJobs::calendar);
        jobs.put("day-map", StepTrackerScreensJobs::dayMap);
        jobs.put("share", StepTrackerScreensJobs::share);
        jobs.put("sns", StepTrackerScreensJobs::sns);
        jobs.put("profile", StepTrackerScreensJobs::profile);
        jobs.put("unit", StepTrackerScreensJobs::unit);
        jobs.put("map-setting", StepTrackerScreensJobs::mapSetting);
    }

    /**
     * Every receptor call in these jobs goes through getInstance here.
     */
    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    // ------------------------------------------------------------------------------- jobs

    /** The month calendar: rings per day, the best day crowned, a day's totals, the day handed back. */
    static void calendar(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        // start sends the week of step data before the calendar opens, so the month has figures to
        // show.
        start(activity);
        api().showActivityCalendarData(activity, GsquadHost.WATCH, APP_TIME);
        Activity screen = host.follow(activity);
        // A worker fills the month page, so this waits until it is filled.
        View month = shownMonth(screen);
        printMonth(month);
        host.show("calendar", screen);

        // Tapping the crowned day fills the month page's detail fields with that day's steps,
        // percent and calories.
        View best = crownedDay(month);
        best.performClick();
        System.out.println("tap " + text(best, R.id.stw_view_calendar_day_name) + ": "
                + text(month, R.id.stw_view_calendar_detail_step_count) + " steps, "
                + text(month, R.id.stw_view_calendar_detail_step_count_percent) + ", "
                + text(month, R.id.stw_view_calendar_detail_calorie_consumed) + " kcal, best label "
                + visible(month.findViewById(R.id.stw_view_calendar_month_best_label)));
        host.show("calendar-day", screen);

        // Back then next returns to the first month. The page is looked up again after the turn,
        // because a different page is shown.
        screen.findViewById(R.id.stw_calendar_month_back).performClick();
        System.out.println("month back: " + text(shownMonth(screen), R.id.stw_view_calendar_year_month));
        screen.findViewById(R.id.stw_calendar_month_next).performClick();
        month = shownMonth(screen);
        System.out.println("month next: " + text(month, R.id.stw_view_calendar_year_month));

        crownedDay(month).performClick();
        // With the crowned day selected, the detail button hands the day back; the host reads it
        // with getSelectedStepTrackerDate, printed in the app's zone.
        month.findViewById(R.id.stw_calendar_detail_button).performClick();
        System.out.println("detail button: calendar finishing " + screen.isFinishing());
        System.out.println("host reads getSelectedStepTrackerDate: "
                + LOCAL.format(api().getSelectedStepTrackerDate(GsquadHost.WATCH)));
    }

    /** The day's route on the map: ArcGIS for Japan, AMap for China; nothing while location is off. */
    static void dayMap(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        // The GsquadHost from start is kept, and its countryCode is changed on each pass.
        GsquadHost watch = start(activity);
        CoreJobs.collectRoute(activity, watch);
        // JP and CN each open the map for APP_TIME's day; printMap shows which map view each one
        // uses.
        for (String country : new String[]{"JP", "CN"}) {
            watch.countryCode = country;
            api().showStepTrackerMap(activity, GsquadHost.WATCH, APP_TIME);
            // The screen is started from another thread, so the job waits for the start before
            // following.
            Activity screen = host.follow(awaitStarted(activity));
            printMap(screen);
            host.show("day-map-" + country, screen);
        }
        // With location off, no screen is expected; the half-second sleep gives a background start
        // time to happen before the peek.
        LocationDataSource.setEnableLocation(false);
        api().showStepTrackerMap(activity, GsquadHost.WATCH, APP_TIME);
        Thread.sleep(500);
        System.out.println("location off: a screen started " + (shadowOf(activity).peekNextStartedActivity() != null));
    }

    /** The share image: the guide the first time, background and style, then the share screen and its chooser. */
    static void share(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = start(activity);
        CoreJobs.collectRoute(activity, watch);
        api().showStepTrackerShare(activity, GsquadHost.WATCH, APP_TIME);
        // The create screen is started from another thread, and the create screen starts the guide
        // on top of itself.
        Activity create = host.follow(awaitStarted(activity));
        Activity guide = host.follow(create);
        host.show("share-guide", guide);
        // After this tap, the job prints whether the guide is finishing.
        guide.findViewById(R.id.stw_fragment_guide_dialog_action_next_through).performClick();
        System.out.println("guide: don't show again -> finishing " + guide.isFinishing());

        host.show("share", create);
        // the window gets the focus once it is laid out, as on the phone
        create.onWindowFocusChanged(true);
        View list = create.findViewById(R.id.stw_fragment_share_image_list);
        ((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.stw_view_share_list_item_3).performClick();
        // In the second row of the image list item 3 is tapped, then tap_more picks the next
        // style.
        create.findViewById(R.id.stw_fragment_share_action_tap_more).performClick();
        System.out.println("picked background 7 and the next style");
        host.show("share-style", create);
        // The job waits 1.1 s before a tap that leaves the screen, as it does again in profile and
        // unit.
        Thread.sleep(1100);
        create.findViewById(R.id.stw_fragment_share_menu_next).performClick();
        Activity share = host.follow(create);
        host.show("share-send", share);
        Thread.sleep(1100);
        // The Instagram button starts a chooser. Its EXTRA_INTENT holds the send Intent, whose
        // action, type and stream are printed.
        share.findViewById(R.id.stw_fragment_share_instagram).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("chooser: " + chooser.getAction() + " of " + send.getAction() + " " + send.getType()
                + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
        // listFiles gives null when the steptracker cache folder does not exist, printed as
        // nothing; otherwise the first file's name and size are printed, with the G-card row count
        // from Realm.
        File[] saved = new File(share.getCacheDir(), "steptracker").listFiles();
        System.out.println("saved: " + (saved == null ? "nothing" : saved[0].getName() + " " + saved[0].length() + " bytes")
                + ", G-card rows " + count(GCardEntity.class));
    }

    /** A day shared as the share side makes it comes in an Intent; decoded, and its route shown. */
    static void sns(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = start(activity);
        CoreJobs.collectRoute(activity, watch);
        // The calendar uses the app's zone, so YEAR, MONTH and DAY_OF_MONTH are the app's date,
        // with MONTH counted from 0 as Calendar gives it.
        Calendar day = Calendar.getInstance(LOCAL.getTimeZone());
        day.setTime(APP_TIME);
        // The day model is built from the stored data, wrapped in SharedStepTrackerModel and
        // turned into JSON by Gson.
        String json = new Gson().toJson(new SharedStepTrackerModel(ActivityDataUseCase.getActivityDayModel(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))));
        // Only the first 120 characters are printed.
        System.out.println("shared JSON: " + json.substring(0, 120) + "...");

        // The JSON goes under the "data" extra of a VIEW Intent.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("data", json);
        decode(activity, intent);
        // The map opens only after decode has returned.
        api().showSNSStepTrackerMap(activity);
        Activity screen = host.follow(awaitStarted(activity));
        printMap(screen);
        host.show("sns", screen);

        // Decoding text that is not JSON prints the errcode and "no data" for a bad share.
        decode(activity, new Intent(Intent.ACTION_VIEW).putExtra("data", "{not json"));
    }

    /** Profile: pickers, save, send to the watch through the host; the connect guide when not connected. */
    static void profile(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = start(activity);
        api().showProfileSetting(activity, GsquadHost.WATCH);
        FragmentActivity screen = (FragmentActivity) host.follow(activity);
        host.show("profile", screen);

        // Each picker opens over the profile, and back closes it before the next picker is opened.
        screen.findViewById(R.id.stw_fragment_profile_settings_height).performClick();
        ShadowLooper.idleMainLooper();
        // The integer roller moves down two rows and the decimal roller down five.
        roll(screen.findViewById(R.id.stw_vertical_roll_selection_integer), 2);
        roll(screen.findViewById(R.id.stw_vertical_roll_selection_decimal), 5);
        host.show("profile-height", screen);
        screen.onBackPressed();
        Thread.sleep(1100);
        // DatePicker months count from 0, so updateDate(1988, 6, 21) is 21 July 1988.
        screen.findViewById(R.id.stw_fragment_profile_settings_birthday).performClick();
        ShadowLooper.idleMainLooper();
        ((DatePicker) screen.findViewById(R.id.stw_fragment_birthday_select_date_picker)).updateDate(1988, 6, 21);
        screen.onBackPressed();
        Thread.sleep(1100);
        screen.findViewById(R.id.stw_fragment_profile_settings_target_steps).performClick();
        ShadowLooper.idleMainLooper();
        roll(screen.findViewById(R.id.stw_vertical_roll_selection_steps), 2);
        screen.onBackPressed();
        screen.findViewById(R.id.stw_fragment_profile_settings_gender_male).performClick();
        printProfileScreen(screen);

        Thread.sleep(1100);
        View send = screen.findViewById(R.id.stw_fragment_profile_settings_action_send);
        // The send button's selected state is printed while the watch is connected.
        System.out.println("send button selected (watch connected): " + send.isSelected());
        send.performClick();
        // Send opens a transfer screen. Its result, and the profile the watch got through
        // GsquadHost, are printed.
        Activity transfer = host.follow(screen);
        Intent result = shadowOf(transfer).getResultIntent();
        System.out.println("watch got height " + watch.sentProfile.height + " cm, weight " + watch.sentProfile.weight
                + " kg, goal " + watch.sentProfile.goalStep + " steps");
        // Robolectric does not pass a result between activities by itself, so the transfer's code
        // and Intent are fed to the profile screen by hand, against the request it started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(transfer).getResultCode(), result);
        ShadowLooper.idleMainLooper();
        // The dialog is the one the profile screen shows after that result.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        host.show("profile-sent", screen);
        printStoredProfile();

        // Status 0 reports the watch as not connected, and the next send opens the connect guide
        // instead of the transfer screen.
        api().onWatchStatus(0, GsquadHost.WATCH, activity);
        ShadowLooper.idleMainLooper();
        Thread.sleep(1100);
        screen.findViewById(R.id.stw_fragment_profile_settings_action_send).performClick();
        Activity connectGuide = host.follow(screen);
        host.show("profile-connect-guide", connectGuide);
    }

    /** Units chosen on board, then the profile in the new units; both stored. */
    static void unit(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        start(activity);
        printStoredProfile();
        api().showUnitSetting(activity, GsquadHost.WATCH);
        Activity screen = host.follow(activity);
        // Miles, pounds and feet are picked before next, which opens the profile in those units.
        screen.findViewById(R.id.stw_fragment_unit_settings_measure_mi).performClick();
        screen.findViewById(R.id.stw_fragment_unit_settings_weight_lb).performClick();
        screen.findViewById(R.id.stw_fragment_unit_settings_height_ft).performClick();
        host.show("unit", screen);
        screen.findViewById(R.id.stw_fragment_unit_settings_action_next).performClick();
        Activity profile = host.follow(screen);
        host.show("unit-profile", profile);
        printProfileScreen(profile);
        Thread.sleep(1100);
        profile.findViewById(R.id.stw_fragment_profile_settings_action_save).performClick();
        // The profile's result code is passed back with no data; the unit screen then prints
        // whether it is finishing and with what result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(profile).getResultCode(), null);
        System.out.println("profile saved -> unit screen finishing " + screen.isFinishing()
                + " with result " + (shadowOf(screen).getResultCode() == Activity.RESULT_OK ? "OK" : "CANCELED"));
        // The stored profile is printed both before and after, so the change shows.
        printStoredProfile();
    }

    /** The location switch, its permission request, and the stored flag the day map follows. */
    static void mapSetting(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        start(activity);
        System.out.println("location setting at start: " + LocationDataSource.isEnableLocation());
        api().showDisplayMapSetting(activity, GsquadHost.WATCH);
        Activity screen = host.follow(activity);
        host.show("map-setting", screen);
        ((TextView) screen.findViewById(R.id.sqw_fragment_display_map_settings_location_on_off_checkbox)).performClick();
        // Switching on asks for permissions; the stored flag is printed before and after the
        // grant.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // This call takes the permission dialog off the screen's started queue.
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        System.out.println("switch on: permissions asked " + String.join(", ", asked) + "; stored "
                + LocationDataSource.isEnableLocation());
        // The application grants the asked permissions, then request 501 is delivered with two
        // results, each 0, which is PackageManager.PERMISSION_GRANTED.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(501, asked, new int[]{0, 0});
        System.out.println("granted: stored " + LocationDataSource.isEnableLocation());
        host.show("map-setting-on", screen);
        api().showStepTrackerMap(activity, GsquadHost.WATCH, APP_TIME);
        // With the flag on, the day map opens, and the opened screen's class name is printed.
        System.out.println("day map now opens: " + host.follow(awaitStarted(activity)).getClass().getSimpleName());
    }

    // ------------------------------------------------------------------------------- helpers

    /**
     * The host starts the module, sets the app time and sends the watch's step logs: today's half
     * hours up to 10:30 and the six days before, newest first.
     */
    static GsquadHost start(Activity activity) {
        // The host is started before the app date and logs are sent.
        GsquadHost watch = new GsquadHost(activity).start();
        api().sendAppDate(APP_TIME, APP_ZONE_MINUTES);
        List<WatchIFReceptor.ExerciseHourLog> hours = new ArrayList<>();
        // 20 logs, one per half hour. step0 cycles 40, 70, 100, 130, 160. step1 is 300 on every
        // third log (i = 0, 3, 6…) and 120 otherwise, and step2 is 250 on every fourth (i = 0, 4,
        // 8…) and 0 otherwise. For i = 0 that gives 40, 300, 250 and 900 steps.
        for (int i = 0; i < 20; i++) {
            WatchIFReceptor.ExerciseHourLog log = new WatchIFReceptor.ExerciseHourLog();
            log.step0 = 40 + (i % 5) * 30;
            log.step1 = i % 3 == 0 ? 300 : 120;
            log.step2 = i % 4 == 0 ? 250 : 0;
            // a fast walk from 9:30
            log.step3 = i <= 1 ? 900 : 0;
            // exercise grows by 40 per log, from 900 at i = 0 to 1660 at i = 19.
            log.exercise = 900 + i * 40;
            hours.add(log);
        }
        List<WatchIFReceptor.ExerciseDailyLog> days = new ArrayList<>();
        // Six days in the order given; exercise is six times the steps, so 8420 steps gives 50520.
        for (long steps : new long[]{8420, 12650, 4310, 15210, 9980, 700}) {
            WatchIFReceptor.ExerciseDailyLog log = new WatchIFReceptor.ExerciseDailyLog();
            log.stepDaily = steps;
            log.exerciseDaily = steps * 6;
            days.add(log);
        }
        // Both lists go to the receptor in one call, tagged with the watch.
        api().sendStepTrackerDataResults(hours, days, GsquadHost.WATCH, activity);
        System.out.println("host sent 20 half hours of today (a fast walk from 9:30) and 6 days: 8420, 12650, 4310, 15210, 9980, 700 steps");
        return watch;
    }

    /** A walk of that day from 9:17 (app time): seconds, latitude, longitude. */
    private static final double[][] WALK = {{0, 35.6812, 139.7671}, {300, 35.6840, 139.7700}, {600, 35.6880, 139.7690},
            {900, 35.6905, 139.7630}, {1200, 35.6890, 139.7580}, {1500, 35.6850, 139.7600}};

    /** The walk stored as the location collector stores it (tests: the collector is one per process). */
    static void storeRoute() {
        // Location is switched on first, because the day map shows nothing while it is off.
        LocationDataSource.setEnableLocation(true);
        for (double[] fix : WALK) {
            // Fixes start 90 minutes before APP_TIME (9:17 app time) and move on by their seconds
            // column. The six fixes are 5 minutes apart, up to 9:42.
            LocationCollectionUseCase.addLocationData(new Date(APP_TIME.getTime() - 90 * 60 * 1000L
                    + (long) fix[0] * 1000L), fix[1], fix[2], 40);
        }
    }

    /** Screens started from the country lookup's thread: waits for the start. */
    static Activity awaitStarted(Activity activity) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, about 5 s in all, and returns the activity whether
        // or not a start was seen.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
        }
        return activity;
    }

    /** The month page the calendar shows, once its worker has filled it. */
    static View shownMonth(Activity screen) throws InterruptedException {
        // The month pages are child fragments of the fragment tagged "main_fragment".
        Fragment main = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("main_fragment");
        // Up to 100 rounds, 50 ms apart. Each round idles the main looper so the worker's posted
        // results land, then takes the page that has its menu visible, has a view and shows a
        // month step total.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment page : main.getChildFragmentManager().getFragments()) {
                if (page.isMenuVisible() && page.getView() != null
                        && text(page.getView(), R.id.sqw_view_calendar_month_steps).length() > 0) {
                    return page.getView();
                }
            }
            Thread.sleep(50);
        }
        throw new IllegalStateException("the month was not filled");
    }

    private static void printMonth(View month) {
        System.out.println("month " + text(month, R.id.stw_view_calendar_year_month) + ": "
                + text(month, R.id.sqw_view_calendar_month_steps) + " steps, "
                + text(month, R.id.sqw_view_calendar_month_calorie) + " kcal");
    }

    /** The first day cell of the month page that wears the crown. */
    static View crownedDay(View month) {
        // Scans the 6 by 7 grid row by row. Each cell id is built from its row and column, so row
        // 2, column 5 gives stw_view_calendar_month_day_25.
        for (int row = 1; row <= 6; row++) {
            for (int col = 1; col <= 7; col++) {
                int id = month.getResources().getIdentifier("stw_view_calendar_month_day_" + row + col, "id",
                        month.getContext().getPackageName());
                View cell = month.findViewById(id);
                // A cell counts only if its day name is also enabled.
                if (cell.findViewById(R.id.stw_view_calendar_crown).getVisibility() == View.VISIBLE
                        && cell.findViewById(R.id.stw_view_calendar_day_name).isEnabled()) {
                    return cell;
                }
            }
        }
        throw new IllegalStateException("no crowned day");
    }

    private static void printMap(Activity screen) {
        // The map view is the first child of the deploy map layout.
        View map = ((android.view.ViewGroup) screen.findViewById(R.id.stw_activity_detail_deploy_map_layout)).getChildAt(0);
        String shown = map.getClass().getName();
        // For an ArcGIS MapView the graphics of all overlays are summed; any other map prints only
        // its class name.
        if (map instanceof MapView) {
            int graphics = 0;
            for (GraphicsOverlay overlay : ((MapView) map).getGraphicsOverlays()) {
                graphics += overlay.getGraphics().size();
            }
            shown += " with " + graphics + " graphics (route segments and 2 pins)";
        }
        System.out.println("map: " + shown + ", placeholder shown "
                + visible(screen.findViewById(R.id.stw_activity_detail_deploy_map_no_image)));
    }

    private static void decode(Activity activity, Intent intent) throws InterruptedException {
        // The callback may come from another thread, and the latch lets the job wait for it.
        CountDownLatch done = new CountDownLatch(1);
        api().decodeSNSData(activity, intent, new WatchIFReceptor.EXTGSquadSNSStepTrackerDateDataObserver() {
            @Override
            public void snsStepTrackerDecodeData(int errcode, WatchIFReceptor.StepTrackerDailyData data) {
                System.out.println("decodeSNSData -> errcode " + errcode + (data == null ? ", no data" : ", "
                        + LOCAL.format(data.day) + ": " + data.stepCount + " steps of " + data.targetSteps + ", "
                        + Math.round(data.calorie) + " kcal, " + data.hourDataList.size() + " hours, "
                        + data.listLocation.size() + " route points"));
                done.countDown();
            }
        });
        // Waits at most 10 s; if no callback comes by then, the job goes on with nothing printed.
        done.await(10, TimeUnit.SECONDS);
    }

    /** Scrolls a roller down by rows and lets it settle, as a finger would. */
    private static void roll(RecyclerView roller, int rows) {
        // The scroll distance is the first shown row's height times rows, so 2 rows of 120 pixels
        // scroll 240 pixels.
        roller.smoothScrollBy(0, roller.getChildAt(0).getHeight() * rows);
        // Idles twice, 2 s each, so the work the first pass posts also runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static void printProfileScreen(Activity screen) {
        System.out.println("profile screen: height " + text(screen, R.id.stw_fragment_profile_settings_height_value)
                + " " + text(screen, R.id.stw_fragment_profile_settings_height_unit)
                + ", weight " + text(screen, R.id.stw_fragment_profile_settings_weight_value)
                + " " + text(screen, R.id.stw_fragment_profile_settings_weight_unit)
                + ", birthday " + text(screen, R.id.stw_fragment_profile_settings_birthday_value)
                + ", target " + text(screen, R.id.stw_fragment_profile_settings_target_steps_value)
                + ", male " + screen.findViewById(R.id.stw_fragment_profile_settings_gender_male).isSelected());
    }

    private static void printStoredProfile() {
        // These values come from the stored settings, not the screen, to show what was saved.
        ProfileEntity p = ProfileSettingUseCase.getProfileData();
        System.out.println("stored: units " + ProfileSettingUseCase.getUnitData().getMeasure() + "/"
                + ProfileSettingUseCase.getUnitData().getWeight() + "/" + ProfileSettingUseCase.getUnitData().getHeight()
                + ", height " + p.getHeight() + ", weight " + p.getWeight() + ", birthday " + p.getBirthday()
                + ", gender " + p.getGender() + ", target " + p.getTargetSteps());
    }

    static String text(Object root, int id) {
        // The root may be an Activity or a View, and the view found must be a TextView.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static long count(Class<? extends io.realm.RealmObject> clazz) {
        // try-with-resources closes the Realm instance after counting.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(clazz).count();
        }
    }
}
