/*
 * Checks the qxgv1 receptor's host API and the point-storage rules that Qxgv1Jobs relies on, each
 * test starting from Qxgv1Jobs.start with a new HostExample. The tests cover demo seeding, storing
 * button times as points, the China coordinate shift, unknown points and their later update, the
 * home-menu answers, the display check, search, and watch-status delivery. They switch the shared
 * COUNTRY service and the phone's fix between calls, so each scenario depends on the order of its
 * steps. tearDown restores the default time zone and removes the country service that start
 * installed.
 */
package com.dradania.babygconnected;

import android.content.Context;

import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWPointSource;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchStatusOutput;
import com.dradania.babygconnected.ext.qxgv1.util.GVWWatchStatusListener;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.dradania.babygconnected.Qxgv1Jobs.COUNTRY;
import static com.dradania.babygconnected.Qxgv1Jobs.WATCH;
import static com.dradania.babygconnected.Qxgv1Jobs.minutesAgo;
import static com.dradania.babygconnected.Qxgv1Jobs.phoneAt;
import static com.dradania.babygconnected.Qxgv1Jobs.stored;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The qxgv1 host API (WatchIFReceptor) and the point rules its jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class Qxgv1ReceptorTest {

    private Qxgv1Jobs.Host host;
    private Context app;

    @Before
    public void setUp() {
        HostExample example = new HostExample();
        host = Qxgv1Jobs.start(example);
        app = example.hostActivity().getApplicationContext();
    }

    /** start() sets the phone's time zone and country service; both go back for other tests. */
    @After
    public void tearDown() {
        // Passing null makes TimeZone fall back to the system default on next use.
        TimeZone.setDefault(null);
        com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptor.libraryInitialize(null);
    }

    @Test
    public void libraryInitializeSeedsTheDemoWatchOnce() {
        // A second libraryInitialize still leaves exactly four demo points, so seeding does not
        // repeat.
        host.receptor.libraryInitialize(host, app);
        List<GVWPointEntity> demo = stored(WatchIFReceptor.DEMO_DEVICE_ID);
        assertEquals(4, demo.size());
        assertEquals("Station", demo.get(0).getTitle());
        assertTrue(GVWSettingSource.getInstance().isDemoMode());
    }

    @Test
    public void sendPointsStoresOnePointPerDateWhereThePhoneIs() {
        Date older = minutesAgo(20);
        Date newer = minutesAgo(10);
        // Connection 1 stores both dates, while connections 2 and 3 add nothing, which leaves 2
        // points.
        host.receptor.sendPoints(asList(older, newer), WATCH, 1, app);
        host.receptor.sendPoints(asList(new Date()), WATCH, 2, app);
        host.receptor.sendPoints(asList(new Date()), WATCH, 3, app);

        List<GVWPointEntity> points = stored(WATCH);
        assertEquals(2, points.size());
        // The points come back newest first, so index 0 holds the later date.
        assertEquals(newer, points.get(0).getDatetime());
        assertEquals(older, points.get(1).getDatetime());
        // Outside the China box, the Tokyo fix is stored unchanged with OTH, an empty memo and the
        // watch as its device.
        assertEquals(35.6586, points.get(0).getLat(), 1e-9);
        assertEquals(139.7454, points.get(0).getLng(), 1e-9);
        assertEquals("OTH", points.get(0).getCountryCode());
        assertEquals("", points.get(0).getMemo());
        assertEquals(WATCH, points.get(0).getDevice().getName());
    }

    @Test
    public void pointsInChinaTakeChineseMapCoordinatesAndPointsWithoutAFixAreUnknown() {
        phoneAt(app, 31.2304, 121.4737);
        // The Shanghai point is stored first; the point without a fix is newer, so it sits at
        // index 0 with a null country and is the only unknown one.
        host.receptor.sendPoints(asList(minutesAgo(5)), WATCH, 1, app);
        phoneAt(app, Double.NaN, 0);
        host.receptor.sendPoints(asList(minutesAgo(1)), WATCH, 1, app);

        List<GVWPointEntity> points = stored(WATCH);
        assertNull(points.get(0).getCountryCode());
        assertEquals(1, GVWPointSource.getUnknownCount());
        assertEquals("CN", points.get(1).getCountryCode());
        // The China point's latitude differs from the raw fix by more than 1e-4 but stays within
        // 0.01.
        assertNotEquals(31.2304, points.get(1).getLat(), 1e-4);
        assertEquals(31.2304, points.get(1).getLat(), 0.01);
        assertEquals(121.4737, points.get(1).getLng(), 0.01);
    }

    @Test
    public void homeMenuGivesTheUnknownCountTheNewestThreeAndTheNewestCountry() {
        // The point stored while offline has no country, so the unknown count is 1. Of the four
        // points, only the newest three are sent.
        COUNTRY.offline = true;
        host.receptor.sendPoints(asList(minutesAgo(40)), WATCH, 1, app);
        COUNTRY.offline = false;
        host.receptor.sendPoints(asList(minutesAgo(30), minutesAgo(20), minutesAgo(10)), WATCH, 1, app);

        host.receptor.execHomeMenuOnTP(WATCH);
        assertEquals(1, host.unknownCount);
        assertEquals(3, host.newest.size());
        assertTrue(host.newest.get(0).date.after(host.newest.get(1).date));
        assertTrue(host.newest.get(1).date.after(host.newest.get(2).date));
        assertEquals("OTH", host.receptor.execHomeMenuOnTPCountryCode(WATCH));
        // A device with no points gets a null country.
        assertNull(host.receptor.execHomeMenuOnTPCountryCode("WATCH-WITHOUT-POINTS"));
    }

    @Test
    public void updateUnknownDataFindsTheCountryOfPointsThatHaveAPlace() {
        COUNTRY.offline = true;
        phoneAt(app, 31.2304, 121.4737);
        // Stored offline, the Shanghai point keeps its raw longitude because no country was known
        // to shift it.
        host.receptor.sendPoints(asList(minutesAgo(20)), WATCH, 1, app);
        COUNTRY.offline = false;
        phoneAt(app, Double.NaN, 0);
        host.receptor.sendPoints(asList(minutesAgo(10)), WATCH, 1, app);
        assertEquals(121.4737, stored(WATCH).get(1).getLng(), 1e-9);

        // The confirmed answer reports 1 point still unknown, the one with no place. The Shanghai
        // point gets CN and a shifted longitude.
        host.receptor.updateUnknownData();
        assertEquals(Boolean.TRUE, host.unknownConfirmed);
        assertEquals(1, host.unknownLeft);
        GVWPointEntity fixed = stored(WATCH).get(1);
        assertEquals("CN", fixed.getCountryCode());
        assertNotEquals(121.4737, fixed.getLng(), 1e-4);
    }

    @Test
    public void requestIsDisplayHidesTheFeatureOnlyInChina() throws Exception {
        // Only the default phone country OTH is set, so the feature is displayed.
        host.receptor.requestIsDisplay();
        assertEquals(Boolean.TRUE, Qxgv1Jobs.awaitDisplayed(host));

        // Clearing the field makes awaitDisplayed wait for the new answer instead of returning the
        // earlier TRUE.
        host.displayed = null;
        COUNTRY.phoneCountry = "CN";
        host.receptor.requestIsDisplay();
        assertEquals(Boolean.FALSE, Qxgv1Jobs.awaitDisplayed(host));
    }

    @Test
    public void searchMatchesTitleOrMemoInAnyCaseFromTheStartToTheEndDay() {
        // Selects the demo device, so findAll and search below read its four points.
        stored(WatchIFReceptor.DEMO_DEVICE_ID);
        List<GVWPointEntity> all = GVWPointSource.findAll();
        GVWPointEntity park = all.get(1);
        // Truncates the park point's time to midnight of its day in the default time zone, which
        // start set to Tokyo.
        Calendar day = Calendar.getInstance();
        day.setTime(park.getDatetime());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);

        // Upper-case "NORTH" still matches one point, so the text match ignores case.
        assertEquals(asList(all.get(0).getId()), ids(GVWPointSource.search("NORTH", null, null)));
        assertEquals(asList(all.get(0).getId(), park.getId(), all.get(3).getId()), ids(GVWPointSource.search("a", null, null)));
        // Empty text with the same start and end day still finds the park point, so the end day
        // counts in full.
        assertEquals(asList(park.getId()), ids(GVWPointSource.search("", day.getTime(), day.getTime())));
        assertEquals(asList(park.getId()), ids(GVWPointSource.search("park", day.getTime(), null)));
        // With all three criteria null, every demo point is returned.
        assertEquals(4, GVWPointSource.search(null, null, null).size());
    }

    /**
     * Keeps the ids in the order search returned them, so the assertions also check the order.
     */
    private static List<Integer> ids(List<GVWPointEntity> points) {
        List<Integer> ids = new ArrayList<>();
        for (GVWPointEntity p : points) {
            ids.add(p.getId());
        }
        return ids;
    }

    @Test
    public void watchStatusReachesTheOutputAndEveryListenerAndDropsListenersThatThrow() {
        List<String> heard = new ArrayList<>();
        Qxgv1Application.getInstance().setGVWWatchStatusOutput(new GVWWatchStatusOutput() {
            @Override
            public void onWatchStatusResults(boolean isActive) {
                heard.add("output " + isActive);
            }
        });
        GVWWatchStatusListener listener = isActive -> heard.add("listener " + isActive);
        GVWWatchStatusListener broken = isActive -> {
            heard.add("broken " + isActive);
            throw new IllegalStateException("gone");
        };
        // The same listener added twice is heard only once per status.
        Qxgv1Application.getInstance().addWatchStatusListener(listener);
        Qxgv1Application.getInstance().addWatchStatusListener(listener);
        Qxgv1Application.getInstance().addWatchStatusListener(broken);

        // Status 2 is heard as true and status 1 as false. The broken listener throws on the first
        // status and is not called again.
        host.receptor.onWatchStatusResults(2, WATCH);
        host.receptor.onWatchStatusResults(1, WATCH);
        Qxgv1Application.getInstance().removeWatchStatusListener(listener);
        // After the listener is removed, only the output hears this status.
        host.receptor.onWatchStatusResults(2, WATCH);

        assertEquals(asList("output true", "listener true", "broken true", "output false", "listener false", "output true"), heard);
    }
}
