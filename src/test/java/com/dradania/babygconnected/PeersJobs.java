package com.dradania.babygconnected;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.dradania.casiolib.application.FindMeHandler;
import com.dradania.casiolib.util.CasioLibPrefs;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The peers' jobs of the start: the watch library's phone finder. */
final class PeersJobs {

    /** The default Find Me sound the host names; it ships under src/main/assets. */
    static final String FIND_ME_SOUND = "phonefinder/default_sound.wav";

    static void addTo(Map<String, HostExample.Job> jobs) {
        jobs.put("findme", PeersJobs::findMe);
    }

    /** How often the device's players started their sound over. */
    static int sLoops;

    /**
     * The device's media decoder, which Robolectric lacks: every sound it is given lasts 0.4 s (as
     * the shipped one does), and a looping player starts it over at its end. Robolectric's own
     * restart schedules the next end twice per loop, so it is replaced by one that schedules once.
     * Returns the players made from now on.
     */
    static List<MediaPlayer> deviceMediaPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        sLoops = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(400, 0);
            info.events.clear();
            info.scheduleEventAtOffset(400, (player, shadow) -> {
                shadow.doStop();
                shadow.setCurrentPosition(0);
                if (player.isLooping()) {
                    sLoops++;
                    shadow.doStart();
                    shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
                } else {
                    shadow.invokeCompletionListener();
                }
            });
            return info;
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /**
     * The watch asks the phone to ring: the host starts the Find Me sound for 30 s, then for 60 s,
     * then for 60 s and stops it after 10 s; its listener prints each state change.
     */
    static void findMe(HostExample host) {
        Context context = host.hostActivity();
        List<MediaPlayer> players = deviceMediaPlayers();
        long start = SystemClock.uptimeMillis();
        FindMeHandler handler = new FindMeHandler(context, FIND_ME_SOUND);
        System.out.println("user's sound " + CasioLibPrefs.getPhoneFinderSoundName(context)
                + ", so the default " + handler.getDefaultSoundFileName() + " plays");
        handler.addListener(isPlaying -> System.out.printf("  %6.1f s  listener: onChangedFindMeState(%b)%n",
                (SystemClock.uptimeMillis() - start) / 1000.0, isPlaying));

        System.out.println("showFindMe(false): 30 s");
        handler.showFindMe(false);
        ShadowLooper.idleMainLooper();
        printPlayers(players);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        printPlayers(players);

        System.out.println("showFindMe(true): 60 s");
        handler.showFindMe(true);
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        System.out.println("  after 59 s isPlaying() = " + handler.isPlaying());
        printPlayers(players);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        printPlayers(players);

        System.out.println("showFindMe(true), hideFindMe() after 10 s");
        handler.showFindMe(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        handler.hideFindMe();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        printPlayers(players);
        System.out.println("isPlaying() = " + handler.isPlaying());
    }

    /** What each media player the sound player made was given and where it stands now. */
    private static void printPlayers(List<MediaPlayer> players) {
        for (int i = 0; i < players.size(); i++) {
            ShadowMediaPlayer p = shadowOf(players.get(i));
            String playing = p.getState() == ShadowMediaPlayer.State.STARTED
                    ? ", looping " + players.get(i).isLooping() + ", at " + p.getCurrentPositionRaw() + " ms of "
                    + p.getDurationRaw() + " ms" : "";
            System.out.println("    player " + (i + 1) + ": " + p.getState() + playing);
        }
        System.out.println("    the 0.4 s sound started over " + sLoops + " times so far");
    }
}
