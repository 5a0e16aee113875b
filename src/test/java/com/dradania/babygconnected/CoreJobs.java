/*
 * Registers four named jobs that drive the watch interface singleton inside a Robolectric host,
 * then print what was stored and what comes back. Each job starts a GsquadHost on the host
 * activity and pushes watch data through WatchIFReceptor. It then reads Realm rows for the active
 * device through the rows helpers and asks the top-data getters, waiting on a CountDownLatch for
 * each observer callback. Settings going from the app to the watch pass through TransferActivity
 * in send, which starts that screen for a result, follows it and prints its result code and sent
 * flag. Output goes to standard out, with a screenshot wherever send is given a name.
 */
package com.dradania.babygconnected;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchIntervalData;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchStopWatchData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;

import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the gsquad data core: the host sends the watch's step, interval timer and stopwatch data
 * and reads back what the app made of it.
 */
final class CoreJobs {
    /** The app's clock in these jobs: 14 Mar 2025 10:47 in Tokyo (UTC+9). */
    private static final Date APP_TIME = new Date(1741916820000L);
    /**
     * The app's zone offset in minutes as passed to sendAppDate: 9 hours × 60 = 540.
     */
    private static final double APP_ZONE_MINUTES = 540;

    /**
     * Private so the class is not instantiated; every member is static.
     */
    private CoreJobs() {
    }

    /**
     * Registers each job under the name the host runs it by; the same names are passed to send as
     * screenshot names, tying a screen to the job that shows it. Map.put replaces any earlier
     * entry with the same key.
     */
    static void addTo(Map<String, HostExample.Job> jobs) {
        jobs.put("steps", CoreJobs::steps);
        jobs.put("interval-data", CoreJobs::intervalData);
        jobs.put("stopwatch-data", CoreJobs::stopwatchData);
        jobs.put("demo", CoreJobs::demo);
    }

    /**
     * Fetches the singleton on every use instead of caching it, so each job talks to whatever
     * instance getInstance holds at that moment.
     */
    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    // ------------------------------------------------------------------------------- jobs

    /** The watch's step logs are stored, and the day comes back with its half hours and route. */
    static void steps(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        try {
            // Called once before the host is started to show how the interface reacts; an
            // IllegalStateException is caught and printed instead of ending the job.
            api().sendAppDate(APP_TIME, APP_ZONE_MINUTES);
        } catch (IllegalStateException e) {
            System.out.println("sendAppDate before libraryInitialize: " + e.getMessage());
        }
        GsquadHost watch = new GsquadHost(activity).start();
        // Repeated once the host is started, so the app time is set before any data arrives.
        api().sendAppDate(APP_TIME, APP_ZONE_MINUTES);
        System.out.println("app time " + local(APP_TIME) + " (UTC+9)");

        // Six half-hour logs, each with five step counts, an exercise value and an option; the
        // fifth carries a step count of -5 and an exercise of -1 to show how negative values are
        // stored.
        List<WatchIFReceptor.ExerciseHourLog> hours = Arrays.asList(
                hour(120, 40, 0, 0, 0, 300, 0),
                hour(0, 0, 0, 0, 0, 0, 0),
                hour(300, 500, 200, 0, 0, 2100, 1),
                hour(200, 800, 400, 100, 0, 3500, 2),
                hour(-5, 50, 0, 0, 0, -1, 3),
                hour(90, 0, 0, 0, 0, 150, 0));
        // Three daily totals of steps and exercise; the middle one is -1 for both.
        List<WatchIFReceptor.ExerciseDailyLog> days = Arrays.asList(
                day(8421, 51000), day(-1, -1), day(6350, 40100));
        System.out.println("watch sends " + hours.size() + " half hours (newest first, one with a negative count)"
                + " and " + days.size() + " days (one with both values negative)");
        api().sendStepTrackerDataResults(hours, days, GsquadHost.WATCH, activity);
        printSteps();
        // The identical logs are sent a second time and only the row counts are printed, so the
        // effect of a repeated send can be compared with the first listing.
        api().sendStepTrackerDataResults(hours, days, GsquadHost.WATCH, activity);
        System.out.println("sent again: " + rows(StepTrackerEntity.class, "measureDate").size() + " half-hour rows, "
                + rows(StepTrackerDailyEntity.class, "measureDate").size() + " day rows");

        // Route fixes are fed in after the steps, before the day is read, so the day can carry
        // route points.
        collectRoute(activity, watch);

        // A one-element array lets the anonymous observer hand the day back to this method; the
        // latch blocks until dateData has run, for at most 10 seconds.
        final WatchIFReceptor.StepTrackerDailyData[] day = new WatchIFReceptor.StepTrackerDailyData[1];
        final CountDownLatch done = new CountDownLatch(1);
        api().getStepTrackerDateData(GsquadHost.WATCH, new WatchIFReceptor.EXTGSquadStepTrackerTopObserver() {
            @Override
            public void dateData(WatchIFReceptor.StepTrackerDailyData data, Date lastUpdate, boolean map) {
                System.out.println("observer: last update " + local(lastUpdate) + ", map " + map);
                day[0] = data;
                done.countDown();
            }
        }, null);
        done.await(10, TimeUnit.SECONDS);
        printDay(day[0]);

        // The host's country code is switched before each call, so isChinaArea is asked once with
        // JP and once with CN; each answer is awaited before the next change.
        for (String country : new String[]{"JP", "CN"}) {
            watch.countryCode = country;
            final CountDownLatch answered = new CountDownLatch(1);
            api().isChinaArea(new WatchIFReceptor.EXTGSquadChinaAreaObserver() {
                @Override
                public void chinaArea(boolean isChinaArea) {
                    System.out.println("isChinaArea with country " + country + ": " + isChinaArea);
                    answered.countDown();
                }
            });
            answered.await(10, TimeUnit.SECONDS);
        }

        System.out.println("profile to the watch:");
        // The current profile goes to the watch through the transfer screen, shot as "steps"; the
        // host's recorded sentProfile shows what arrived.
        send(host, activity, TransferActivity.createIntent(activity, ProfileSettingUseCase.getProfileData()), "steps");
        System.out.println("watch got height " + watch.sentProfile.height + " cm, weight " + watch.sentProfile.weight
                + " kg, goal " + watch.sentProfile.goalStep + " steps");
        // calls lists what the interface asked of the host during the job.
        System.out.println("host was asked: " + watch.calls);
    }

