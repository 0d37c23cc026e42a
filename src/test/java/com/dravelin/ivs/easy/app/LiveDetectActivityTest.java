/*
 * Checks the liveness screen's setup and helpers without a camera. It covers the actionTimeout
 * extra, parsing the screen's action digit string into ActionConfig entries, and the detector's
 * rules for an action list. It also covers the AudioPlayer that plays prompts one after another on
 * its handler. Timing comes from Robolectric's shadow clock and from ShadowMediaPlayer's fixed
 * media length, with short polling loops that give the player time to catch up.
 */
package com.dravelin.ivs.easy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.dravelin.ivs.alg.LiveException;

import app.util.AudioPlayer;

import face.live.ActionConfig;
import face.live.FaceLiveDetector;
import face.live.LiveAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class LiveDetectActivityTest {
    /**
     * Builds and creates the screen with only the actionTimeout extra; create() alone is enough
     * for the fields read here.
     */
    private static LiveDetectActivity screen(int actionTimeout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetectActivity.class);
        intent.putExtra("actionTimeout", actionTimeout);
        return Robolectric.buildActivity(LiveDetectActivity.class, intent).create().get();
    }

    @Test
    public void actionTimeoutOutside3To30SecondsFallsBackTo8() {
        // The range is inclusive at both ends: 3 and 30 are kept, while 2 and 31 fall back to 8.
        assertEquals(8, screen(2).actionTimeout);
        assertEquals(3, screen(3).actionTimeout);
        assertEquals(30, screen(30).actionTimeout);
        assertEquals(8, screen(31).actionTimeout);
    }

    @Test
    public void parseActionListMapsDigitsToActionsAndRejectsOthers() throws Exception {
        LiveDetectActivity screen = screen(5);
        // Digits map one to one: 2 is Nod, 4 is Blink and 1 is Still. Each entry gets the screen's
        // timeout in milliseconds (5 s gives 5000) and a 2000 ms delay.
        screen.actionList = "241";
        List<ActionConfig> actions = screen.parseActionList();
        assertEquals(LiveAction.Nod, actions.get(0).action);
        assertEquals(LiveAction.Blink, actions.get(1).action);
        assertEquals(LiveAction.Still, actions.get(2).action);
        assertEquals(5000, actions.get(0).timeout);
        assertEquals(2000, actions.get(0).delay);

        screen.actionList = "2x";
        // A non-digit fails with that character in the message, and a digit with no action, such
        // as 9, fails as well.
        assertEquals("sdk can not parse action: x", assertThrows(LiveException.class, screen::parseActionList).getMessage());
        screen.actionList = "9";
        assertThrows(LiveException.class, screen::parseActionList);
    }

    @Test
    public void detectionNeedsAStillActionAndNoIdleBeforeIt() {
        FaceLiveDetector engine = new FaceLiveDetector();
        // A list with no Still is rejected, and so is one with Idle ahead of Still.
        assertThrows(LiveException.class, () -> engine.startDetection(actions(LiveAction.Nod), null));
        assertThrows(LiveException.class, () -> engine.startDetection(actions(LiveAction.Idle, LiveAction.Still), null));
    }

    @Test
    public void promptsPlayInTurnAndEnglishPraiseEndsWithTheStopListener() throws Exception {
        // Every media source reports 1500 ms, so a single 2001 ms clock step passes the end of a
        // prompt.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        AudioPlayer sound = screen(5).soundPlayer;
        CountDownLatch hold = new CountDownLatch(1);
        // Blocks the player's handler on a latch, so play(1) cannot load yet and the second
        // request has to wait.
        sound.handler.post(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        int[] finished = {0};
        sound.playFinishedListener = () -> finished[0]++;
        // play(1) returns without blocking while the handler is held.
        sound.play(1);
        // A second prompt asked for before the first one is loaded waits its turn.
        Thread next = new Thread(() -> sound.play(2));
        next.start();
        // Spins until the second caller is parked, which shows that play(2) blocks while a prompt
        // is still pending.
        while (next.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        // Releasing the latch lets the handler run prompt 1; the test then waits for state to read
        // 1.
        hold.countDown();
        waitFor(() -> sound.state == 1);
        assertEquals(1, sound.state);
        // Moving the clock past prompt 1's length ends it, which lets play(2) return.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        next.join(5000);
        assertFalse(next.isAlive());
        // A second step ends prompt 2, so the finished listener should have run twice.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        waitFor(() -> finished[0] == 2);

        int[] stops = {0};
        sound.stopListener = () -> stops[0]++;
        // In this test, prompt 13 ends by calling the stop listener, and one clock step is enough
        // to reach that point.
        sound.play(13);
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        waitFor(() -> stops[0] == 1);
        assertEquals(1, stops[0]);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, and returns quietly on timeout, so
        // callers that need the condition assert it afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    private static ArrayList<ActionConfig> actions(LiveAction... actions) {
        ArrayList<ActionConfig> configs = new ArrayList<>();
        for (LiveAction action : actions) {
            // Only action is set; timeout and delay keep ActionConfig's defaults, which is enough
            // for the list rules checked above.
            ActionConfig config = new ActionConfig();
            config.action = action;
            configs.add(config);
        }
        return configs;
    }
}
