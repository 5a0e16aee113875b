/*
 * Drives FindMeHandler under Robolectric, advancing the main looper by hand so the 30 s playing
 * time and the timed stop can be checked to the millisecond. Each handler built by handler()
 * reports its state changes into states. players, taken from PeersJobs, lists MediaPlayers in the
 * order they are created, so an index names one playback attempt.
 */
package com.dradania.babygconnected;

import android.content.Context;
import android.media.MediaPlayer;

import com.dradania.casiolib.application.FindMeHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone finder: when FindMeHandler plays and stops the sound, and whom it tells. */
@RunWith(RobolectricTestRunner.class)
public class FindMeHandlerTest {

    private Context context;
    private List<MediaPlayer> players;
    /**
     * Holds each isPlaying value the handler reports, in order. JUnit creates a new test object
     * for every test, so the list starts empty each time.
     */
    private final List<Boolean> states = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        players = PeersJobs.deviceMediaPlayers();
    }

    private FindMeHandler handler(String defaultSound) {
        FindMeHandler handler = new FindMeHandler(context, defaultSound);
        handler.addListener(states::add);
        return handler;
    }

    private State state(int player) {
        return shadowOf(players.get(player)).getState();
    }

    @Test
    public void showPlaysTheDefaultSoundLoopingForItsTimeThenStops() {
        FindMeHandler handler = handler(PeersJobs.FIND_ME_SOUND);
        handler.showFindMe(false);
        // One millisecond short of 30 s, the sound still plays and loops. The next millisecond
        // reaches 30,000 ms, and the timed stop ends the player and reports false.
        ShadowLooper.idleMainLooper(29_999, TimeUnit.MILLISECONDS);
        assertEquals(List.of(true), states);
        assertTrue(handler.isPlaying());
        assertEquals(State.STARTED, state(0));
        assertTrue(players.get(0).isLooping());
        assertTrue(PeersJobs.sLoops > 70);

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of(true, false), states);
        assertEquals(State.END, state(0));
    }

    @Test
    public void showWhilePlayingIsIgnoredAndHideDropsTheTimedStop() {
        FindMeHandler handler = handler(PeersJobs.FIND_ME_SOUND);
        // showFindMe(true) sets no timed stop, so the sound still plays after 31 s. The second
        // call, made while playing, is ignored: there is no second true and no second player.
        handler.showFindMe(true);
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        handler.showFindMe(false);
        ShadowLooper.idleMainLooper(28, TimeUnit.SECONDS);
        assertEquals(List.of(true), states);
        assertEquals(1, players.size());

        // hideFindMe stops playback at once, and the 60 s of idling after it bring no further
        // state change.
        handler.hideFindMe();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(List.of(true, false), states);
        assertEquals(State.END, state(0));
    }

    @Test
    public void theUsersSoundPlaysAndAMissingOneFallsBackToTheDefault() {
        // With the user's sound stored in casiolib_prefs, that sound plays even though the
        // handler's own default file is missing.
        context.getSharedPreferences("casiolib_prefs", Context.MODE_PRIVATE).edit()
                .putString("phone_finder_sound_name", PeersJobs.FIND_ME_SOUND).commit();
        handler("phonefinder/none.wav").showFindMe(false);
        ShadowLooper.idleMainLooper();
        assertEquals(State.STARTED, state(0));

        context.getSharedPreferences("casiolib_prefs", Context.MODE_PRIVATE).edit()
                .putString("phone_finder_sound_name", "phonefinder/none.wav").commit();
        handler(PeersJobs.FIND_ME_SOUND).showFindMe(false);
        ShadowLooper.idleMainLooper();
        // When the user's file is missing, player 1 is the failed attempt left in END, and player
        // 2 plays the handler's default.
        assertEquals(State.END, state(1));
        assertEquals(State.STARTED, state(2));
    }

    @Test
    public void aListenerThatRemovesItselfIsToldOnceAndTheOthersStillAre() {
        FindMeHandler handler = handler(PeersJobs.FIND_ME_SOUND);
        List<Boolean> first = new ArrayList<>();
        // The listener removes itself inside its own callback, so it hears only the first change.
        // The other listener still hears both.
        handler.addListener(new FindMeHandler.IFindMeStateListener() {
            @Override
            public void onChangedFindMeState(boolean isPlaying) {
                first.add(isPlaying);
                handler.removeListener(this);
            }
        });
        handler.showFindMe(false);
        handler.hideFindMe();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), first);
        assertEquals(List.of(true, false), states);
    }
}