    /** The watch's interval timer is kept, an app setting goes to the watch and the top data follows. */
    static void intervalData(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        // A watch-side interval timer with two used items; ids of -1 and 00:00 values fill the
        // three unused slots. Total 01:30 is 01:00 plus 00:30, and gross 04:30 is three sets of
        // 01:30.
        WatchIFReceptor.IntervalData onWatch = new WatchIFReceptor.IntervalData();
        onWatch.title = "Sprint";
        onWatch.setCount = 3;
        onWatch.item1Id = 0;
        onWatch.item1Val = "01:00";
        onWatch.item2Id = 3;
        onWatch.item2Val = "00:30";
        onWatch.item3Id = -1;
        onWatch.item3Val = "00:00";
        onWatch.item4Id = -1;
        onWatch.item4Val = "00:00";
        onWatch.item5Id = -1;
        onWatch.item5Val = "00:00";
        onWatch.totalTime = "01:30";
        onWatch.grossTime = "04:30";
        // Stored rows are read back for the active device, ordered by intervalId.
        api().sendIntervalTimerData(onWatch, GsquadHost.WATCH, activity);
        for (WatchIntervalData d : rows(WatchIntervalData.class, "intervalId")) {
            System.out.println("stored watch interval: " + d.getTitle() + " x" + d.getSetCount() + " ["
                    + d.getItem1Id() + " " + d.getItem1Val() + ", " + d.getItem2Id() + " " + d.getItem2Val()
                    + "] total " + d.getTotalTime() + " gross " + d.getGrossTime());
        }
        printIntervalTop();

        // Starts from the default interval so fields not set here keep their defaults.
        IntervalEntity tempo = IntervalSettingUseCase.createDefaultIntervalData();
        tempo.setTitle("Tempo");
        tempo.setSetCount(4);
        tempo.setItem1Id(1);
        tempo.setItem1Val("02:00");
        tempo.setItem2Id(4);
        tempo.setItem2Val("01:00");
        // The totals printed below are whatever adjustTotal leaves on tempo; it runs before the
        // entity is saved and sent.
        IntervalSettingUseCase.adjustTotal(tempo);
        IntervalSettingUseCase.setIntervalData(tempo);
        System.out.println("app interval Tempo (" + tempo.getTotalTime() + ", " + tempo.getGrossTime() + ") to the watch:");
        send(host, activity, TransferActivity.createIntent(activity, tempo), "interval-data");
        System.out.println("watch got " + describe(watch.sentInterval));
        System.out.println("on the watch now: " + IntervalSettingUseCase.getSendData().getTitle());
        printIntervalTop();
        // The watch's own copy is sent back as the watch would report it, and the top data is read
        // again to compare the differs flag.
        api().sendIntervalTimerData(watch.sentInterval, GsquadHost.WATCH, activity);
        System.out.println("the watch reports what it got:");
        printIntervalTop();

        IntervalEntity rest = IntervalSettingUseCase.createDefaultIntervalData();
        rest.setTitle("Rest");
        IntervalSettingUseCase.setIntervalData(rest);
        // With sendResult false the host refuses the transfer; neither failing case passes a
        // screenshot name.
        watch.sendResult = false;
        System.out.println("Rest to the watch, which refuses it:");
        send(host, activity, TransferActivity.createIntent(activity, rest), null);
        // watchStatus stays 0 from here on, so the second Rest transfer runs against a watch
        // reported as not connected.
        watch.watchStatus = 0;
        System.out.println("Rest to the watch, which is not connected:");
        send(host, activity, TransferActivity.createIntent(activity, rest), null);
        // Shows whether the two failed transfers changed what the app holds as being on the watch.
        System.out.println("on the watch still: " + IntervalSettingUseCase.getSendData().getTitle());
        System.out.println("host was asked: " + watch.calls);
    }

