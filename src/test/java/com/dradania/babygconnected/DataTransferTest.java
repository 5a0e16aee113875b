/*
 * Tests moving test data both ways under Robolectric. First, the CSV files that setUp places are
 * imported into Realm through the GDPR library. Then the stored rows are exported as JSON files in
 * the app's datatransfer folder. Results are checked either by querying Realm or by parsing the
 * written files with the list helper. The split test lowers the export size limit by reflection
 * for one call and puts back 50 afterwards.
 */
package com.dradania.babygconnected;

import android.content.Context;

import com.dradania.babygconnected.ext.common.datatransfer.DataTransferTempFileSource;
import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.WatchInfo;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Data transfer: the test data import from CSV files and the export into split JSON files. */
@RunWith(RobolectricTestRunner.class)
public class DataTransferTest {

    private Context app;

    /**
     * Before each test, the GDPR library is set up with the consent observer, the qxgv1 library
     * with a null second argument, and then the test CSV files are placed for the import to read.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CommonJobs.gdpr().libraryInitialize(CommonJobs.CONSENT, app);
        Qxgv1Application.libraryInitialize(app, null);
        CommonJobs.placeCsvFiles(app);
    }

    /**
     * Parses the whole file as one JSON object and returns the array stored under key, which Gson
     * gives as null when the key is absent. Try-with-resources closes the reader even when parsing
     * throws.
     */
    private static JsonArray list(File file, String key) throws Exception {
        try (FileReader in = new FileReader(file)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray(key);
        }
    }

