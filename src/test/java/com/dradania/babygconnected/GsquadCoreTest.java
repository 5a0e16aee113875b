/*
 * Exercises the gsquad library under Robolectric. setUp starts a GsquadHost on a fresh activity,
 * the tests call WatchIFReceptor the way the host would, and results are read back from Realm,
 * from the data sources and use cases, or from what TransferActivity handed to the host. Tests
 * steer the host through sendResult, watchStatus and countryCode, and read what it received
 * through sentInterval and sentProfile. Callback queries become plain calls through helpers that
 * wait on a CountDownLatch for up to 10 s.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gsquad data jobs as the host starts them through WatchIFReceptor, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GsquadCoreTest {
    /** 14 Mar 2025 00:10 in Tokyo, just after the app's midnight. */
    private static final Date AFTER_MIDNIGHT = new Date(1741878600000L);
    private static final double TOKYO = 540;

    private Activity mActivity;
    private GsquadHost mHost;

    @Before
    public void setUp() {
        // The receptor calls take this activity, and the transfer intents are created from it.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mHost = new GsquadHost(mActivity).start();
    }

    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    @Test
    public void stepLogsFillTheHalfHoursBeforeTheAppTimeAndTheDaysBeforeItsDate() throws Exception {
        String watch = "STEPS-1";
        // The app date is sent first, and the half-hour and day slots checked below are counted
        // back from it.
        api().sendAppDate(AFTER_MIDNIGHT, TOKYO);
        api().sendStepTrackerDataResults(
                Arrays.asList(CoreJobs.hour(100, -20, 0, 0, 0, 400, 1), CoreJobs.hour(200, 0, 30, 0, 0, 900, 2)),
                Arrays.asList(CoreJobs.day(5000, 30000), CoreJobs.day(-1, -1), CoreJobs.day(7000, 40000)),
                watch, mActivity);

        // rows() reads only the active device, which is STEPS-1 after this send, sorted oldest
        // first.
        List<StepTrackerEntity> halfHours = rows(StepTrackerEntity.class, "measureDate");
        assertEquals(2, halfHours.size());
        // 23:00 and 23:30 of 13 Mar in Tokyo, the last completed half hours before 00:10.
        assertEquals(1741874400000L, halfHours.get(0).getMeasureDate().getTime());
        // The two rows are 1,800,000 ms, one half hour, apart. The later one starts 2,400,000 ms
        // before the app date, so it ended 10 min before that date.
        assertEquals(1741876200000L, halfHours.get(1).getMeasureDate().getTime());
        // The later half hour expects step2 to be 0 with the stopwatch flag set, and the earlier
        // one expects the interval flag.
        assertEquals(0, halfHours.get(1).getStep2());
        assertTrue(halfHours.get(1).isStopwatch());
        assertTrue(halfHours.get(0).isInterval());
        List<StepTrackerDailyEntity> days = rows(StepTrackerDailyEntity.class, "measureDate");
        // day(-1, -1) makes no row, so two of the three day records sent are stored.
        assertEquals(2, days.size());
        // 13 Mar is yesterday in Tokyo; 12 Mar sent nothing and 11 Mar keeps its place.
        assertEquals("2025-03-11", utcDay(days.get(0).getMeasureDate()));
        assertEquals("2025-03-13", utcDay(days.get(1).getMeasureDate()));

        // Reading the day back gives its total and 24 hour entries, the last holding 330 steps.
        // The app date's own day has nothing yet, so its count is 0.
        WatchIFReceptor.StepTrackerDailyData thirteenth = dayData(watch, new Date(1741834800000L));
        assertEquals(5000, thirteenth.stepCount);
        assertEquals(24, thirteenth.hourDataList.size());
        assertEquals(330, thirteenth.hourDataList.get(23).stepCount);
        assertEquals(0, dayData(watch, AFTER_MIDNIGHT).stepCount);
    }

    @Test
    public void stepLogsReplaceTheRowOfTheSameDeviceAndTime() {
        api().sendAppDate(AFTER_MIDNIGHT, TOKYO);
        api().sendStepTrackerDataResults(Arrays.asList(CoreJobs.hour(100, 0, 0, 0, 0, 0, 0)),
                Arrays.asList(CoreJobs.day(1000, 0)), "UPSERT-1", mActivity);
        api().sendStepTrackerDataResults(Arrays.asList(CoreJobs.hour(150, 0, 0, 0, 0, 0, 0)),
                Arrays.asList(CoreJobs.day(1500, 0)), "UPSERT-1", mActivity);
        // A second send for the same device and time replaces the row instead of adding one,
        // leaving a single row with 150 and a day of 1500.
        assertEquals(1, rows(StepTrackerEntity.class, "measureDate").size());
        assertEquals(150, rows(StepTrackerEntity.class, "measureDate").get(0).getStep1());
        assertEquals(1500, rows(StepTrackerDailyEntity.class, "measureDate").get(0).getSteps());

        api().sendStepTrackerDataResults(Arrays.asList(CoreJobs.hour(90, 0, 0, 0, 0, 0, 0)),
                Arrays.asList(CoreJobs.day(900, 0)), "UPSERT-2", mActivity);
        // Sending for UPSERT-2 made that device active, so rows() shows 90.
        // getSelectedStepTrackerDate switches back to UPSERT-1, whose row still holds 150.
        assertEquals(90, rows(StepTrackerEntity.class, "measureDate").get(0).getStep1());
        api().getSelectedStepTrackerDate("UPSERT-1");
        assertEquals(150, rows(StepTrackerEntity.class, "measureDate").get(0).getStep1());
    }

    @Test
    public void theDemoDeviceShowsDemoDataAndStoresNothing() throws Exception {
        String demo = WatchIFReceptor.DEMO_DEVICE_ID;
        // The demo device has rows before anything is sent, so this count is the baseline the
        // sends below must not change.
        long demoHalfHours = countOf(StepTrackerEntity.class, DeviceDataSource.DEMO_DEVICE_ID);
        assertTrue(demoHalfHours > 0);
        assertEquals("Morning run", ((WatchIFReceptor.IntervalData) intervalTop(demo)[0]).title);

        // Steps and a stopwatch log sent for the demo id turn demo mode on but store nothing. The
        // half-hour count stays at the baseline, and the demo stopwatch rows stay at 2.
        api().sendStepTrackerDataResults(Arrays.asList(CoreJobs.hour(500, 0, 0, 0, 0, 500, 0)),
                Arrays.asList(CoreJobs.day(500, 500)), demo, mActivity);
        api().sendStopWatchLogData(Arrays.asList(CoreJobs.log(new Date(), "0:01'00\"00")), demo, mActivity);
        assertTrue(DemoDataSource.isDemoMode());
        assertEquals(demoHalfHours, countOf(StepTrackerEntity.class, DeviceDataSource.DEMO_DEVICE_ID));
        assertEquals(2, countOf(StopWatchEntity.class, DeviceDataSource.DEMO_DEVICE_ID));

        // Asking about any other device ends demo mode. That device has no interval on top, so the
        // data is null.
        assertNull(intervalTop("DEMO-AFTER")[0]);
        assertFalse(DemoDataSource.isDemoMode());
    }

    @Test
    public void theIntervalTopDataFollowsWhatWasSentAndWhatTheWatchReports() throws Exception {
        String watch = "INTERVAL-1";
        // The watch reports Sprint before the app has sent anything, so the top data is null and
        // the differs flag is true.
        api().sendIntervalTimerData(watchInterval("Sprint", "04:30"), watch, mActivity);
        assertEquals("Sprint", WatchDataSource.getIntervalData().getTitle());
        Object[] top = intervalTop(watch);
        assertNull(top[0]);
        assertEquals(true, top[1]);

        IntervalEntity tempo = interval("Tempo");
        // The app's item ids are one higher than the watch's, so app item2Id 4 goes out as 3. The
        // gross time is 3 sets of 2:00 work plus 1:00 rest, which is 9:00.
        assertTrue(send(TransferActivity.createIntent(mActivity, tempo)));
        assertEquals("Tempo", IntervalSettingUseCase.getSendData().getTitle());
        assertEquals(3, mHost.sentInterval.item2Id);
        assertEquals("02:00", mHost.sentInterval.item1Val);
        assertEquals("09:00", mHost.sentInterval.grossTime);
        top = intervalTop(watch);
        assertEquals("Tempo", ((WatchIFReceptor.IntervalData) top[0]).title);
        assertEquals(true, top[1]);

        // When the watch reports back exactly what was sent, the flag turns false. A report that
        // differs only in gross time, 09:30, makes it true again.
        api().sendIntervalTimerData(mHost.sentInterval, watch, mActivity);
        assertEquals(false, intervalTop(watch)[1]);
        WatchIFReceptor.IntervalData other = watchInterval("Tempo", "09:30");
        api().sendIntervalTimerData(other, watch, mActivity);
        assertEquals(true, intervalTop(watch)[1]);
    }

    @Test
    public void onlyASuccessfulSendMovesTheOnWatchMark() {
        // Selects SEND-1 before the intervals are stored.
        api().getSelectedStepTrackerDate("SEND-1");
        IntervalEntity first = interval("First");
        IntervalEntity second = interval("Second");
        assertTrue(send(TransferActivity.createIntent(mActivity, first)));
        // A failed send leaves the on-watch mark on First.
        mHost.sendResult = false;
        assertFalse(send(TransferActivity.createIntent(mActivity, second)));
        assertEquals("First", IntervalSettingUseCase.getSendData().getTitle());
        // With watchStatus 0, the transfer screen ends with RESULT_CANCELED instead of sending.
        // Status 2 lets the later send through.
        mHost.watchStatus = 0;
        Activity notConnected = transfer(TransferActivity.createIntent(mActivity, second));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notConnected).getResultCode());

        mHost.watchStatus = 2;
        mHost.sendResult = true;
        assertTrue(send(TransferActivity.createIntent(mActivity, second)));
        assertEquals("Second", IntervalSettingUseCase.getSendData().getTitle());
        // Once Second goes out, First's send flag is cleared, so the mark moves rather than being
        // added.
        assertFalse(IntervalSettingUseCase.getIntervalData(first.getIntervalId()).isSendDataFlag());

        TargetTimeEntity target = TargetTimeSettingsUseCase.getTargetTime();
        target.setItem1Val("0:05:00");
        target.setTargetNothing(false);
        // adjustTotal recomputes the total from the items, and the last assertion expects it to be
        // 0:05:00.
        TargetTimeSettingsUseCase.adjustTotal(target);
        mHost.sendResult = false;
        assertFalse(send(TransferActivity.createIntent(mActivity, target)));
        // Only a successful send sets the edit flag, so the failed one leaves it false.
        assertFalse(TargetTimeSettingsUseCase.getTargetTime().isEditDataFlag());
        mHost.sendResult = true;
        assertTrue(send(TransferActivity.createIntent(mActivity, target)));
        assertTrue(TargetTimeSettingsUseCase.getTargetTime().isEditDataFlag());
        assertEquals("0:05:00", TargetTimeSettingsUseCase.getTargetTime().getTotalTime());
    }

    @Test
    public void theStopwatchTargetAndLogOfTheWatchAreKept() throws Exception {
        String watch = "STOPWATCH-1";
        // The watch reports its stopwatch target before the app has sent one, so the top data is
        // null and differs is true.
        api().sendStopWatchData(CoreJobs.watchTarget(), watch, mActivity);
        Object[] top = stopwatchTop(watch);
        assertNull(top[0]);
        assertEquals(true, top[1]);

        TargetTimeEntity taken = WatchDataSource.getStopWatchEntity();
        assertEquals("0:10:00", taken.getItem2Val());
        assertEquals("0:30:00", taken.getTotalTime());
        assertTrue(send(TransferActivity.createIntent(mActivity, taken)));
        top = stopwatchTop(watch);
        WatchIFReceptor.StopWatchData splits = (WatchIFReceptor.StopWatchData) top[0];
        // The items come back as running totals: 05:00 from item 1, plus item 2's 0:10:00 makes
        // 15:00, item 3 reaches the 30:00 total, and the unused item 4 is 00:00.
        assertEquals(Arrays.asList("05:00", "15:00", "30:00", "00:00"),
                Arrays.asList(splits.item1Val, splits.item2Val, splits.item3Val, splits.item4Val));
        assertEquals("30:00", splits.totalTime);
        // Sending the watch's own target brings the app in line with it, so differs is false.
        assertEquals(false, top[1]);

        List<WatchIFReceptor.StopWatchLog> logs = new ArrayList<>();
        logs.add(CoreJobs.log(new Date(1741768200000L), "0:04'58\"20", "0:10'01\"05"));
        logs.add(CoreJobs.log(new Date(1741768200000L), "0:04'58\"20", "0:10'01\"05"));
        // The same two-lap log is sent twice, but only one run with both laps is stored.
        api().sendStopWatchLogData(logs, watch, mActivity);
        List<StopWatchEntity> runs = StopWatchUseCase.getStopwatchList();
        assertEquals(1, runs.size());
        assertEquals(2, runs.get(0).getLapCount());
        assertEquals("0:10'01\"05", runs.get(0).getEndTime());
        List<StopWatchDetailEntity> laps = StopWatchUseCase.getStopwatchDetailList(runs.get(0).getStopwatchId());
        // The log carries split times, and the stored lap is their difference: 601.05 s − 298.20 s
        // = 302.85 s, written 0:05'02"85.
        assertEquals("0:05'02\"85", laps.get(1).getLapVal());
    }

    @Test
    public void watchAnswersReachEveryWaitingListener() {
        api().getSelectedStepTrackerDate("ANSWERS-1");
        final List<String> heard = new ArrayList<>();
        StepTrackerApplication.SendWatchRequestListener once = new StepTrackerApplication.SendWatchRequestListener() {
            @Override
            public void onReceive(boolean connected) {
                heard.add("once " + connected);
                // This listener removes itself from inside onReceive, and the remaining listener
                // must still be called.
                StepTrackerApplication.removeWatchConnectedListener(this);
            }
        };
        StepTrackerApplication.SendWatchRequestListener always = new StepTrackerApplication.SendWatchRequestListener() {
            @Override
            public void onReceive(boolean connected) {
                heard.add("always " + connected);
            }
        };
        StepTrackerApplication.checkWatchConnected(always);
        StepTrackerApplication.checkWatchConnected(once);
        api().onWatchStatus(1, "ANSWERS-1", mActivity);
        StepTrackerApplication.removeWatchConnectedListener(always);
        // The expected sequence is two trues for always, then the single true for once (which
        // removes itself), then a false for always.
        assertEquals(Arrays.asList("always true", "always true", "once true", "always false"), heard);

        // The default profile, sent unchanged, reaches the host with a goal of 10,000 steps and a
        // height of 160.
        assertTrue(send(TransferActivity.createIntent(mActivity, ProfileSettingUseCase.getProfileData())));
        assertEquals(10000, mHost.sentProfile.goalStep);
        assertEquals(160, mHost.sentProfile.height);
    }

    @Test
    public void theChinaAreaFollowsTheCountryCode() throws Exception {
        // The country code set on the host decides the answer. JP gives false, CN gives true, and
        // 99, which is not a country code, also counts as China area.
        assertFalse(chinaArea("JP"));
        assertTrue(chinaArea("CN"));
        assertTrue(chinaArea("99"));
    }

    @Test
    public void routeFixesUnder50mApartAddUpOverTheTimeSinceTheLastKeptFix() {
        // 40 m in 100 s is dropped; 80 m more 10 s later gives 120 m in 110 s (3.9 km/h), kept
        CoreJobs.collectRoute(mActivity, mHost, new double[][] {{0, 35.6812, 139.7671},
                {100, 35.68156, 139.7671}, {110, 35.68228, 139.7671}});
        // Only non-demo rows are read, oldest first. The first fix and the third are expected; the
        // second is the dropped one.
        try (Realm realm = Realm.getDefaultInstance()) {
            List<LocationEntity> route = realm.where(LocationEntity.class).equalTo("demo", false)
                    .findAllSorted("date", io.realm.Sort.ASCENDING);
            assertEquals(2, route.size());
            // The 1e-6 degree tolerance allows for the latitude being stored as text and parsed
            // back.
            assertEquals(35.68228, Double.parseDouble(route.get(1).getLatitude()), 1e-6);
        }
    }

    // ------------------------------------------------------------------------------- helpers

    private boolean chinaArea(String country) throws InterruptedException {
        // The answer arrives through a callback, so a one-element array carries it out of the
        // lambda and the latch makes this thread wait. No answer within 10 s fails the test.
        mHost.countryCode = country;
        final boolean[] china = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        api().isChinaArea(isChina -> {
            china[0] = isChina;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return china[0];
    }

    /**
     * Waits on a latch the same way as chinaArea, keeping only the day data from the callback.
     */
    private static WatchIFReceptor.StepTrackerDailyData dayData(String watch, Date date) throws InterruptedException {
        final WatchIFReceptor.StepTrackerDailyData[] day = new WatchIFReceptor.StepTrackerDailyData[1];
        final CountDownLatch done = new CountDownLatch(1);
        api().getStepTrackerDateData(watch, (data, lastUpdate, map) -> {
            day[0] = data;
            done.countDown();
        }, date);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return day[0];
    }

    /**
     * top[0] holds the interval on top, or null, and top[1] holds the flag the tests read as
     * whether app and watch differ.
     */
    private static Object[] intervalTop(String watch) throws InterruptedException {
        final Object[] top = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        api().getIntervalTimer(watch, (data, differs) -> {
            top[0] = data;
            top[1] = differs;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return top;
    }

    /**
     * Same shape as intervalTop, for the stopwatch target.
     */
    private static Object[] stopwatchTop(String watch) throws InterruptedException {
        final Object[] top = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        api().getStopwatchData(watch, (data, differs) -> {
            top[0] = data;
            top[1] = differs;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return top;
    }

    /** An app interval of 2:00 work and 1:00 rest, three sets, stored. */
    private static IntervalEntity interval(String title) {
        // adjustTotal fills the totals from the items and set count before setIntervalData stores
        // the entity.
        IntervalEntity entity = IntervalSettingUseCase.createDefaultIntervalData();
        entity.setTitle(title);
        entity.setSetCount(3);
        entity.setItem1Id(1);
        entity.setItem1Val("02:00");
        entity.setItem2Id(4);
        entity.setItem2Val("01:00");
        IntervalSettingUseCase.adjustTotal(entity);
        IntervalSettingUseCase.setIntervalData(entity);
        return entity;
    }

    /** The same interval in the watch's form. */
    private static WatchIFReceptor.IntervalData watchInterval(String title, String gross) {
        WatchIFReceptor.IntervalData data = new WatchIFReceptor.IntervalData();
        data.title = title;
        data.setCount = 3;
        // These ids are one lower than in interval(): 0 and 3 stand for the app's 1 and 4.
        data.item1Id = 0;
        data.item1Val = "02:00";
        data.item2Id = 3;
        data.item2Val = "01:00";
        data.item3Id = data.item4Id = data.item5Id = -1;
        data.item3Val = data.item4Val = data.item5Val = "00:00";
        // totalTime is one set, 2:00 plus 1:00. grossTime is passed in so a test can match or
        // differ from what the app sent.
        data.totalTime = "03:00";
        data.grossTime = gross;
        return data;
    }

    private Activity transfer(Intent intent) {
        // setup() runs the screen through create, start and resume, by which time the tests expect
        // it to have set its result.
        return Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
    }

    /** Runs the transfer screen; true when it reports a successful send. */
    private boolean send(Intent intent) {
        Activity transfer = transfer(intent);
        // Both a successful and a failed send end with RESULT_OK, so the outcome is read from the
        // SEND_REQUEST_RESULT extra, as false when it is absent.
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        return shadowOf(transfer).getResultIntent().getBooleanExtra(TransferActivity.SEND_REQUEST_RESULT, false);
    }

    /** The active device's rows. */
    private static <E extends RealmObject> List<E> rows(Class<E> clazz, String order) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyFromRealm detaches the rows so they can still be read after the Realm closes at
            // the end of the try.
            return realm.copyFromRealm(realm.where(clazz).equalTo("deviceId", DeviceDataSource.getActiveDeviceId())
                    .findAllSorted(order, io.realm.Sort.ASCENDING));
        }
    }

    private static long countOf(Class<? extends RealmObject> clazz, int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(clazz).equalTo("deviceId", deviceId).count();
        }
    }

    private static String utcDay(Date date) {
        // Formats in UTC with a US locale, so the day string does not depend on the machine's time
        // zone or language.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
