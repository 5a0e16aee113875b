/*
 * Scripted jobs that drive the qxgv1 module's time-and-place and reminder features the way a host
 * app would, each registered by name through addTo. Each job first calls start, which sets the
 * Tokyo time zone, grants location permission, puts the phone at a fixed GPS fix, installs the
 * shared COUNTRY service and a new Host observer, and sends the app date. Host stands in for both
 * the host app and the watch: it answers module requests by posting to the main looper, so an
 * answer reaches the receptor only when that looper is idled. The jobs then call receptor methods,
 * follow the screens these open, click views and print what is stored. The helpers idle the
 * Robolectric main looper after each step that posts work. COUNTRY is static and shared with
 * Qxgv1ReceptorTest, so its offline and phoneCountry fields carry over until the next start resets
 * them.
 */
package com.dradania.babygconnected;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWPointSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;

/** The time-and-place and reminder jobs of the start (qxgv1). */
final class Qxgv1Jobs {

    /** The watch the host connects to (its BLE identifier) and the name it shows screens with. */
    static final String WATCH = "WATCH-0001";
    static final String WATCH_NAME = "WATCH";

    /**
     * Maps job names to methods; put replaces any job already stored under the same name.
     */
    static void addTo(Map<String, HostExample.Job> jobs) {
        jobs.put("points", Qxgv1Jobs::points);
        jobs.put("home-menu", Qxgv1Jobs::homeMenu);
        jobs.put("timeplace-list", Qxgv1Jobs::timePlaceList);
        jobs.put("timeplace-search", Qxgv1Jobs::timePlaceSearch);
        jobs.put("timeplace-detail", Qxgv1Jobs::timePlaceDetail);
        jobs.put("reminders", Qxgv1Jobs::reminders);
    }

    /**
     * The host app's part: the module's observer, answering as the managed app and the watch do.
     * The watch's answers come later, on the main thread, as over Bluetooth.
     */
    static class Host implements WatchIFReceptor.EXTQxgv1WatchIFObserver {
        /**
         * Every answer Host posts goes to this receptor, and start initialises it with this Host
         * as its observer.
         */
        final WatchIFReceptor receptor = WatchIFReceptor.getInstance();
        /** The reminder slots stored on the watch. */
        final List<WatchIFReceptor.RMData> watchReminders = new ArrayList<>();
        /**
         * The status that requestWatchStatus reports. Qxgv1ReceptorTest shows status 2 reaching
         * the status output as active and status 1 as inactive.
         */
        int watchStatus = 2;
        /** What the module told the host last. */
        int unknownCount = -1;
        List<WatchIFReceptor.TpPointData> newest;
        /**
         * Volatile because requestIsDisplay answers on another thread while awaitDisplayed polls
         * this field from the test thread. It stays null until the answer arrives.
         */
        volatile Boolean displayed;
        /**
         * Stays null, and unknownLeft stays -1, until onUnknownDataResults has run.
         */
        Boolean unknownConfirmed;
        int unknownLeft = -1;

