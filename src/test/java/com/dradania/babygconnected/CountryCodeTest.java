/*
 * JUnit tests run under Robolectric against the common module's country-code data source, using a
 * CommonJobs host observer that queues requests until answerNext is called. Each test reads
 * host.pending to see how many requests reach the host at once, and checks the listener results
 * collected in heard.
 */
package com.dradania.babygconnected;

import com.dradania.babygconnected.ext.common.util.CountryCodeDataSource;
import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The country-code service the other modules ask: queueing and merging of the host's requests,
 * and the "99" answer when no host answers. The service is one per process, so each test starts
 * from libraryInitialize and leaves no request waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Each listener records its name and the code it was given, as in "map US".
     */
    private EXTCountryCodeListener caller(String name) {
        return code -> heard.add(name + " " + code);
    }

    @Test
    public void requestsWithoutPositionAreMergedAndPositionsAskedOneAtATime() {
        CommonJobs.HostCountryCodeObserver host = new CommonJobs.HostCountryCodeObserver();
        WatchIFReceptor.libraryInitialize(host);
        EXTCountryCodeListener map = caller("map");
        CountryCodeDataSource.getCountryCode(map);
        CountryCodeDataSource.getCountryCode(39.9, 116.4, caller("beijing"));
        CountryCodeDataSource.getCountryCode(map);
        CountryCodeDataSource.getCountryCode(caller("share"));
        CountryCodeDataSource.getCountryCode(37.5, 127.0, caller("seoul"));
        // Five requests reach the host as one: only the first is sent until it is answered.
        assertEquals(1, host.pending.size());

        // The first answer goes to both callers without a position; map was registered twice yet
        // is heard once.
        host.answerNext();
        assertEquals(List.of("map US", "share US"), heard);
        assertEquals(1, host.pending.size());
        // Requests with a position are then answered one per answerNext: beijing, then seoul.
        host.answerNext();
        host.answerNext();
        assertEquals(List.of("map US", "share US", "beijing CN", "seoul KR"), heard);
        assertEquals(0, host.pending.size());

        assertEquals("US", CountryCodeDataSource.getAndRefreshCountryCode(true));
        host.answerNext();
        assertEquals("TW", CountryCodeDataSource.getCountryCodeSync(25.0, 121.5));
        assertEquals("US", CountryCodeDataSource.getCountryCodeSync());

        // a request without position waits until the one with a position is answered
        CountryCodeDataSource.getCountryCode(39.9, 116.4, caller("beijing"));
        CountryCodeDataSource.getCountryCode(caller("menu"));
        assertEquals(1, host.pending.size());
        host.answerNext();
        host.answerNext();
        // subList(4, ...) skips the four answers from the first round.
        assertEquals(List.of("beijing CN", "menu US"), heard.subList(4, heard.size()));
        assertEquals(0, host.pending.size());
    }

    @Test
    public void withoutAnAnsweringHostTheCodeIs99AndAChinaRefreshGivesCN() {
        // With no host observer, every request gets 99 at once, with or without a position, and
        // the sync getters return it too.
        WatchIFReceptor.libraryInitialize(null);
        CountryCodeDataSource.getCountryCode(caller("map"));
        CountryCodeDataSource.getCountryCode(35.0, 139.0, caller("point"));
        assertEquals(List.of("map 99", "point 99"), heard);
        assertEquals("99", CountryCodeDataSource.getCountryCodeSync());
        assertEquals("99", CountryCodeDataSource.getCountryCodeSync(35.0, 139.0));

        // the host answers "99" when it can't tell; a China refresh then gives "CN"
        WatchIFReceptor.libraryInitialize(new CommonJobs.HostCountryCodeObserver() {
            // This host answers every request at once with its unknown code.
            @Override
            public void getCountryCode(EXTCountryCodeListener listener) {
                listener.setCountryCode(CODE_UNKNOWN);
            }
        });
        // With refresh true the unknown answer becomes CN; with false the 99 comes back as it is.
        assertEquals("CN", CountryCodeDataSource.getAndRefreshCountryCode(true));
        assertEquals("99", CountryCodeDataSource.getAndRefreshCountryCode(false));
    }
}