    /** The watch's target time and stopwatch log are kept; an app target time goes to the watch. */
    static void stopwatchData(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        // Total 30:00 is 05:00 + 10:00 + 15:00; the other seven items are 00:00.
        api().sendStopWatchData(watchTarget(), GsquadHost.WATCH, activity);
        for (WatchStopWatchData d : rows(WatchStopWatchData.class, "stopWatchId")) {
            System.out.println("stored watch target: " + d.getItem1Val() + ", " + d.getItem2Val() + ", "
                    + d.getItem3Val() + " total " + d.getTotalTime() + " enabled " + d.isEnable());
        }
        printStopwatchTop();

        // The app's target uses H:MM:SS strings, unlike the watch's MM:SS.
        TargetTimeEntity app = TargetTimeSettingsUseCase.getTargetTime();
        app.setItem1Val("0:05:00");
        app.setItem2Val("0:10:00");
        app.setItem3Val("0:15:00");
        app.setTargetNothing(false);
        TargetTimeSettingsUseCase.adjustTotal(app);
        TargetTimeSettingsUseCase.setTargetTime(app);
        System.out.println("app target time (total " + app.getTotalTime() + ") to the watch:");
        send(host, activity, TransferActivity.createIntent(activity, app), "stopwatch-data");
        System.out.println("watch got " + watch.sentStopWatch.item1Val + ", " + watch.sentStopWatch.item2Val + ", "
                + watch.sentStopWatch.item3Val + " total " + watch.sentStopWatch.totalTime);
        printStopwatchTop();

        // Read fresh and changed only in memory: setTargetTime is not called, so the printed
        // stored total tells whether the refused transfer wrote anything.
        TargetTimeEntity longer = TargetTimeSettingsUseCase.getTargetTime();
        longer.setItem4Val("1:00:00");
        TargetTimeSettingsUseCase.adjustTotal(longer);
        watch.sendResult = false;
        System.out.println("target time with a fourth item to the watch, which refuses it:");
        send(host, activity, TransferActivity.createIntent(activity, longer), null);
        System.out.println("stored target total still " + TargetTimeSettingsUseCase.getTargetTime().getTotalTime());

        // Three runs with their splits numbered from 1 in the order given; the third has the same
        // start and splits as the first, to show how a repeat is stored.
        List<WatchIFReceptor.StopWatchLog> logs = new ArrayList<>();
        logs.add(log(new Date(1741768200000L), "0:04'58\"20", "0:10'01\"05", "0:15'30\"70"));
        logs.add(log(new Date(1741856400000L), "0:12'00\"00", "0:23'45\"10"));
        logs.add(log(new Date(1741768200000L), "0:04'58\"20", "0:10'01\"05", "0:15'30\"70"));
        System.out.println("watch sends " + logs.size() + " stopwatch runs (the third repeats the first)");
        api().sendStopWatchLogData(logs, GsquadHost.WATCH, activity);
        // For each stored run of the active device, its laps are fetched by stopwatch id and
        // joined with spaces; the start time prints in UTC.
        for (StopWatchEntity run : rows(StopWatchEntity.class, "stopwatchId")) {
            StringBuilder laps = new StringBuilder();
            for (StopWatchDetailEntity lap : StopWatchUseCase.getStopwatchDetailList(run.getStopwatchId())) {
                laps.append(' ').append(lap.getLapVal());
            }
            System.out.println("stored run " + run.getStopwatchId() + " started " + utc(run.getStartTime())
                    + ", " + run.getLapCount() + " laps, end " + run.getEndTime() + ", laps:" + laps);
        }
        System.out.println("host was asked: " + watch.calls);
    }