        /**
         * The runnable runs only when the main looper processes its queue, so the module gets the
         * answer after its request call returns, not inside it.
         */
        private void later(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public void onHomeMenuOnTPResults(int count, List<WatchIFReceptor.TpPointData> list) {
            unknownCount = count;
            // Keeps the module's list by reference for the tests to inspect.
            newest = list;
            System.out.println("  host: onHomeMenuOnTPResults(unknown " + count + ", " + list.size() + " newest points)");
            for (WatchIFReceptor.TpPointData p : list) {
                System.out.println("    id " + p.id + "  " + p.date + "  title \"" + p.title + "\"");
            }
        }

        @Override
        public void onIsDisplayResults(boolean isDisplayed) {
            System.out.println("  host: onIsDisplayResults(" + isDisplayed + ")");
            displayed = isDisplayed;
        }

        @Override
        public void requestKeepAlive() {
        }

        @Override
        public void sendGoogleAnalyticsScreenName(String screenName) {
            System.out.println("  host: analytics screen " + screenName);
        }

        @Override
        public void requestReminderSettingList() {
            System.out.println("  host: requestReminderSettingList -> reads " + watchReminders.size() + " reminders from the watch");
            // The new list is built when the posted answer runs, so the module gets its own list.
            // The RMData objects inside it are shared with watchReminders.
            later(() -> receptor.onReminderSettingListResults(new ArrayList<>(watchReminders)));
        }

        @Override
        public void sendReminderSetting(WatchIFReceptor.RMData st) {
            System.out.println("  host: sendReminderSetting(rmId " + st.rmId + ") -> written to the watch");
            later(() -> {
                // Replaces every slot with the same rmId. If no slot matches, nothing is stored,
                // yet the answer below still reports success. In the reminders job, sending rmId 4
                // replaces index 3.
                for (int i = 0; i < watchReminders.size(); i++) {
                    if (watchReminders.get(i).rmId == st.rmId) {
                        watchReminders.set(i, st);
                    }
                }
                receptor.onReminderSettingResults(true);
            });
        }

        @Override
        public void requestWatchStatus(String deviceIdentifier) {
            System.out.println("  host: requestWatchStatus(" + deviceIdentifier + ") -> " + watchStatus);
            // The answer carries back the same device identifier the request named.
            later(() -> receptor.onWatchStatusResults(watchStatus, deviceIdentifier));
        }

        @Override
        public void onUnknownDataResults(boolean isConfirmedDatabase, int unknownGpsNum) {
            System.out.println("  host: onUnknownDataResults(" + isConfirmedDatabase + ", " + unknownGpsNum + " unknown)");
            unknownConfirmed = isConfirmedDatabase;
            unknownLeft = unknownGpsNum;
        }
    }

    /**
     * The managed app's country-code service: the phone is outside China ("OTH") unless set; a place is in
     * China ("CN") inside a rough box around the east of the country. Offline it answers "99".
     */
    static class CountryService implements EXTRequestCountryCodeObserver {
        /**
         * While true, every lookup answers CODE_UNKNOWN instead of a country.
         */
        boolean offline = false;
        /**
         * What the two lookups without a place answer, as long as the service is not offline.
         */
        String phoneCountry = CODE_OTHER;

        /**
         * The box is inclusive: latitude 20 to 42 and longitude 100 to 122. Shanghai (31.2304,
         * 121.4737) falls inside and gives CN. The Tokyo fix (35.6586, 139.7454) lies east of 122
         * and gives OTH.
         */
        static String codeOf(double lat, double lng) {
            return (lat >= 20 && lat <= 42 && lng >= 100 && lng <= 122) ? CODE_CN : CODE_OTHER;
        }

        @Override
        public void getCountryCode(double latitude, double longitude, EXTCountryCodeListener listener) {
            // The listener gets the code synchronously, before this method returns.
            listener.setCountryCode(getCountryCodeSync(latitude, longitude));
        }

        @Override
        public String getCountryCodeSync(double latitude, double longitude) {
            return offline ? CODE_UNKNOWN : codeOf(latitude, longitude);
        }

        @Override
        public void getCountryCode(EXTCountryCodeListener listener) {
            listener.setCountryCode(getCountryCodeSync());
        }

        @Override
        public String getCountryCodeSync() {
            return offline ? CODE_UNKNOWN : phoneCountry;
        }
    }

    /**
     * Static and shared by every job and by Qxgv1ReceptorTest. Tests switch offline and
     * phoneCountry on it, and start puts them back.
     */
    static final CountryService COUNTRY = new CountryService();

    /** The host starts the module: location permission, country service, observer, clock. */
    static Host start(HostExample host) {
        // The phone keeps Tokyo time, as the host's time zone says.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // Permissions and the GPS fix go on the Application context, and the receptor is
        // initialised with the same context.
        Application app = (Application) host.hostActivity().getApplicationContext();
        // Both fine and coarse location are granted, so the module may read the last known
        // location set next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The default fix is at the Tokyo coordinates, outside the China box, so points get OTH.
        phoneAt(app, 35.6586, 139.7454);
        // Resets the shared service in case an earlier job or test left it offline or with the
        // phone in CN.
        COUNTRY.offline = false;
        COUNTRY.phoneCountry = EXTRequestCountryCodeObserver.CODE_OTHER;
        // This WatchIFReceptor is the common module's class, not the qxgv1 one imported above.
        // Qxgv1ReceptorTest.tearDown passes null here to take the service away again.
        com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptor.libraryInitialize(COUNTRY);
        Host h = new Host();
        // Registers the Host as the observer. Per the points job and
        // libraryInitializeSeedsTheDemoWatchOnce, this also seeds the demo watch's points.
        h.receptor.libraryInitialize(h, app);
        // 540 is 9 × 60, which matches the Asia/Tokyo zone set above counted in minutes.
        h.receptor.sendAppDate(new Date(), 540);
        return h;
    }

