/*
 * Registers four named jobs with the host example and implements them. Each job prints what it
 * does, so the output reads as a walk-through. The country job drives the country-code data source
 * before and after a host observer is registered, and answers the queued requests by hand. Import
 * writes CSV files and imports them twice. Export stores sample data through the other modules and
 * waits for the transfer files. Consent-wipe stores the same data, then sends a consent object.
 * rows() supplies the row counts, reading the default Realm over the fixed table list.
 */
package com.dradania.babygconnected;

import android.app.Activity;
import android.content.Context;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.WatchInfo;
import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;

import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The common module's jobs of the start: country code, consent wipe, data transfer. */
final class CommonJobs {

    /**
     * The keys are the names the host uses to pick a job. put replaces any job already stored
     * under the same key.
     */
    static void addTo(Map<String, HostExample.Job> jobs) {
        jobs.put("country", CommonJobs::country);
        jobs.put("import", CommonJobs::importTestData);
        jobs.put("export", CommonJobs::export);
        jobs.put("consent-wipe", CommonJobs::consentWipe);
    }

    /**
     * The host's country-code service: the phone's own country is the locale's, and a position's
     * country is looked up in a small table of boxes (else "OTH"). It answers the asynchronous
     * requests only when told to, as the managed side answers later.
     */
    static class HostCountryCodeObserver implements EXTRequestCountryCodeObserver {
        /** Requests waiting for an answer: listener, and the position or null. */
        final List<Object[]> pending = new ArrayList<>();

        /**
         * The boxes are tried in order and the first match wins. The TW and KR boxes lie inside
         * the CN box, so they must come first. For example, 37.5665,126.978 fails TW because its
         * latitude is above 25.4, then falls inside KR. 39.9042,116.4074 fails KR because its
         * latitude is above 38.7, and lands in CN.
         */
        static String countryAt(double lat, double lng) {
            if (lat >= 21.9 && lat <= 25.4 && lng >= 119.9 && lng <= 122.1) return CODE_TW;
            if (lat >= 33.0 && lat <= 38.7 && lng >= 124.5 && lng <= 130.0) return CODE_KR;
            if (lat >= 18.0 && lat <= 53.6 && lng >= 73.5 && lng <= 135.1) return CODE_CN;
            return CODE_OTHER;
        }

        @Override
        public void getCountryCode(double latitude, double longitude, EXTCountryCodeListener listener) {
            System.out.println("  host asked: country at " + latitude + "," + longitude);
            // The request is queued, not answered. The listener is called only when answerNext
            // reaches this entry.
            pending.add(new Object[]{listener, new double[]{latitude, longitude}});
        }

        @Override
        public String getCountryCodeSync(double latitude, double longitude) {
            return countryAt(latitude, longitude);
        }

        @Override
        public void getCountryCode(EXTCountryCodeListener listener) {
            System.out.println("  host asked: the phone's country");
            pending.add(new Object[]{listener, null});
        }

        @Override
        public String getCountryCodeSync() {
            // The phone's own country here is the default locale's region, not a position's.
            return Locale.getDefault().getCountry();
        }

        /** Answers the oldest waiting request. */
        void answerNext() {
            // The oldest request is taken first. remove(0) throws IndexOutOfBoundsException when
            // nothing is waiting, so each caller either checks the list or knows that a request is
            // pending.
            Object[] request = pending.remove(0);
            double[] at = (double[]) request[1];
            // A null position marks a location-less request, which is answered from the locale.
            String code = at == null ? getCountryCodeSync() : countryAt(at[0], at[1]);
            System.out.println("  host answers " + code);
            ((EXTCountryCodeListener) request[0]).setCountryCode(code);
        }
    }

    /** A caller of the country-code service that prints what it hears. */
    static EXTCountryCodeListener caller(String name) {
        // Each listener carries a name, so the printed answers show which request each one
        // received.
        return code -> System.out.println("    " + name + " hears " + code);
    }