    /** The demo device shows the seeded demo data and stores nothing; a real watch ends demo mode. */
    static void demo(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        // Only the host's effects are needed here, so the GsquadHost is not kept.
        new GsquadHost(activity).start();
        String demo = WatchIFReceptor.DEMO_DEVICE_ID;
        // Rows with deviceId 0 are counted as the demo device's seeded data.
        System.out.println("seeded for the demo device: " + countOf(StepTrackerEntity.class, 0) + " half hours, "
                + countOf(StepTrackerDailyEntity.class, 0) + " days, " + countOf(StopWatchEntity.class, 0) + " stopwatch runs");
        final WatchIFReceptor.StepTrackerDailyData[] day = new WatchIFReceptor.StepTrackerDailyData[1];
        final CountDownLatch done = new CountDownLatch(1);
        // Yesterday on the phone's clock: now minus 24 × 3600 × 1000 = 86,400,000 ms.
        api().getStepTrackerDateData(demo, new WatchIFReceptor.EXTGSquadStepTrackerTopObserver() {
            @Override
            public void dateData(WatchIFReceptor.StepTrackerDailyData data, Date lastUpdate, boolean map) {
                day[0] = data;
                done.countDown();
            }
        }, new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        done.await(10, TimeUnit.SECONDS);
        System.out.println("demo mode " + DemoDataSource.isDemoMode()
                + ", yesterday:");
        printDay(day[0]);
        printIntervalTop(demo);
        printStopwatchTop(demo);

        // One half hour and one day are sent under the demo device id; the counts then split rows
        // with deviceId 0 from all the rest, taken as total minus demo.
        api().sendStepTrackerDataResults(Arrays.asList(hour(500, 0, 0, 0, 0, 500, 0)),
                Arrays.asList(day(500, 500)), demo, activity);
        System.out.println("steps sent as the demo device: demo half hours " + countOf(StepTrackerEntity.class, 0)
                + ", other rows " + (count(StepTrackerEntity.class) - countOf(StepTrackerEntity.class, 0)));

        // A getter is called with the watch's device id, and demo mode is printed after it.
        printIntervalTop(GsquadHost.WATCH);
        System.out.println("after a call for " + GsquadHost.WATCH + ": demo mode "
                + DemoDataSource.isDemoMode());
    }

    // ------------------------------------------------------------------------------- helpers

    static WatchIFReceptor.ExerciseHourLog hour(long s0, long s1, long s2, long s3, long s4, long ex, long option) {
        // Copies the seven arguments into the log's fields in order: s0 to s4 become step0 to
        // step4, then exercise and option.
        WatchIFReceptor.ExerciseHourLog log = new WatchIFReceptor.ExerciseHourLog();
        log.step0 = s0;
        log.step1 = s1;
        log.step2 = s2;
        log.step3 = s3;
        log.step4 = s4;
        log.exercise = ex;
        log.option = option;
        return log;
    }

    static WatchIFReceptor.ExerciseDailyLog day(long steps, long ex) {
        WatchIFReceptor.ExerciseDailyLog log = new WatchIFReceptor.ExerciseDailyLog();
        log.stepDaily = steps;
        log.exerciseDaily = ex;
        return log;
    }

    /** A target time of 5, 10 and 15 minutes as the watch reports it. */
    static WatchIFReceptor.StopWatchData watchTarget() {
        WatchIFReceptor.StopWatchData target = new WatchIFReceptor.StopWatchData();
        target.item1Val = "05:00";
        target.item2Val = "10:00";
        target.item3Val = "15:00";
        // The chained assignments give the unused items four to ten the same 00:00 value.
        target.item4Val = target.item5Val = target.item6Val = target.item7Val = "00:00";
        target.item8Val = target.item9Val = target.item10Val = "00:00";
        target.totalTime = "30:00";
        target.enable = true;
        return target;
    }

    /**
     * Builds a run from its start and split strings; splitNo counts from 1, so three splits get 1,
     * 2 and 3, and no splits give an empty list.
     */
    static WatchIFReceptor.StopWatchLog log(Date start, String... splits) {
        WatchIFReceptor.StopWatchLog log = new WatchIFReceptor.StopWatchLog();
        log.startDate = start;
        log.splitDetail = new ArrayList<>();
        for (int i = 0; i < splits.length; i++) {
            WatchIFReceptor.StopWatchLogDetail detail = new WatchIFReceptor.StopWatchLogDetail();
            detail.splitNo = i + 1;
            detail.splitDate = splits[i];
            log.splitDetail.add(detail);
        }
        return log;
    }

    /** Location fixes as the phone reports them while the app collects the route. */
    static void collectRoute(Activity activity, GsquadHost watch) {
        // the third fix is too close and the last too fast: 3 are stored
        collectRoute(activity, watch, new double[][] {{0, 35.6812, 139.7671}, {60, 35.6826, 139.7671},
                {70, 35.6827, 139.7672}, {130, 35.6842, 139.7671}, {190, 35.7022, 139.7671}});
    }

    /** The given fixes: seconds into the walk, latitude and longitude. */
    static void collectRoute(Activity activity, GsquadHost watch, double[][] fixes) {
        // Location collection is switched on and both location permissions are granted before
        // initService; GPS is enabled on the shadow manager so the simulated fixes are delivered.
        LocationDataSource.setEnableLocation(true);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        api().initService(activity, watch);
        // Idles the main looper so work posted by initService runs before any fix is simulated.
        ShadowLooper.idleMainLooper();
        // The phone's clock runs ahead of the app's by what sendAppDate recorded: the walk starts
        // 40 minutes before the app time.
        long start = System.currentTimeMillis() - 40 * 60 * 1000L;
        for (double[] fix : fixes) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(fix[1]);
            location.setLongitude(fix[2]);
            location.setAltitude(40);
            // Wall time and elapsed time share the same offset: the fix at 60 s gets start +
            // 60,000 ms and 60,000,000,000 ns.
            location.setTime(start + (long) fix[0] * 1000L);
            location.setElapsedRealtimeNanos((long) fix[0] * 1000000000L);
            shadowOf(manager).simulateLocation(location);
        }
        // Idled again so the delivered fixes are handled before the stored count is read.
        ShadowLooper.idleMainLooper();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Counts only location rows not flagged demo.
            System.out.println("route: " + fixes.length + " fixes, stored " + realm.where(LocationEntity.class)
                    .equalTo("demo", false).count());
        }
    }

    private static void send(HostExample host, Activity activity, Intent intent, String screenshot) throws Exception {
        // Started for a result with request code 102; follow moves the host on to the activity
        // that was just started.
        activity.startActivityForResult(intent, 102);
        Activity transfer = host.follow(activity);
        // A null name skips the screenshot, as the failing transfers do.
        if (screenshot != null) {
            host.show(screenshot, transfer);
        }
        Intent result = shadowOf(transfer).getResultIntent();
        int code = shadowOf(transfer).getResultCode();
        // Any code other than RESULT_OK prints as CANCELED; the sent flag prints only when a
        // result intent exists, and reads false when the extra is absent.
        System.out.println("  transfer screen result " + (code == Activity.RESULT_OK ? "OK" : "CANCELED")
                + (result != null ? ", sent " + result.getBooleanExtra(TransferActivity.SEND_REQUEST_RESULT, false) : ""));
    }

    /**
     * Both lists are filtered to the active device and sorted by measureDate; half hours print in
     * the app's zone through local, days in UTC through utc.
     */
    private static void printSteps() {
        for (StepTrackerEntity e : rows(StepTrackerEntity.class, "measureDate", DeviceDataSource.getActiveDeviceId())) {
            System.out.println("stored half hour " + local(e.getMeasureDate()) + " device " + e.getDeviceId()
                    + " steps " + e.getStep1() + "/" + e.getStep2() + "/" + e.getStep3() + "/" + e.getStep4()
                    + "/" + e.getStep5() + " ex " + e.getExValue()
                    + (e.isStopwatch() ? " stopwatch" : "") + (e.isInterval() ? " interval" : ""));
        }
        for (StepTrackerDailyEntity e : rows(StepTrackerDailyEntity.class, "measureDate", DeviceDataSource.getActiveDeviceId())) {
            System.out.println("stored day " + utc(e.getMeasureDate()) + " device " + e.getDeviceId()
                    + " steps " + e.getSteps() + " ex " + e.getExValue());
        }
    }

    /**
     * Prints the day's totals, then only the hours with a positive step count, then every route
     * point; calories are rounded to whole numbers.
     */
    private static void printDay(WatchIFReceptor.StepTrackerDailyData data) {
        System.out.println("day " + local(data.day) + ": " + data.stepCount + " steps, calories "
                + Math.round(data.calorie) + " (base " + Math.round(data.baseCalorie) + "), target " + data.targetSteps
                + ", " + data.hourDataList.size() + " hours");
        for (WatchIFReceptor.StepTrackerHourData h : data.hourDataList) {
            if (h.stepCount > 0) {
                System.out.println("  hour " + h.hourIndex + ": " + h.stepCount + " steps (" + h.step1 + "/" + h.step2
                        + "/" + h.step3 + "/" + h.step4 + "/" + h.step5 + "), max level " + h.maxMets + ", "
                        + Math.round(h.calorie) + " kcal" + (h.stopwatch ? ", stopwatch" : "") + (h.interval ? ", interval" : ""));
            }
        }
        for (WatchIFReceptor.LocationData l : data.listLocation) {
            System.out.println("  route point " + local(l.date) + " " + l.latitude + "," + l.longitude
                    + " level " + l.maxMets);
        }
    }

    private static void printIntervalTop() throws InterruptedException {
        printIntervalTop(GsquadHost.WATCH);
    }

    private static void printIntervalTop(String device) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        api().getIntervalTimer(device, new WatchIFReceptor.EXTGSquadIntervalTimerTopObserver() {
            @Override
            public void dateData(WatchIFReceptor.IntervalData data, boolean differs) {
                System.out.println("interval top data: " + describe(data) + ", differs from the watch " + differs);
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
    }

    private static void printStopwatchTop() throws InterruptedException {
        printStopwatchTop(GsquadHost.WATCH);
    }

    private static void printStopwatchTop(String device) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        api().getStopwatchData(device, new WatchIFReceptor.EXTGSquadStopWatchTopObserver() {
            @Override
            public void dateData(WatchIFReceptor.StopWatchData data, boolean differs) {
                // A null data prints as none instead of its splits.
                System.out.println("stopwatch top data: " + (data == null ? "none" : "splits " + data.item1Val + ", "
                        + data.item2Val + ", " + data.item3Val + ", " + data.item4Val + " total " + data.totalTime
                        + " enabled " + data.enable) + ", differs from the watch " + differs);
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
    }

    /**
     * Only the first three items are shown; null prints as none.
     */
    private static String describe(WatchIFReceptor.IntervalData d) {
        if (d == null) {
            return "none";
        }
        return d.title + " x" + d.setCount + " [" + d.item1Id + " " + d.item1Val + ", " + d.item2Id + " " + d.item2Val
                + ", " + d.item3Id + " " + d.item3Val + "] total " + d.totalTime + " gross " + d.grossTime;
    }

    /** The rows of the watch's device, in order. */
    private static <E extends RealmObject> List<E> rows(Class<E> clazz, String order) {
        return rows(clazz, order, DeviceDataSource.getActiveDeviceId());
    }

    private static <E extends RealmObject> List<E> rows(Class<E> clazz, String order, Integer deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyFromRealm detaches the results, so the list stays readable after
            // try-with-resources closes the Realm.
            return realm.copyFromRealm(realm.where(clazz).equalTo("deviceId", deviceId).findAllSorted(order, Sort.ASCENDING));
        }
    }

    /**
     * Counts every row of the class, whatever its device.
     */
    private static long count(Class<? extends RealmObject> clazz) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(clazz).count();
        }
    }

    private static long countOf(Class<? extends RealmObject> clazz, int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(clazz).equalTo("deviceId", deviceId).count();
        }
    }

    /** The date on the app's clock, in the app's zone. */
    private static String local(Date date) {
        // TimeZone.getTimeZone returns a fresh copy, so setting its raw offset changes only this
        // formatter's zone; with an offset of 32,400,000 ms, 01:47 UTC prints as 10:47.
        TimeZone zone = TimeZone.getTimeZone("UTC");
        zone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        SimpleDateFormat format = new SimpleDateFormat("MMM d HH:mm", Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }

    /**
     * Used for day rows and stopwatch starts, which print without the app's offset.
     */
    private static String utc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