    /** The phone's last GPS fix (none for NaN). */
    static void phoneAt(Context context, double lat, double lng) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // For NaN the location stays null, so the fix below is cleared and lng is ignored.
        if (!Double.isNaN(lat)) {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lng);
            // The fix is stamped with the current time.
            location.setTime(System.currentTimeMillis());
        }
        // The GPS provider stays enabled even when no fix is set, so a missing point comes from
        // the missing fix and not from a disabled provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static Date minutesAgo(int minutes) {
        // The long literal makes the multiplication long, so large minute counts cannot overflow
        // int. For example, 30 gives 1,800,000 ms before now.
        return new Date(System.currentTimeMillis() - minutes * 60000L);
    }

    /** The watch's points as stored for it. */
    static List<GVWPointEntity> stored(String watch) {
        // findAll reads the points of the device selected here. The selection persists, so later
        // GVWPointSource calls, such as the search test's, read the same device.
        GVWSettingSource.getInstance().setDeviceName(watch);
        return GVWPointSource.findAll();
    }

    static void printPoints(String watch) {
        List<GVWPointEntity> points = stored(watch);
        System.out.println("  stored for " + watch + ": " + points.size() + " points");
        for (GVWPointEntity p : points) {
            System.out.println("    id " + p.getId() + "  " + p.getDatetime() + "  lat " + p.getLat() + " lng " + p.getLng()
                    + "  country " + p.getCountryCode() + "  title \"" + p.getTitle() + "\" memo \"" + p.getMemo() + "\"");
        }
    }

    /** The watch sends the times its button was pressed; each becomes a point where the phone is. */
    static void points(HostExample host) {
        // start has already seeded the demo watch's points, which are printed first.
        Host h = start(host);
        Context app = host.hostActivity().getApplicationContext();
        System.out.println("libraryInitialize: demo points seeded");
        printPoints(WatchIFReceptor.DEMO_DEVICE_ID);

        System.out.println("sendPoints(2 times, " + WATCH + ", connection 1), phone at 35.6586 139.7454");
        // Connection 1 stores one point per date at the Tokyo fix, newest first, giving 2 points
        // here.
        h.receptor.sendPoints(Arrays.asList(minutesAgo(30), minutesAgo(5)), WATCH, 1, app);
        printPoints(WATCH);

        System.out.println("sendPoints(1 time, connection 2) and (connection 3): stored nothing");
        // Connections 2 and 3 add no points, as the count printed next shows.
        h.receptor.sendPoints(Arrays.asList(minutesAgo(1)), WATCH, 2, app);
        h.receptor.sendPoints(Arrays.asList(minutesAgo(1)), WATCH, 3, app);
        System.out.println("  still " + stored(WATCH).size() + " points");

        System.out.println("sendPoints(1 time, connection 0), phone in Shanghai: the point gets the Chinese map coordinates");
        phoneAt(app, 31.2304, 121.4737);
        // With the phone in Shanghai, the stored point gets CN and coordinates moved slightly off
        // the raw fix.
        h.receptor.sendPoints(Arrays.asList(minutesAgo(0)), WATCH, 0, app);
        System.out.println("sendPoints(1 time, connection 1), phone without a fix: an unknown point");
        phoneAt(app, Double.NaN, 0);
        // With no fix, the point is stored without a place and without a country, and it counts as
        // unknown.
        h.receptor.sendPoints(Arrays.asList(new Date()), WATCH, 1, app);
        printPoints(WATCH);
    }

    /** The host's home menu: unknown count and newest points, country, unknown fix, display check. */
    static void homeMenu(HostExample host) throws Exception {
        Host h = start(host);
        Context app = host.hostActivity().getApplicationContext();
        // Two points with a place and country OTH.
        h.receptor.sendPoints(Arrays.asList(minutesAgo(90), minutesAgo(60)), WATCH, 1, app);
        // While the service is offline, the point keeps its place but gets no country yet, so it
        // counts as unknown until updateUnknownData.
        COUNTRY.offline = true;
        h.receptor.sendPoints(Arrays.asList(minutesAgo(30)), WATCH, 1, app);
        COUNTRY.offline = false;
        // Clearing the fix makes the last point unknown with no place, which updateUnknownData
        // cannot resolve.
        phoneAt(app, Double.NaN, 0);
        h.receptor.sendPoints(Arrays.asList(minutesAgo(10)), WATCH, 1, app);
        printPoints(WATCH);

        System.out.println("execHomeMenuOnTP(" + WATCH + ")");
        // The answer arrives synchronously in Host.onHomeMenuOnTPResults as the unknown count and
        // the newest points.
        h.receptor.execHomeMenuOnTP(WATCH);
        System.out.println("execHomeMenuOnTPCountryCode(" + WATCH + ") = " + h.receptor.execHomeMenuOnTPCountryCode(WATCH));
        System.out.println("updateUnknownData(): the point saved offline gets its country; the one without a place stays unknown");
        // Reports through Host.onUnknownDataResults whether the database was checked and how many
        // points remain unknown.
        h.receptor.updateUnknownData();
        printPoints(WATCH);
        System.out.println("requestIsDisplay() (answer on another thread)");
        h.receptor.requestIsDisplay();
        // The result is ignored; the wait only keeps the job from ending before the answer is
        // printed.
        awaitDisplayed(h);
    }

    /** The demo watch's list, then the connected watch's list with two points deleted. */
    static void timePlaceList(HostExample host) throws Exception {
        Host h = start(host);
        Activity hostActivity = host.hostActivity();
        System.out.println("showTimePlaceList (demo watch)");
        // Each job that opens a screen first calls execHomeMenuOnTP for the device whose data the
        // screen shows.
        h.receptor.execHomeMenuOnTP(WatchIFReceptor.DEMO_DEVICE_ID);
        h.receptor.showTimePlaceList(hostActivity, WATCH_NAME);
        Activity list = host.follow(hostActivity);
        host.show("timeplace-list", list);

        System.out.println("showTimePlaceList (" + WATCH + ", 3 points), delete the newest two");
        h.receptor.sendPoints(Arrays.asList(minutesAgo(120), minutesAgo(60), minutesAgo(10)), WATCH, 1, hostActivity);
        h.receptor.execHomeMenuOnTP(WATCH);
        h.receptor.showTimePlaceList(hostActivity, WATCH_NAME);
        list = host.follow(hostActivity);
        host.show("timeplace-list-watch", list);
        // Delete turns the list into selection mode. The rows are newest first, so children 0 and
        // 1 are the two newest points.
        list.findViewById(R.id.delete).performClick();
        RecyclerView rows = list.findViewById(R.id.list_view);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        host.show("timeplace-list-delete", list);
        // The delete button asks for confirmation, and the positive dialog button carries it out.
        list.findViewById(R.id.LayoutDelete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        host.show("timeplace-list-deleted", list);
        System.out.println("Back: finishing " + back(list));
    }

    /** From the demo list to the search screen, and the list of what it finds. */
    static void timePlaceSearch(HostExample host) throws Exception {
        Host h = start(host);
        Activity hostActivity = host.hostActivity();
        h.receptor.execHomeMenuOnTP(WatchIFReceptor.DEMO_DEVICE_ID);
        h.receptor.showTimePlaceList(hostActivity, WATCH_NAME);
        Activity list = host.follow(hostActivity);
        // The search icon on the list starts the search screen, which is then followed.
        list.findViewById(R.id.search_input_icon).performClick();
        Activity search = host.follow(list);
        System.out.println("search: text \"a\", 3 months");
        ((EditText) search.findViewById(R.id.input_search_text)).setText("a");
        search.findViewById(R.id.three_month).performClick();
        host.show("timeplace-search", search);
        // OK starts a result list that is followed and shown.
        search.findViewById(R.id.ok_btn).performClick();
        Activity result = host.follow(search);
        host.show("timeplace-search-result", result);
        System.out.println("Back on the search screen: finishing " + back(search));
    }

    /** A point's detail: edit and save, map, new place, delete. */
    static void timePlaceDetail(HostExample host) throws Exception {
        Host h = start(host);
        Activity hostActivity = host.hostActivity();
        // Only this one point belongs to WATCH (the demo points are stored under the demo device),
        // so get(0) below is that point.
        h.receptor.sendPoints(Arrays.asList(minutesAgo(45)), WATCH, 1, hostActivity);
        h.receptor.execHomeMenuOnTP(WATCH);
        int id = stored(WATCH).get(0).getId();
        System.out.println("showTimePlaceDetail(id " + id + ")");
        h.receptor.showTimePlaceDetail(hostActivity, WATCH_NAME, id);
        Activity detail = host.follow(hostActivity);
        host.show("timeplace-detail", detail);

        System.out.println("edit: title and memo, Done");
        // Edit mode makes the title and memo fields editable, and commit saves them, as
        // printPoints then shows.
        detail.findViewById(R.id.edit).performClick();
        ((EditText) detail.findViewById(R.id.title_input)).setText("Tower");
        ((EditText) detail.findViewById(R.id.memo_input)).setText("Lunch with Ken");
        host.show("timeplace-detail-edit", detail);
        detail.findViewById(R.id.commit).performClick();
        host.show("timeplace-detail-saved", detail);
        printPoints(WATCH);

        System.out.println("map button: the large map");
        detail.findViewById(R.id.action_mapdeploy).performClick();
        host.show("timeplace-detail-map", detail);
        // Closes the large map, and idling runs the work this posts before the next edit.
        detail.findViewById(R.id.map_expand_return).performClick();
        ShadowLooper.idleMainLooper();

        System.out.println("edit, move the place: search \"station\", take the first suggestion, OK, Done");
        detail.findViewById(R.id.edit).performClick();
        // Idling lets the location editor's posted work run before its search view is looked up.
        detail.findViewById(R.id.location_edit).performClick();
        ShadowLooper.idleMainLooper();
        SearchView searchView = detail.findViewById(R.id.searchview);
        // The false argument fills the query without submitting it, so only the suggestion list
        // updates.
        searchView.setQuery("station", false);
        host.show("timeplace-detail-location", detail);
        RecyclerView suggestions = detail.findViewById(R.id.suggestion_recycler_view);
        // The first suggestion row is cast straight to TextView, so each row is expected to be a
        // TextView.
        System.out.println("  first suggestion: " + ((TextView) suggestions.getChildAt(0)).getText());
        suggestions.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The map view is the first child of baseMaplayout, and it is long-pressed at its centre.
        View mapView = ((android.view.ViewGroup) detail.findViewById(R.id.baseMaplayout)).getChildAt(0);
        longPressCentre(mapView);
        detail.findViewById(R.id.edit_location_ok).performClick();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.commit).performClick();
        host.show("timeplace-detail-moved", detail);
        printPoints(WATCH);

        System.out.println("edit, Delete, OK");
        detail.findViewById(R.id.edit).performClick();
        // In edit mode, Delete asks for confirmation. After OK, the job prints whether the detail
        // screen is finishing and how many points remain.
        detail.findViewById(R.id.LayoutDelete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        System.out.println("  detail finishing " + detail.isFinishing() + ", " + stored(WATCH).size() + " points left");
    }

    /** The watch's reminders, one edited and sent back to the watch. */
    static void reminders(HostExample host) throws Exception {
        Host h = start(host);
        // Four slots with rmId 1 to 4. Slot 1 (setting 0) gets dDate and dRepeat, slot 2 (setting
        // 1) gets tStart and tEnd, and slot 3 (setting 2) gets wDays. Slot 4 is off with an empty
        // title and setting 0.
        h.watchReminders.add(reminder(1, "GYM", 0, true));
        // Date.UTC counts the year from 1900 and the month from 0, and gives milliseconds at
        // midnight UTC.
        h.watchReminders.get(0).dDate = new Date(Date.UTC(126, 4, 20, 0, 0, 0));
        h.watchReminders.get(0).dRepeat = 1;
        h.watchReminders.add(reminder(2, "DENTIST", 1, false));
        h.watchReminders.get(1).tStart = new Date(Date.UTC(126, 6, 1, 0, 0, 0));
        h.watchReminders.get(1).tEnd = new Date(Date.UTC(126, 6, 3, 0, 0, 0));
        h.watchReminders.add(reminder(3, "", 2, true));
        h.watchReminders.get(2).wDays = new int[]{2, 4, 6};
        h.watchReminders.add(reminder(4, "", 0, false));
        Activity hostActivity = host.hostActivity();
        h.receptor.execHomeMenuOnTP(WATCH);
        System.out.println("showReminderSetting");
        h.receptor.showReminderSetting(hostActivity, WATCH_NAME);
        Activity list = host.follow(hostActivity);
        host.show("reminders", list);

        System.out.println("tap the 4th reminder: title SHOPPING, on, weekly Sun+Sat, Send");
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        // Position 3 is the fourth row, which is the slot with rmId 4.
        rows.performItemClick(rows.getChildAt(3), 3, 0);
        // The started intent is read before following, so returnResult can later deliver the
        // detail's result against it.
        Intent detailIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity detail = host.follow(list);
        ((EditText) detail.findViewById(R.id.reminder_title_input)).setText("SHOPPING");
        // Toggles the status; slot 4 started off, so this turns it on.
        detail.findViewById(R.id.reminder_status).performClick();
        host.show("reminders-week", pickWeekdays(host, detail, R.id.week_day_sunday, R.id.week_day_saturday));
        host.show("reminders-detail", detail);
        // Send makes the module call Host.sendReminderSetting. Idling runs the posted write into
        // watchReminders and the success answer.
        detail.findViewById(R.id.send).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("  detail finishing " + detail.isFinishing() + " with result " + shadowOf(detail).getResultCode());
        // Hands the detail's result back to the list screen, which then decides whether it
        // finishes.
        returnResult(detail, list, detailIntent);
        System.out.println("  list finishing " + list.isFinishing());
        // Index 3 holds what was sent, because the write replaced the slot whose rmId matched.
        WatchIFReceptor.RMData sent = h.watchReminders.get(3);
        // The title is decoded with the platform charset, the same one reminder() used to encode
        // it.
        System.out.println("  on the watch: rmId " + sent.rmId + " title \"" + new String(sent.title) + "\" status " + sent.status
                + " setting " + sent.notificationSetting + " days " + Arrays.toString(sent.wDays));
    }

    /**
     * On a reminder's detail: the weekly tab, then the weekday screen with these days tapped and
     * closed by its back button. Returns the closed weekday screen.
     */
    static Activity pickWeekdays(HostExample host, Activity detail, int... dayIds) {
        // Switches to the weekly tab before opening the weekday screen from week_days.
        detail.findViewById(R.id.tab_weekly).performClick();
        detail.findViewById(R.id.week_days).performClick();
        Intent weekIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity week = host.follow(detail);
        for (int id : dayIds) {
            week.findViewById(id).performClick();
        }
        // The weekday screen closes with its own back button, and its result goes back to the
        // detail screen against the intent read above.
        week.findViewById(R.id.back).performClick();
        returnResult(week, detail, weekIntent);
        return week;
    }

    static WatchIFReceptor.RMData reminder(int id, String title, int setting, boolean on) {
        WatchIFReceptor.RMData r = new WatchIFReceptor.RMData();
        r.rmId = id;
        // getBytes uses the platform charset. Date and weekday fields keep their defaults until
        // the caller sets them.
        r.title = title.getBytes();
        r.notificationSetting = setting;
        r.status = on;
        return r;
    }

    /** Waits (up to 5 s) for the answer requestIsDisplay gives on another thread. */
    static Boolean awaitDisplayed(Host h) throws InterruptedException {
        // At most 50 polls of 100 ms, about 5 s. The loop stops as soon as displayed is set and
        // returns null if no answer came in time.
        for (int i = 0; i < 50 && h.displayed == null; i++) {
            Thread.sleep(100);
        }
        return h.displayed;
    }

    /** A finished screen's result reaches the screen that started it. */
    static void returnResult(Activity finished, Activity caller, Intent started) {
        // Delivers the finished screen's result code and data to the caller as the answer to
        // started. Idling runs whatever the caller posts in response.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button of the dialog shown last. */
    static void clickDialog(int which) {
        // Idling first lets a dialog posted by the last click actually show before getLatestDialog
        // reads it. The idle after the click runs the dialog's action.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses Back; true when the screen closes. */
    static boolean back(Activity activity) {
        activity.onBackPressed();
        // Idling runs the work posted by Back before isFinishing is read.
        ShadowLooper.idleMainLooper();
        return activity.isFinishing();
    }

    /** A long press in the middle of a view. */
    static void longPressCentre(View view) {
        // The centre uses float halves, so a view 1080 wide gives x = 540.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The press is held for 1 s of looper time before the up event, so a long-press timeout
        // posted on the down event fires.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