    /**
     * Country code: before the host registers, the service answers "99" (and "CN" for a China
     * refresh); after, concurrent requests are queued, location-less ones merged into one.
     */
    static void country(HostExample host) throws Exception {
        // The service is called before any observer exists, to show what it answers without a
        // host.
        System.out.println("before the host registers:");
        CountryCodeDataSource.getCountryCode(caller("map screen"));
        System.out.println("  getCountryCodeSync() = " + CountryCodeDataSource.getCountryCodeSync());
        System.out.println("  getAndRefreshCountryCode(true) = " + CountryCodeDataSource.getAndRefreshCountryCode(true));

        HostCountryCodeObserver observer = new HostCountryCodeObserver();
        // From this point on, the country-code calls reach this observer.
        WatchIFReceptor.libraryInitialize(observer);
        System.out.println("the host registers its observer; five requests come at once, two of them with a position:");
        CountryCodeDataSource.getCountryCode(caller("step tracker map"));
        CountryCodeDataSource.getCountryCode(caller("time and place list"));
        CountryCodeDataSource.getCountryCode(39.9042, 116.4074, caller("point in Beijing"));
        CountryCodeDataSource.getCountryCode(37.5665, 126.9780, caller("point in Seoul"));
        CountryCodeDataSource.getCountryCode(caller("share screen"));
        // Five calls were made above. The printed count shows how many of them reached the host.
        System.out.println("  requests sent to the host: " + observer.pending.size());
        // Requests are answered in arrival order until the queue is empty, and each answer is
        // printed as the listeners hear it.
        while (!observer.pending.isEmpty()) {
            observer.answerNext();
        }
        System.out.println("getAndRefreshCountryCode(true) = " + CountryCodeDataSource.getAndRefreshCountryCode(true)
                + " (the last answer; a refresh is asked for)");
        // This relies on the refresh just above having queued a request; with an empty queue,
        // remove(0) would throw.
        observer.answerNext();
        System.out.println("getCountryCodeSync() = " + CountryCodeDataSource.getCountryCodeSync());
        // The synchronous position lookup is timed, and integer division rounds the elapsed
        // milliseconds down to a multiple of 100: 250 ms prints as 200.
        long start = System.currentTimeMillis();
        System.out.println("getCountryCodeSync(25.03, 121.56) = " + CountryCodeDataSource.getCountryCodeSync(25.03, 121.56)
                + " after " + (System.currentTimeMillis() - start) / 100 * 100 + " ms");
    }

    /** The common module's GDPR and data transfer API, as the host reaches it. */
    static com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor gdpr() {
        return com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.getInstance();
    }

    /** The 15 tables the consent wipe empties, by the names the code gives them. */
    @SuppressWarnings("unchecked")
    static final Class<? extends RealmObject>[] TABLES = new Class[]{
            com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.GCardEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.WatchIntervalData.class,
            com.dradania.babygconnected.ext.gsquad.data.entity.WatchStopWatchData.class,
            com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity.class,
            com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity.class,
    };

