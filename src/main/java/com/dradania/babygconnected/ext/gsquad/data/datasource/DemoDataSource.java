/*
 * Keeps a process-wide demo mode flag and fills Realm once with demo records for the demo device.
 * initializeDemoData writes steps, daily totals, route points, interval timers, a target time and
 * stopwatch runs in a single transaction, so either all of them are stored or none. Ids come from
 * nextId, the current maximum plus one, read inside that transaction so rows copied earlier in it
 * are counted. A demo step record is the only marker checked, so the whole set is written only
 * while the demo device has no steps.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;
import java.util.Locale;

/**
 * 「Enjoy as DEMO」モード関連データソースクラス.
 * In demo mode every data source reads the demo device (id 0) and stores nothing; the demo data is
 * written once, here.
 */
public class DemoDataSource {
    private static final long HALF_HOUR_MS = 30 * 60 * 1000L;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /** Days of demo steps, today included. */
    private static final int DEMO_DAYS = 14;
    /** Half hours of the two daily walks: 7:30-8:30 and 18:00-19:00. */
    private static final int[] WALK_SLOTS = {15, 16, 36, 37};
    /** Laps of the demo stopwatch runs, in hundredths of a second. */
    private static final int[][] DEMO_LAPS = {{29820, 30510, 29140}, {61230, 59880}};

    /**
     * Read and written only through the synchronized accessors below, which lock the class, so a
     * change made on one thread is seen by the next call on another.
     */
    private static boolean sDemoMode = false;

    public static synchronized boolean isDemoMode() {
        return sDemoMode;
    }

    public static synchronized void setDemoMode(boolean demoMode) {
        sDemoMode = demoMode;
    }

    public static boolean isDebugChina() {
        return StwPreferenceManager.isDebugChina();
    }

