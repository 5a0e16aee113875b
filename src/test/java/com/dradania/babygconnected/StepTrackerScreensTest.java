/*
 * Drives the step tracker and setting screens end to end under Robolectric, calling the
 * WatchIFReceptor singleton the way the host app would and reaching each started screen through
 * the HostExample fixture. Every test shares one setup that builds a host activity and a
 * GsquadHost watch stub. Tests change fields on that stub, such as countryCode or the watch
 * status, to steer the screens, and they read back what was sent to the watch. Screen tests click
 * views and read texts by resource id, while the rule tests call presenter statics directly with
 * worked numbers. Stored state in LocationDataSource and ProfileSettingUseCase is read back to
 * check what a screen saved.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.MapView;
import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.ProfileDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.domain.model.ShareCourseModel;
import com.dradania.babygconnected.ext.gsquad.domain.model.SharedStepTrackerModel;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.activity.ActivityDataUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.TargetStepsSelectPresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.UnitSettingPresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create.ShareCoursePresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.activity.ActivityDetailDeployMapActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.ProfileSettingsConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.SettingsItemSelectListener;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile.ProfileSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.dialog.ShareGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.share.ShareActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.dradania.babygconnected.StepTrackerScreensJobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The step tracker and setting screens as the host starts them through WatchIFReceptor
 * (activity calendar, day map, share image, shared day, profile, units, map display), and the
 * rules they rest on. Each test starts from libraryInitialize with a week of step data
 * (StepTrackerScreensJobs.start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StepTrackerScreensTest {
    /**
     * Fixture that supplies the host activity and, through follow, the screen that the given
     * activity started next.
     */
    private HostExample mHost;
    private Activity mActivity;
    /**
     * Watch stub from the setup job: tests set countryCode or the watch status to simulate a
     * Chinese region or a disconnected watch, and read sentProfile to see what reached the watch.
     */
    private GsquadHost mWatch;

    @Before
    public void setUp() throws InterruptedException {
        mHost = new HostExample();
        mActivity = mHost.hostActivity();
        // Must run before any api() call, since it readies the library with the week of step data
        // the assertions count on.
        mWatch = StepTrackerScreensJobs.start(mActivity);
        // taps are ignored for a second after the last screen change, also one of an earlier test
        while (LockUtil.isLocked()) {
            // Polls in 50 ms steps rather than sleeping a fixed time, because the lock may still
            // be held from the previous test's last screen change.
            Thread.sleep(50);
        }
    }

    /**
     * Every entry point goes through this one instance, so state set by one call, such as the
     * selected date or decoded SNS data, is seen by later calls.
     */
    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    // ------------------------------------------------------------------------------- jobs

    @Test
    public void calendarCrownsTheBestDayAndHandsThePickedDayToTheHost() throws Exception {
        // The calendar opens on the month that holds APP_TIME.
        api().showActivityCalendarData(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        Activity screen = mHost.follow(mActivity);
        View month = StepTrackerScreensJobs.shownMonth(screen);
        assertEquals("Mar.2025", text(month, R.id.stw_view_calendar_year_month));

        // crownedDay finds the day marked as the month's best, which is the 10th in the stored
        // week.
        View best = StepTrackerScreensJobs.crownedDay(month);
        assertEquals("10", text(best, R.id.stw_view_calendar_day_name));
        best.performClick();
        // 15,210 steps at 152% means a 10,000-step target: 15210 / 10000 = 1.521, which is shown
        // as a whole percent.
        assertEquals("15,210", text(month, R.id.stw_view_calendar_detail_step_count));
        assertEquals("steps (152% of target)", text(month, R.id.stw_view_calendar_detail_step_count_percent));
        assertEquals(View.VISIBLE, month.findViewById(R.id.stw_view_calendar_month_best_label).getVisibility());

        // The detail button closes the calendar and records the tapped day as the host's selected
        // date, which is read back in Tokyo time so the day of the month matches the calendar.
        month.findViewById(R.id.stw_calendar_detail_button).performClick();
        assertTrue(screen.isFinishing());
        Calendar picked = Calendar.getInstance(StepTrackerScreensJobs.tokyo());
        picked.setTime(api().getSelectedStepTrackerDate(GsquadHost.WATCH));
        assertEquals(10, picked.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void calendarPagingStopsAtJanuary2000AndDecember2099() throws Exception {
        Calendar jan2000 = Calendar.getInstance(StepTrackerScreensJobs.tokyo());
        jan2000.set(2000, Calendar.JANUARY, 15);
        api().showActivityCalendarData(mActivity, GsquadHost.WATCH, jan2000.getTime());
        Activity screen = mHost.follow(mActivity);
        View back = screen.findViewById(R.id.stw_calendar_month_back);
        View next = screen.findViewById(R.id.stw_calendar_month_next);
        assertEquals("Jan.2000", text(StepTrackerScreensJobs.shownMonth(screen), R.id.stw_view_calendar_year_month));
        // An alpha of 0.45 marks the back arrow as disabled at the first month, and the click that
        // follows must leave January 2000 in place.
        assertEquals(0.45f, back.getAlpha(), 0.001f);
        back.performClick();
        assertEquals("Jan.2000", text(StepTrackerScreensJobs.shownMonth(screen), R.id.stw_view_calendar_year_month));

        // A long click on next jumps straight to the last month instead of paging once, after
        // which next is dimmed and back is enabled again.
        next.performLongClick();
        assertEquals("Dec.2099", text(StepTrackerScreensJobs.shownMonth(screen), R.id.stw_view_calendar_year_month));
        assertEquals(0.45f, next.getAlpha(), 0.001f);
        assertEquals(1.0f, back.getAlpha(), 0.001f);
    }

    @Test
    public void dayMapDrawsTheRouteOnArcGisOrAMapAndOpensOnlyWithLocationOn() throws Exception {
        // Saves GPS fixes for the stored day so the map has a route to draw.
        StepTrackerScreensJobs.storeRoute();
        api().showStepTrackerMap(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        // awaitStarted is used because the map screen is started asynchronously, unlike the
        // calendar.
        Activity screen = mHost.follow(StepTrackerScreensJobs.awaitStarted(mActivity));
        View map = mapOf(screen);
        assertTrue(map instanceof com.esri.arcgisruntime.mapping.view.MapView);
        List<Graphic> graphics = new ArrayList<>();
        // Graphics from all overlays are gathered in order so that indices can be checked across
        // overlays.
        for (GraphicsOverlay overlay : ((com.esri.arcgisruntime.mapping.view.MapView) map).getGraphicsOverlays()) {
            graphics.addAll(overlay.getGraphics());
        }
        // 6 fixes: 5 segments, then the start and end pins
        assertEquals(7, graphics.size());
        // Indices 0 to 4 are the segments, so index 4 is the last polyline and index 5 is the
        // first pin.
        assertTrue(graphics.get(4).getGeometry() instanceof Polyline);
        assertTrue(graphics.get(5).getGeometry() instanceof Point);
        assertEquals(View.GONE, screen.findViewById(R.id.stw_activity_detail_deploy_map_no_image).getVisibility());

        // With the country code set to CN, the same call builds the AMap view instead of the
        // ArcGIS one.
        mWatch.countryCode = "CN";
        api().showStepTrackerMap(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        assertTrue(mapOf(mHost.follow(StepTrackerScreensJobs.awaitStarted(mActivity))) instanceof MapView);

        // With location off the call starts nothing; the sleep gives an asynchronous start time to
        // happen before the test checks that none did.
        LocationDataSource.setEnableLocation(false);
        api().showStepTrackerMap(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        Thread.sleep(300);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void shareShowsTheGuideOnceThenSavesTheImageAndOffersTheChooser() throws Exception {
        StepTrackerScreensJobs.storeRoute();
        // The first share opens the create screen, which in turn opens the guide; closing the
        // guide with next-through keeps it from opening again.
        api().showStepTrackerShare(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        Activity create = mHost.follow(StepTrackerScreensJobs.awaitStarted(mActivity));
        Activity guide = mHost.follow(create);
        assertTrue(guide instanceof ShareGuideDialogActivity);
        guide.findViewById(R.id.stw_fragment_guide_dialog_action_next_through).performClick();

        api().showStepTrackerShare(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        create = mHost.follow(StepTrackerScreensJobs.awaitStarted(mActivity));
        assertNull("no guide the second time", shadowOf(create).getNextStartedActivity());
        // Layout and window focus let the screen measure the preview before the drag.
        HostExample.layout(create);
        create.onWindowFocusChanged(true);
        // dragging the tabs up hides the preview for a longer picture list; back brings it back
        View preview = create.findViewById(R.id.stw_fragment_share_preview_area);
        View tabs = create.findViewById(R.id.stw_fragment_share_tab_center);
        // Each pair is an action and a y position at x = 4: down at 20, moves to 0, -10 and -600,
        // then up at -600, a drag of 620 px up the tabs.
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_MOVE, -10}, {MotionEvent.ACTION_MOVE, -600}, {MotionEvent.ACTION_UP, -600}}) {
            tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) touch[0], 4, touch[1], 0));
        }
        // The preview hides over drawn animation steps, not at once, so frames are run before
        // checking.
        frames(create);
        assertEquals(View.GONE, preview.getVisibility());
        // Back first brings the preview back to 720 px instead of finishing the screen.
        create.onBackPressed();
        frames(create);
        assertFalse(create.isFinishing());
        assertEquals(720, preview.getHeight());
        assertEquals("Next", text(create, R.id.stw_fragment_share_menu_next));
        // Waits past the one-second tap lock left by the last screen change, so the Next tap is
        // not dropped.
        Thread.sleep(1100);
        create.findViewById(R.id.stw_fragment_share_menu_next).performClick();
        Activity share = mHost.follow(create);
        assertTrue(share instanceof ShareActivity);
        // The share screen gets the day as JSON in the "data" extra, with the measure date of
        // March 14 and the six stored fixes.
        SharedStepTrackerModel model = new Gson().fromJson(share.getIntent().getStringExtra("data"), SharedStepTrackerModel.class);
        assertEquals("Mar.14,2025(FRI)", model.getMeasureDate());
        assertEquals(6, model.getLocationList().size());

        Thread.sleep(1100);
        // A share target starts a chooser that wraps ACTION_SEND with the image as its stream, and
        // exactly one image file is left under the cache's steptracker folder.
        share.findViewById(R.id.stw_fragment_share_instagram).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, new File(share.getCacheDir(), "steptracker").listFiles().length);
    }

    @Test
    public void shareOpensNothingInChina() throws Exception {
        // In the CN region sharing starts nothing, even the create screen.
        mWatch.countryCode = "CN";
        api().showStepTrackerShare(mActivity, GsquadHost.WATCH, StepTrackerScreensJobs.APP_TIME);
        Thread.sleep(300);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void snsDecodesTheSharedDayAndShowsItsRoute() throws Exception {
        StepTrackerScreensJobs.storeRoute();
        // Encodes the stored day the same way the share screen does, then feeds it back through
        // decodeSNSData.
        String json = new Gson().toJson(new SharedStepTrackerModel(ActivityDataUseCase.getActivityDayModel(2025, 2, 14)));
        WatchIFReceptor.StepTrackerDailyData[] got = new WatchIFReceptor.StepTrackerDailyData[1];
        // A zero error code means success, and the callback hands back the day's 8,710 steps and
        // six fixes.
        assertEquals(0, decode(new Intent(Intent.ACTION_VIEW).putExtra("data", json), got));
        assertEquals(8710, got[0].stepCount);
        assertEquals(6, got[0].listLocation.size());

        // The SNS map shows the day from the last successful decode and carries the sns extra.
        api().showSNSStepTrackerMap(mActivity);
        Activity screen = mHost.follow(StepTrackerScreensJobs.awaitStarted(mActivity));
        assertTrue(screen.getIntent().getBooleanExtra("sns", false));
        assertEquals(2, ((com.esri.arcgisruntime.mapping.view.MapView) mapOf(screen)).getGraphicsOverlays().size());

        // Malformed JSON gives a non-zero code and null data, and after that the SNS map opens
        // nothing.
        assertTrue(decode(new Intent(Intent.ACTION_VIEW).putExtra("data", "{not json"), got) != 0);
        assertNull(got[0]);
        api().showSNSStepTrackerMap(mActivity);
        Thread.sleep(300);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void profileIsSavedAndSentToTheWatchOrGuidesWhenNotConnected() throws Exception {
        api().showProfileSetting(mActivity, GsquadHost.WATCH);
        FragmentActivity screen = (FragmentActivity) mHost.follow(mActivity);
        // Height opens the roller fragment; idling the main looper lets the fragment transaction
        // commit before the check.
        screen.findViewById(R.id.stw_fragment_profile_settings_height).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.findViewById(R.id.stw_vertical_roll_selection_integer).isShown());
        // what the rollers and the date picker hand on
        SettingsItemSelectListener picked = (SettingsItemSelectListener) screen;
        // Height arrives as an integer part 172 and a decimal part 5, which the screen shows as
        // 172.5.
        picked.selectHeight(new SettingSelectData("172", "172"), new SettingSelectData("5", "5"));
        picked.selectBirthday(new Date(585964800000L));
        picked.selectTargetStepCount(12000);
        // Back closes the roller fragment but keeps the picked values.
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(screen.findViewById(R.id.stw_vertical_roll_selection_integer));
        assertEquals("172.5", text(screen, R.id.stw_fragment_profile_settings_height_value));

        Thread.sleep(1100);
        View send = screen.findViewById(R.id.stw_fragment_profile_settings_action_send);
        // The send button is selected only while the watch reports connected.
        assertTrue("connected", send.isSelected());
        send.performClick();
        Activity transfer = mHost.follow(screen);
        assertTrue(transfer instanceof TransferActivity);
        // The watch receives the height as a whole number, 172.5 rounded to 173, along with the
        // 12,000-step goal.
        assertEquals(173, mWatch.sentProfile.height);
        assertEquals(12000, mWatch.sentProfile.goalStep);
        // Hands the transfer screen's result back to the profile screen; the stored profile is
        // checked only after that result has arrived.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        ProfileEntity stored = ProfileSettingUseCase.getProfileData();
        assertEquals("172.5", stored.getHeight());
        assertEquals("1988/07/27", stored.getBirthday());
        assertEquals(Integer.valueOf(12000), stored.getTargetSteps());

        // Status 0 reports the watch as disconnected, after which send opens the connect guide
        // instead of a transfer.
        api().onWatchStatus(0, GsquadHost.WATCH, mActivity);
        ShadowLooper.idleMainLooper();
        Thread.sleep(1100);
        send.performClick();
        assertTrue(mHost.follow(screen) instanceof ProfileSettingsConnectGuideDialogActivity);
    }

    @Test
    public void unitsChosenOnBoardConvertTheProfileAndLeadToIt() throws Exception {
        api().showUnitSetting(mActivity, GsquadHost.WATCH);
        Activity screen = mHost.follow(mActivity);
        // Stones and feet are chosen; next then opens the profile with the unit button hidden, the
        // weight converted to 7.9 st and the height shown in feet and inches.
        screen.findViewById(R.id.stw_fragment_unit_settings_weight_st).performClick();
        screen.findViewById(R.id.stw_fragment_unit_settings_height_ft).performClick();
        screen.findViewById(R.id.stw_fragment_unit_settings_action_next).performClick();

        Activity profile = mHost.follow(screen);
        assertTrue(profile instanceof ProfileSettingsActivity);
        assertEquals(View.GONE, profile.findViewById(R.id.stw_fragment_profile_settings_action_unit).getVisibility());
        assertEquals("5'3\"", text(profile, R.id.stw_fragment_profile_settings_height_value));
        UnitEntity unit = ProfileSettingUseCase.getUnitData();
        assertEquals(ProfileDataSource.UNIT_ST, unit.getWeight());
        assertEquals(ProfileDataSource.UNIT_FT, unit.getHeight());
        assertEquals("7.9", ProfileSettingUseCase.getProfileData().getWeight());
    }

    @Test
    public void mapSettingAsksForLocationAndStoresTheSwitch() throws Exception {
        api().showDisplayMapSetting(mActivity, GsquadHost.WATCH);
        Activity screen = mHost.follow(mActivity);
        // Turning location on asks for permissions first and leaves the setting off until they are
        // granted.
        View toggle = screen.findViewById(R.id.sqw_fragment_display_map_settings_location_on_off_checkbox);
        toggle.performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertFalse(LocationDataSource.isEnableLocation());

        shadowOf(mActivity.getApplication()).grantPermissions(asked);
        // 501 is the request code this screen handles; 0 in both results is PERMISSION_GRANTED,
        // which turns the setting on.
        screen.onRequestPermissionsResult(501, asked, new int[]{0, 0});
        assertTrue(LocationDataSource.isEnableLocation());
        // Turning location off needs no permission and stores false at once.
        toggle.performClick();
        assertFalse(LocationDataSource.isEnableLocation());
    }

    // ------------------------------------------------------------------------------- rules

    @Test
    public void coursePlotFitsTheRouteInsideTheViewKeepingItsShape() {
        List<WatchIFReceptor.LocationData> course = Arrays.asList(
                point(35.0, 139.0, 1), point(35.0, 139.01, 3), point(35.02, 139.01, 4));
        // Plots into a 400 × 200 px view with 20 px padding; true centers the route horizontally,
        // while false aligns it to the left edge.
        ShareCourseModel model = ShareCoursePresenter.getCoursePlot(course, 400, 200, 20, true);
        RectF bounds = new RectF();
        model.getCoursePath().computeBounds(bounds, true);
        // 2 km north by 0.91 km east (cos 35°) fits the 180 px height; dots stay 10 px inside
        assertEquals(180, bounds.height(), 0.5);
        // Width ≈ 180 × 0.01 × cos 35.01° / 0.02 ≈ 73.7 px, so latitude and longitude share one
        // scale and the route keeps its shape.
        assertEquals(180 * 0.01 * Math.cos(Math.toRadians(35.01)) / 0.02, bounds.width(), 0.5);
        assertEquals(10, bounds.top, 0.5);
        assertEquals(400 / 2f, bounds.centerX(), 0.5);
        // Of the three fixes, two enter the mets point list, and the second lies at the top right
        // corner, which is the north-east fix at 35.02, 139.01.
        assertEquals(2, model.getMetsPointList().size());
        assertEquals(bounds.right, model.getMetsPointList().get(1)[0], 0.5);
        assertEquals(bounds.top, model.getMetsPointList().get(1)[1], 0.5);

        ShareCourseModel left = ShareCoursePresenter.getCoursePlot(course, 400, 200, 20, false);
        left.getCoursePath().computeBounds(bounds, true);
        assertEquals(10, bounds.left, 0.5);

        // A zero-size view yields an empty path, and an empty route yields no mets points.
        assertTrue(ShareCoursePresenter.getCoursePlot(course, 0, 0, 20, true).getCoursePath().isEmpty());
        assertTrue(ShareCoursePresenter.getCoursePlot(new ArrayList<>(), 400, 200, 20, true).getMetsPointList().isEmpty());
    }

    @Test
    public void unitConversionGoesThroughKilogramsAndFeet() {
        ProfileEntity profile = new ProfileEntity();
        profile.setWeight("70.0");
        profile.setHeight("170.0");
        // 70 kg × 2.2046 ≈ 154.3 lb; 170 cm ÷ 30.48 ≈ 5.58 ft, which is 5 ft 6.9 in, shown as
        // 5'7".
        UnitSettingPresenter.convertProfile(profile, unit("kg", "cm"), unit("lb", "ft"));
        assertEquals("154.3", profile.getWeight());
        assertEquals("5'7\"", profile.getHeight());
        UnitSettingPresenter.convertProfile(profile, unit("lb", "ft"), unit("st", "ft"));
        // 154.3 lb ÷ 14 ≈ 11.0 st, while the height stays in feet.
        assertEquals("11.0", profile.getWeight());
        assertEquals("5'7\"", profile.getHeight());
        UnitSettingPresenter.convertProfile(profile, unit("st", "ft"), unit("kg", "cm"));
        // 11.0 st × 6.35 ≈ 69.9 kg and 67 in × 2.54 ≈ 170.2 cm, so the round trip drifts by the
        // rounding done at each step.
        assertEquals("69.9", profile.getWeight());
        assertEquals("170.2", profile.getHeight());
    }

    @Test
    public void profilePickersKeepValuesInRangeAndEditsSurviveAUnitChange() throws Exception {
        // Position 11 holds 12,000 steps and 12,345 maps to it; 999,999 clamps to the last
        // position, 49, and 0 maps to the first.
        assertEquals(0, TargetStepsSelectPresenter.getPosition(0));
        assertEquals(11, TargetStepsSelectPresenter.getPosition(12345));
        assertEquals(49, TargetStepsSelectPresenter.getPosition(999999));
        assertEquals(12000, TargetStepsSelectPresenter.getSteps(11));

        api().showProfileSetting(mActivity, GsquadHost.WATCH);
        FragmentActivity screen = (FragmentActivity) mHost.follow(mActivity);
        screen.findViewById(R.id.stw_fragment_profile_settings_birthday).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.DatePicker picker = screen.findViewById(R.id.stw_fragment_birthday_select_date_picker);
        // The birthday picker's maximum is not later than now, so no future date can be picked.
        assertTrue(picker.getMaxDate() <= System.currentTimeMillis());

        ((SettingsItemSelectListener) screen).selectWeight(new SettingSelectData("80", "80"), new SettingSelectData("0", "0"));
        screen.onBackPressed();
        // the unit screen opened over the profile changes kg to lb; the unsaved edit follows
        UnitEntity unit = ProfileSettingUseCase.getUnitData();
        unit.setWeight(ProfileDataSource.UNIT_LB);
        ProfileSettingUseCase.setUnitData(unit);
        // Pausing and resuming the main fragment makes it reread the unit and convert the pending
        // edit: 80 kg × 2.2046 ≈ 176.4 lb.
        screen.getSupportFragmentManager().findFragmentByTag("main_fragment").onPause();
        screen.getSupportFragmentManager().findFragmentByTag("main_fragment").onResume();
        assertEquals("176.4", text(screen, R.id.stw_fragment_profile_settings_weight_value));
        assertEquals("lb", text(screen, R.id.stw_fragment_profile_settings_weight_unit));
    }

    // ------------------------------------------------------------------------------- helpers

    /** Half a second of frames: views move on as they are drawn. */
    private static void frames(Activity screen) {
        // 720 × 1280 px matches the 360 × 640 dp config at xhdpi's factor of 2; each pass advances
        // the looper 50 ms and redraws, so 10 passes cover half a second.
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            root.draw(canvas);
        }
    }

    /**
     * The map is the first child of the map layout, whichever library built it.
     */
    private static View mapOf(Activity screen) {
        return ((ViewGroup) screen.findViewById(R.id.stw_activity_detail_deploy_map_layout)).getChildAt(0);
    }

    private int decode(Intent intent, WatchIFReceptor.StepTrackerDailyData[] got) throws InterruptedException {
        // One-element arrays let the lambda pass results out; the latch waits up to 10 s for the
        // callback and fails the test if it never comes.
        int[] code = new int[1];
        CountDownLatch done = new CountDownLatch(1);
        api().decodeSNSData(mActivity, intent, (errcode, data) -> {
            code[0] = errcode;
            got[0] = data;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return code[0];
    }

    /**
     * Sets only position and maxMets, which is all the course plot reads in these tests.
     */
    private static WatchIFReceptor.LocationData point(double latitude, double longitude, int mets) {
        WatchIFReceptor.LocationData point = new WatchIFReceptor.LocationData();
        point.latitude = latitude;
        point.longitude = longitude;
        point.maxMets = mets;
        return point;
    }

    private static UnitEntity unit(String weight, String height) {
        UnitEntity unit = new UnitEntity();
        unit.setWeight(weight);
        unit.setHeight(height);
        return unit;
    }
}