    /** Rows per table, e.g. "DeviceEntity 1, StepTrackerEntity 48"; tables without rows are left out. */
    static String rows() {
        // Each table is counted with count() in the order of TABLES, so the summary follows that
        // order. When no table has rows, the summary is "none".
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes this Realm instance; counting needs no write transaction.
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Class<? extends RealmObject> table : TABLES) {
                long n = realm.where(table).count();
                if (n > 0) {
                    // A separator is added only once something has been written, so the summary
                    // never starts with a comma.
                    sb.append(sb.length() > 0 ? ", " : "").append(table.getSimpleName()).append(' ').append(n);
                }
            }
        }
        return sb.length() > 0 ? sb.toString() : "none";
    }

    /** The host's test data: CSV files with CRLF rows, the first row naming the columns. */
    static final String[][] CSV_FILES = {
            {"device_list.csv",
                    "id,identifier,nickName,qwCode",
                    "1,WATCH 5554,My watch,5554"},
            {"gvw_point.csv",
                    "address,countryCode,datetime,device,lat,lng,memo,title,deviceName",
                    "Shibuya,OTH,2024-05-01 09:00:00+0900,,35.6580,139.7016,met \"Aki\",Lunch,WATCH 5554",
                    "Ueno,OTH,2024-05-02 10:00:00+0900,,35.7141,139.7774,,,WATCH 5554",
                    "Kyoto,OTH,2024-05-03 11:00:00+0900,,not a number,135.7681,,Temple,WATCH 5554"},
            {"step_tracker.csv",
                    "countryCode,created,device,exValue,interval,intervalId,measureDate,step1,step2,step3,step4,step5,stopwatch,updated",
                    "OTH,2024-05-01 10:00:00+0900,WATCH 5554,900,false,0,2024-05-01 09:00:00+0900,100,200,300,0,0,true,2024-05-01 10:00:00+0900",
                    "OTH,2024-05-01 10:00:00+0900,WATCH 5554,40,false,0,2024-05-01 09:30:00+0900,40,0,0,0,0,false,2024-05-01 10:00:00+0900"},
            {"step_tracker_daily.csv",
                    "countryCode,created,device,exValue,measureDate,steps,updated",
                    "OTH,2024-05-01 23:00:00+0900,WATCH 5554,940,2024-05-01 00:00:00+0900,640,2024-05-01 23:00:00+0900",
                    "OTH,2024-05-01 23:00:00+0900,WATCH 5554,940,2024-05-01 00:00:00+0900,640,2024-05-01 23:00:00+0900",
                    "OTH,2024-05-02 23:00:00+0900,WATCH 5554,0,2024-05-02 00:00:00+0900,many,2024-05-02 23:00:00+0900",
                    "OTH,2024-05-03 23:00:00+0900,WATCH 5554"},
            {"stop_watch.csv",
                    "cardFlag,countdownFlag,countryCode,created,delete,device,endTime,lapCount,sendDataFlag,startTime,stopwatchId,updated",
                    "false,false,OTH,2024-05-01 08:00:00+0900,false,WATCH 5554,\"0:02'10\"\"50\",2,false,2024-05-01 07:30:00+0900,7,2024-05-01 08:00:00+0900"},
            {"stop_watch_detail.csv",
                    "device,lapVal,stopWatchDetailNo,stopwatchId",
                    "WATCH 5554,\"0:01'05\"\"20\",11,7",
                    "WATCH 5554,\"0:01'05\"\"30\",12,7",
                    "WATCH 5554,\"0:09'59\"\"99\",13,8"},
            {"location_history.csv",
                    "altitude,countryCode,date,demo,endPoint,latitude,longitude",
                    "40.0,OTH,2024-05-01 09:00:00+0900,false,false,35.6580,139.7016",
                    "35.5,OTH,2024-05-01 09:10:00+0900,false,true,35.6620,139.7040"},
    };

    /** Places the test data files where the import reads them, the app's external files dir. */
    static void placeCsvFiles(Context context) throws Exception {
        for (String[] file : CSV_FILES) {
            // Each file is named by the entry's first element and written into the external files
            // dir. FileOutputStream truncates, so an existing file is replaced.
            try (FileOutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(null), file[0]))) {
                for (int i = 1; i < file.length; i++) {
                    // Every row ends with CRLF, the last one included, and is encoded as UTF-8.
                    out.write((file[i] + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            // The count excludes the file name and the header row, so an entry of 5 elements
            // reports 3 data rows.
            System.out.println("  " + file[0] + ", data rows: " + (file.length - 2));
        }
    }

    /** The host's consent observer: prints what the wipe reports. */
    static final com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.EXTGdprConsentObserver
            CONSENT = result -> System.out.println("  host hears sendDatabaseClearResults(" + result + ")");

    /**
     * Import: the host places the test data CSV files (with a duplicate, a bad number and a short
     * row among them), and asks the module to import them into the tables.
     */
    static void importTestData(HostExample host) throws Exception {
        Context app = host.hostActivity().getApplicationContext();
        // The module is initialised with the consent observer before the files are placed and
        // imported.
        gdpr().libraryInitialize(CONSENT, app);
        System.out.println("the host places the test data in " + app.getExternalFilesDir(null) + ":");
        placeCsvFiles(app);
        System.out.println("rows before: " + rows());
        // The import returns the watches it found, and each one is printed with its fields below.
        List<WatchInfo> watches = gdpr().importDataTransferTestData(app);
        System.out.println("rows after:  " + rows());
        for (WatchInfo w : watches) {
            System.out.println("watch " + w.id + " \"" + w.Identifier + "\" nickname \"" + w.NickName + "\" QW " + w.QWCode);
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            for (StepTrackerDailyEntity d : realm.where(StepTrackerDailyEntity.class).findAll()) {
                System.out.println("day " + d.getMeasureDate().toInstant() + ": " + d.getSteps() + " steps, exValue " + d.getExValue());
            }
            for (GVWPointEntity p : realm.where(GVWPointEntity.class).findAll()) {
                System.out.println("point \"" + p.getTitle() + "\" " + p.getLat() + "," + p.getLng() + " memo " + p.getMemo());
            }
            for (StopWatchEntity run : realm.where(StopWatchEntity.class).findAll()) {
                StringBuilder laps = new StringBuilder();
                // Laps are matched to a run by stopwatchId, so laps whose id belongs to no stored
                // run are never printed.
                for (StopWatchDetailEntity lap : realm.where(StopWatchDetailEntity.class).equalTo("stopwatchId", run.getStopwatchId()).findAll()) {
                    laps.append(' ').append(lap.getLapVal());
                }
                System.out.println("run " + run.getStopwatchId() + " from " + run.getStartTime().toInstant() + ", "
                        + run.getLapCount() + " laps, end " + run.getEndTime() + ", laps" + laps);
            }
            for (LocationEntity l : realm.where(LocationEntity.class).findAll()) {
                System.out.println("location " + l.getDate().toInstant() + " " + l.getLatitude() + "," + l.getLongitude()
                        + " altitude " + l.getAltitude() + (l.isEndPoint() ? " (end point)" : ""));
            }
        }
        // A second import shows whether rows that already exist are added again.
        System.out.println("after a second import: " + rowsAdded(app));
    }

    /** Imports again and tells what it added. */
    private static String rowsAdded(Context app) {
        // The two rows() summaries are compared as strings. Equal text means no table's count
        // changed, which is reported as "nothing (...)"; otherwise the new summary is returned.
        String before = rows();
        gdpr().importDataTransferTestData(app);
        String after = rows();
        return before.equals(after) ? "nothing (" + after + ")" : after;
    }

    /**
     * The host's data transfer observer: prints the start and the end, and keeps the progress
     * reports to print them as one line.
     */
    static class HostTransferObserver implements com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.EXTDataTransferTempFileCreateObserver {
        /**
         * Counted down on both the end and the error callback, so the waiting thread wakes in
         * either case.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Appended to on the callback thread and read after the latch. The countDown/await pair
         * makes the appended text visible to the reader.
         */
        final StringBuilder progress = new StringBuilder();

        @Override
        public void onTempFileCreateStart(String uniqueId, String deviceModelInfo, String utcDate) {
            System.out.println("  host hears onTempFileCreateStart(" + uniqueId + ", " + deviceModelInfo + ", " + utcDate + ")");
        }

        @Override
        public void onTempFileCreating(long total, long remaining, long completions) {
            // Only the completions and the total are kept; 3 of 10 appends " 3/10".
            progress.append(' ').append(completions).append('/').append(total);
        }

        @Override
        public void onTempFileCreateEnd(boolean cancelled) {
            System.out.println("  host hears progress (done/total):" + progress);
            System.out.println("  host hears onTempFileCreateEnd(" + cancelled + ")");
            done.countDown();
        }

        @Override
        public void onCreateTempFileError(String fileName, String message) {
            System.out.println("  host hears onCreateTempFileError(" + fileName + ", " + message + ")");
            done.countDown();
        }
    }

    /** Runs the export on the module's own thread and waits for its end. */
    static void createTransferFiles(Context app, List<WatchInfo> watches) throws Exception {
        HostTransferObserver observer = new HostTransferObserver();
        // Set before the export starts, so the observer is in place from the first callback.
        gdpr().setDataTransferTempFileCreateObserver(observer);
        gdpr().createDataTransferTempFile(watches, app);
        // Waits up to 60 seconds. A timeout throws instead of going on to print files that may be
        // incomplete.
        if (!observer.done.await(60, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the export did not end");
        }
    }

    /** Each transfer file with its size and first lines. */
    static void printTransferFiles(Context app, int lines) throws Exception {
        // Assumes the export has created the datatransfer directory under the app's files dir. The
        // files are sorted by path so they print in a stable order.
        File[] files = new File(app.getFilesDir(), "datatransfer").listFiles();
        Arrays.sort(files);
        for (File file : files) {
            int records;
            try (FileReader in = new FileReader(file)) {
                // The record count is the size of the array under the first key of the file's
                // top-level object. Each file is therefore read as one object whose first entry is
                // an array.
                records = JsonParser.parseReader(in).getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonArray().size();
            }
            System.out.println(file.getName() + " (" + file.length() + " bytes, " + records + " records):");
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                String line;
                // The limit is checked before reading, so no extra line is read once the limit is
                // reached.
                for (int i = 0; i < lines && (line = in.readLine()) != null; i++) {
                    System.out.println("  " + line);
                }
            }
        }
    }

    /**
     * The host's data, stored through the other modules' APIs as the app stores it: the watch's
     * step log and stopwatch runs (gsquad), its time-and-place points (qxgv1), and the phone's
     * route, collected once the host switches the activity map on (common). Returns the host's
     * watch list.
     */
    static List<WatchInfo> storeSampleData(HostExample host) throws Exception {
        Activity activity = host.hostActivity();
        GsquadHost watch = new GsquadHost(activity).start();
        com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor gsquad =
                com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.getInstance();
        gsquad.sendStepTrackerDataResults(Arrays.asList(CoreJobs.hour(120, 40, 900, 0, 0, 2100, 0),
                CoreJobs.hour(60, 60, 0, 0, 0, 180, 0)), Arrays.asList(CoreJobs.day(1180, 2280)),
                GsquadHost.WATCH, activity);
        gsquad.sendStopWatchLogData(Arrays.asList(CoreJobs.log(Qxgv1Jobs.minutesAgo(120),
                "0:04'58\"20", "0:10'01\"05", "0:15'30\"70")), GsquadHost.WATCH, activity);
        Qxgv1Jobs.Host timePlace = Qxgv1Jobs.start(host);
        timePlace.receptor.sendPoints(Arrays.asList(Qxgv1Jobs.minutesAgo(90), Qxgv1Jobs.minutesAgo(30)),
                GsquadHost.WATCH, 1, activity.getApplicationContext());
        gdpr().setActivityMapDisplayFlag(true);
        CoreJobs.collectRoute(activity, watch);
        // The watch list is built here by hand, with its identifier set to the same value used to
        // store the data above.
        WatchInfo info = new WatchInfo();
        info.id = 1;
        info.Identifier = GsquadHost.WATCH;
        info.NickName = "My watch";
        info.QWCode = "5554";
        return Arrays.asList(info);
    }

    /**
     * Export: the module writes the stored data of the host's watch into the size-split JSON
     * transfer files and reports its progress.
     */
    static void export(HostExample host) throws Exception {
        // The sample data is stored first, so the export has rows to write.
        List<WatchInfo> watches = storeSampleData(host);
        Context app = host.hostActivity().getApplicationContext();
        System.out.println("rows: " + rows());
        System.out.println("the host asks for the transfer files of " + watches.get(0).Identifier + ":");
        // Blocks until the export ends or reports an error, then prints up to 8 lines of each
        // file.
        createTransferFiles(app, watches);
        printTransferFiles(app, 8);
    }

    /** Consent wipe: the user withdraws the privacy consent; the module empties every table. */
    static void consentWipe(HostExample host) throws Exception {
        // Stores the same sample data first, so the wipe has rows to empty.
        storeSampleData(host);
        System.out.println("rows before: " + rows());
        // The consent observer is registered before the consent is sent, so the wipe's result gets
        // printed.
        gdpr().libraryInitialize(CONSENT, host.hostActivity().getApplicationContext());
        com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.GdprConsentData consent =
                new com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.GdprConsentData();
        System.out.println("sendGdprConsent(consent false, analytics false, false)");
        gdpr().sendGdprConsent(consent);
        // If every listed table was emptied, rows() prints "none".
        System.out.println("rows after:  " + rows());
    }
}