    /**
     * デモデータを作成.
     * Once, when the demo device has no steps yet: two weeks of steps with two walks a day and the
     * walked route, two interval timers (the first on the watch), a target time and two stopwatch
     * runs.
     */
    public static void initializeDemoData() {
        final int demo = DeviceDataSource.DEMO_DEVICE_ID;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Any step of the demo device means the demo data is already present; no transaction
            // has begun yet, and finally still closes the realm.
            if (realm.where(StepTrackerEntity.class).equalTo("deviceId", demo).count() > 0) {
                return;
            }
            realm.beginTransaction();
            // now is shifted by HomeSettingSource.getDiffTime(), so every demo timestamp follows
            // that adjusted clock rather than the raw system time.
            long now = System.currentTimeMillis() - HomeSettingSource.getDiffTime();
            long offset = HomeSettingSource.getTimeZoneMilliseconds();
            // Start of the current local day as epoch millis: with offset 32,400,000 and now
            // 1,000,000,000, now + offset is 1,032,400,000, floored to 950,400,000, minus offset
            // gives 918,000,000.
            long today = Math.floorDiv(now + offset, DAY_MS) * DAY_MS - offset;
            Date created = new Date(now);
            // Each id is read once and then incremented locally, which holds because Realm runs no
            // other write transaction until this one ends.
            int stepId = nextId(realm, StepTrackerEntity.class, "stepTrackerId");
            int dailyId = nextId(realm, StepTrackerDailyEntity.class, "stepTrackerId");
            int locationId = nextId(realm, LocationEntity.class, "locationId");

            // Oldest day first, so ids rise with time; day 0 is today.
            for (int day = DEMO_DAYS - 1; day >= 0; day--) {
                long dayStart = today - day * DAY_MS;
                long daySteps = 0;
                long dayExValue = 0;
                // Only half hours that have fully ended are written, so today stops at the last
                // complete slot: at 10:10 the last one is slot 19, 9:30 to 10:00.
                for (int slot = 0; slot < 48 && dayStart + (slot + 1) * HALF_HOUR_MS <= now; slot++) {
                    boolean walk = isWalk(slot);
                    // Besides the walks, only slots 14 to 44 (7:00 to 22:30) get a record, so
                    // nights have no rows.
                    if (!walk && (slot < 14 || slot > 44)) {
                        continue;
                    }
                    StepTrackerEntity step = new StepTrackerEntity();
                    step.setStepTrackerId(stepId++);
                    step.setMeasureDate(new Date(dayStart + slot * HALF_HOUR_MS));
                    step.setDeviceId(demo);
                    // Slot 15 on day 4 is a walk: step1 100, step3 800 + 100 = 900, exValue 100 +
                    // 1800 = 1900; slot 20 gives step1 60, step3 0, exValue 60.
                    step.setStep1(walk ? 100 : 60 + 10 * (slot % 5));
                    step.setStep3(walk ? 800 + 100 * (day % 3) : 0);
                    step.setExValue(step.getStep1() + 2 * step.getStep3());
                    // The stopwatch mark goes on the 7:30 slot every day, the interval mark on the
                    // 18:00 slot of even days only.
                    step.setStopwatch(slot == WALK_SLOTS[0]);
                    step.setInterval(slot == WALK_SLOTS[2] && day % 2 == 0);
                    step.setUpdated(created);
                    step.setCreated(created);
                    realm.copyToRealmOrUpdate(step);
                    daySteps += step.getStep1() + step.getStep3();
                    dayExValue += step.getExValue();
                }
                // Six points five minutes apart from 7:30, stopping at the first one still in the
                // future.
                for (int point = 0; point < 6; point++) {
                    long time = dayStart + WALK_SLOTS[0] * HALF_HOUR_MS + point * 5 * 60 * 1000L;
                    if (time > now) {
                        break;
                    }
                    LocationEntity location = new LocationEntity();
                    location.setLocationId(locationId++);
                    location.setDate(new Date(time));
                    // Locale.US keeps a dot as the decimal separator whatever the device locale
                    // is.
                    location.setLatitude(String.format(Locale.US, "%.4f", 35.6655 + 0.0012 * point));
                    location.setLongitude(String.format(Locale.US, "%.4f", 139.6942 + 0.0008 * point));
                    location.setAltitude("40.0");
                    // The demo flag keeps these points out of the location list built for
                    // transfer, which selects only demo false.
                    location.setDemo(true);
                    realm.copyToRealmOrUpdate(location);
                }
                // Today gets no daily total; only the 13 earlier days do.
                if (day > 0) {
                    StepTrackerDailyEntity daily = new StepTrackerDailyEntity();
                    daily.setStepTrackerId(dailyId++);
                    // Adding the offset turns local midnight into midnight UTC of that date:
                    // 918,000,000 + 32,400,000 = 950,400,000, a whole number of days.
                    daily.setMeasureDate(new Date(dayStart + offset));
                    daily.setDeviceId(demo);
                    daily.setSteps(daySteps);
                    daily.setExValue(dayExValue);
                    daily.setUpdated(created);
                    daily.setCreated(created);
                    realm.copyToRealmOrUpdate(daily);
                }
            }

            // The morning run is the one marked as on the watch, which also gives it sort position
            // 0.
            realm.copyToRealmOrUpdate(createInterval(realm, "Morning run", 5,
                    new int[]{1, 4, 3, 4}, new String[]{"03:00", "01:00", "00:30", "01:00"}, true, created));
            realm.copyToRealmOrUpdate(createInterval(realm, "Stretch", 2,
                    new int[]{2, 4}, new String[]{"05:00", "02:00"}, false, created));

            TargetTimeEntity target = new TargetTimeEntity();
            target.setTargetId(nextId(realm, TargetTimeEntity.class, "targetId"));
            target.setDeviceId(demo);
            target.setItem1Val("0:05:00");
            target.setItem2Val("0:10:00");
            target.setItem3Val("0:15:00");
            target.setItem4Val("0:00:00");
            target.setItem5Val("0:00:00");
            target.setItem6Val("0:00:00");
            target.setItem7Val("0:00:00");
            target.setItem8Val("0:00:00");
            target.setItem9Val("0:00:00");
            target.setItem10Val("0:00:00");
            target.setTargetNothing(false);
            target.setEditDataFlag(true);
            TargetTimeSettingsUseCase.adjustTotal(target);
            target.setUpdated(created);
            target.setCreated(created);
            realm.copyToRealmOrUpdate(target);

            for (int run = 0; run < DEMO_LAPS.length; run++) {
                // Read once per run; the first run's stopwatch row is copied at the end of its
                // pass, so the second run gets the next id.
                int stopwatchId = nextId(realm, StopWatchEntity.class, "stopwatchId");
                int total = 0;
                for (int lap : DEMO_LAPS[run]) {
                    StopWatchDetailEntity detail = new StopWatchDetailEntity();
                    // Read for every lap, since each previous lap was already copied in this
                    // transaction.
                    detail.setStopWatchDetailNo(nextId(realm, StopWatchDetailEntity.class, "stopWatchDetailNo"));
                    detail.setStopwatchId(stopwatchId);
                    detail.setLapVal(DataConverter.getStopwatchString(lap, false));
                    detail.setDeviceId(demo);
                    realm.copyToRealmOrUpdate(detail);
                    total += lap;
                }
                StopWatchEntity stopwatch = new StopWatchEntity();
                // Run 0 starts yesterday at 7:30 and run 1 three days earlier at 18:00, the first
                // slot of each walk; run 0's laps total 89,470 hundredths, stored as its end time.
                stopwatch.setStopwatchId(stopwatchId);
                // The watch reports start times in its own local time, read as UTC.
                stopwatch.setStartTime(new Date(today + offset - (1 + 2 * run) * DAY_MS
                        + WALK_SLOTS[run * 2] * HALF_HOUR_MS));
                stopwatch.setLapCount(DEMO_LAPS[run].length);
                stopwatch.setEndTime(DataConverter.getStopwatchString(total, false));
                stopwatch.setDeviceId(demo);
                stopwatch.setUpdated(created);
                stopwatch.setCreated(created);
                realm.copyToRealmOrUpdate(stopwatch);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes every record written so far, so a failure leaves no partial demo set.
            if (null != realm) {
                realm.cancelTransaction();
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Linear scan of the four walk slots.
     */
    private static boolean isWalk(int slot) {
        for (int walk : WALK_SLOTS) {
            if (walk == slot) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an unsaved timer for the demo device with up to five items; unused items get id 0 and
     * value 00:00.
     */
    private static IntervalEntity createInterval(Realm realm, String title, int setCount, int[] ids,
                                                 String[] vals, boolean onWatch, Date created) {
        IntervalEntity interval = new IntervalEntity();
        interval.setIntervalId(nextId(realm, IntervalEntity.class, "intervalId"));
        interval.setDeviceId(DeviceDataSource.DEMO_DEVICE_ID);
        interval.setTitle(title);
        interval.setSetCount(setCount);
        String[] items = {"00:00", "00:00", "00:00", "00:00", "00:00"};
        int[] itemIds = new int[5];
        // ids and vals are copied separately, so each may have a different length, but neither may
        // exceed five entries or arraycopy throws.
        System.arraycopy(vals, 0, items, 0, vals.length);
        System.arraycopy(ids, 0, itemIds, 0, ids.length);
        interval.setItem1Id(itemIds[0]);
        interval.setItem2Id(itemIds[1]);
        interval.setItem3Id(itemIds[2]);
        interval.setItem4Id(itemIds[3]);
        interval.setItem5Id(itemIds[4]);
        interval.setItem1Val(items[0]);
        interval.setItem2Val(items[1]);
        interval.setItem3Val(items[2]);
        interval.setItem4Val(items[3]);
        interval.setItem5Val(items[4]);
        IntervalSettingUseCase.adjustTotal(interval);
        // The timer on the watch sorts first, and only it gets a send date.
        interval.setSortId(onWatch ? 0 : 1);
        interval.setSendDataFlag(onWatch);
        interval.setEditDataFlag(onWatch);
        if (onWatch) {
            interval.setSendDataDate(created);
        }
        interval.setUpdated(created);
        interval.setCreated(created);
        return interval;
    }

    /**
     * Returns 1 for an empty table; inside a transaction the maximum includes rows copied earlier
     * in it.
     */
    private static int nextId(Realm realm, Class<? extends RealmObject> clazz, String field) {
        Number max = realm.where(clazz).max(field);
        return max == null ? 1 : max.intValue() + 1;
    }
}