    @Test
    public void importMapsTheColumnsAndSkipsBadDuplicateAndShortRows() {
        List<WatchInfo> watches = CommonJobs.gdpr().importDataTransferTestData(app);
        // One watch is expected back, and its identifier contains the code that QWCode holds.
        assertEquals(1, watches.size());
        assertEquals("WATCH 5554", watches.get(0).Identifier);
        assertEquals("5554", watches.get(0).QWCode);
        try (Realm realm = Realm.getDefaultInstance()) {
            // the duplicate day, the bad step count and the short row are not stored
            assertEquals(1, realm.where(StepTrackerDailyEntity.class).count());
            assertEquals(640, realm.where(StepTrackerDailyEntity.class).findFirst().getSteps());
            // the point with a bad latitude is not stored; a quoted memo keeps its quotes
            List<GVWPointEntity> points = realm.where(GVWPointEntity.class).findAll();
            assertEquals(2, points.size());
            assertEquals("met \"Aki\"", points.get(0).getMemo());

            StopWatchEntity run = realm.where(StopWatchEntity.class).findFirst();
            assertEquals(2, run.getLapCount());
            // The end time reads as minutes, seconds and hundredths: 0:02'10"50 is 130.50 s, or
            // 130,500 ms, the same sum of two laps that the export test finds in the split list.
            assertEquals("0:02'10\"50", run.getEndTime());
            assertEquals(new Date(1714516200000L), run.getStartTime());
            // the laps follow their run under its new id; the lap of an unknown run is skipped
            List<StopWatchDetailEntity> laps = realm.where(StopWatchDetailEntity.class).findAll();
            assertEquals(2, laps.size());
            for (StopWatchDetailEntity lap : laps) {
                assertEquals(run.getStopwatchId(), lap.getStopwatchId());
            }
            assertEquals("0:01'05\"20", laps.get(0).getLapVal());

            // The end-point location keeps latitude and altitude as the exact strings from the
            // file and is not marked as demo.
            LocationEntity location = realm.where(LocationEntity.class).equalTo("endPoint", true).findFirst();
            assertEquals("35.6620", location.getLatitude());
            assertEquals("35.5", location.getAltitude());
            assertFalse(location.isDemo());
        }
        // Importing the same files again must leave exactly one run, two laps and two locations,
        // so rows already stored are not added twice.
        CommonJobs.gdpr().importDataTransferTestData(app);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(StopWatchEntity.class).count());
            assertEquals(2, realm.where(StopWatchDetailEntity.class).count());
            assertEquals(2, realm.where(LocationEntity.class).count());
        }
    }

    @Test
    public void exportWritesEachKindWithProgressUpToTheTotal() throws Exception {
        List<WatchInfo> watches = CommonJobs.gdpr().importDataTransferTestData(app);
        try (Realm realm = Realm.getDefaultInstance()) {
            // a run stopped before its first lap
            StopWatchEntity noLaps = realm.where(StopWatchEntity.class).findFirst();
            // The run is given the next id and zero laps so the export holds one run with laps and
            // one without; runs.get(1) below is the one without.
            noLaps.setStopwatchId(noLaps.getStopwatchId() + 1);
            noLaps.setLapCount(0);
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(noLaps);
            realm.commitTransaction();
        }
        // The observer counts down done when the export ends and keeps its progress text. A wait
        // over 30 s fails the test, and the last progress step must read 8/8, the total.
        CommonJobs.HostTransferObserver observer = new CommonJobs.HostTransferObserver();
        CommonJobs.gdpr().setDataTransferTempFileCreateObserver(observer);
        CommonJobs.gdpr().createDataTransferTempFile(watches, app);
        assertTrue(observer.done.await(30, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(observer.progress.toString().endsWith(" 8/8"));

        File dir = new File(app.getFilesDir(), "datatransfer");
        String[] names = dir.list();
        // File.list returns names in no fixed order, so they are sorted before being compared.
        Arrays.sort(names);
        assertEquals(List.of("device_list", "life_log_5554", "location_history_log", "stop_watch_run_log", "time_and_place"),
                Arrays.asList(names));
        JsonArray runs = list(new File(dir, "stop_watch_run_log"), "stop_watch_run_log");
        JsonObject run = runs.get(0).getAsJsonObject();
        // The laps are 65,200 and 65,300 ms. The split list is their running total, 65,200 then
        // 65,200 + 65,300 = 130,500, and the average is 130,500 / 2 = 65,250.
        assertEquals("[65200,65300]", run.get("lapInMillsList").toString());
        assertEquals("[65200,130500]", run.get("splitInMillsList").toString());
        assertEquals(65250, run.get("averageLapTimeInMills").getAsInt());
        JsonObject noLapRun = runs.get(1).getAsJsonObject();
        // With a lap count of 0, the average is expected to be written as 0.
        assertEquals(0, noLapRun.get("lapCount").getAsInt());
        assertEquals(0, noLapRun.get("averageLapTimeInMills").getAsInt());
        JsonArray locations = list(new File(dir, "location_history_log"), "location_history_log");
        // The second location is the end point, and its start date is written as UTC text with
        // milliseconds and a literal Z.
        assertEquals("2024-05-01 00:10:00.000Z", locations.get(1).getAsJsonObject().get("transferUtcStartDate").getAsString());
        assertTrue(locations.get(1).getAsJsonObject().get("endPoint").getAsBoolean());
    }

    @Test
    public void locationsPastTheSizeLimitAreSplitIntoNumberedFilesUnderIt() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // This stores 2,600 locations one minute apart, with ids 1 to 2,600. Each id divisible
            // by 100 is a demo location, 26 in all.
            for (int i = 1; i <= 2600; i++) {
                LocationEntity location = new LocationEntity();
                location.setLocationId(i);
                location.setDate(new Date(1714500000000L + i * 60000L));
                location.setLatitude("35." + i);
                location.setLongitude("139." + i);
                location.setAltitude("10");
                location.setDemo(i % 100 == 0);
                realm.copyToRealmOrUpdate(location);
            }
            realm.commitTransaction();
        }
        // MAX_FILE_SIZE_MB is private, so it is set by reflection. A limit of 1 MB forces the
        // locations into more than one file, and the finally block restores 50 even if the export
        // throws, so later tests keep the larger limit.
        Field limit = DataTransferTempFileSource.class.getDeclaredField("MAX_FILE_SIZE_MB");
        limit.setAccessible(true);
        limit.setInt(null, 1);
        try {
            // An empty watch list is passed, so no device_list file is written, as the last
            // assertion checks.
            CommonJobs.createTransferFiles(app, List.of());
        } finally {
            limit.setInt(null, 50);
        }
        File dir = new File(app.getFilesDir(), "datatransfer");
        File first = new File(dir, "location_history_log");
        File second = new File(dir, "location_history_log1");
        // The first file must be filled close to the limit, above 1,024,000 bytes but at most
        // 1,048,576, so it is not split early.
        assertTrue(first.length() <= 1024 * 1024 && first.length() > 1000 * 1024);
        JsonArray a = list(first, "location_history_log");
        JsonArray b = list(second, "location_history_log");
        // the demo locations stay out; ids run on across the files
        assertEquals(2574, a.size() + b.size());
        // 2,600 rows less 26 demo rows leaves 2,574 across both files. The second file's first id
        // is one past the first file's count, so the JSON id counts exported rows instead of
        // copying locationId, which would skip the demo ids. No third file is made.
        assertEquals(String.valueOf(a.size() + 1), b.get(0).getAsJsonObject().get("id").getAsString());
        assertFalse(new File(dir, "location_history_log2").exists());
        assertEquals(0, dir.list((d, name) -> name.startsWith("device_list")).length);
    }
}
