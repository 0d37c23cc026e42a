package com.dravelin.ivs.easy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.dravelin.ivs.alg.LiveException;

import face.live.ActionConfig;
import face.live.FaceLiveDetector;
import face.live.LiveAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveDetectActivityTest {
    private static LiveDetectActivity screen(int actionTimeout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetectActivity.class);
        intent.putExtra("actionTimeout", actionTimeout);
        return Robolectric.buildActivity(LiveDetectActivity.class, intent).create().get();
    }

    @Test
    public void actionTimeoutOutside3To30SecondsFallsBackTo8() {
        assertEquals(8, screen(2).actionTimeout);
        assertEquals(3, screen(3).actionTimeout);
        assertEquals(30, screen(30).actionTimeout);
        assertEquals(8, screen(31).actionTimeout);
    }

    @Test
    public void parseActionListMapsDigitsToActionsAndRejectsOthers() throws Exception {
        LiveDetectActivity screen = screen(5);
        screen.actionList = "241";
        List<ActionConfig> actions = screen.parseActionList();
        assertEquals(LiveAction.Nod, actions.get(0).action);
        assertEquals(LiveAction.Blink, actions.get(1).action);
        assertEquals(LiveAction.Still, actions.get(2).action);
        assertEquals(5000, actions.get(0).timeout);
        assertEquals(2000, actions.get(0).delay);

        screen.actionList = "2x";
        assertEquals("sdk can not parse action: x", assertThrows(LiveException.class, screen::parseActionList).getMessage());
        screen.actionList = "9";
        assertThrows(LiveException.class, screen::parseActionList);
    }

    @Test
    public void detectionNeedsAStillActionAndNoIdleBeforeIt() {
        FaceLiveDetector engine = new FaceLiveDetector();
        assertThrows(LiveException.class, () -> engine.startDetection(actions(LiveAction.Nod), null));
        assertThrows(LiveException.class, () -> engine.startDetection(actions(LiveAction.Idle, LiveAction.Still), null));
    }

    private static ArrayList<ActionConfig> actions(LiveAction... actions) {
        ArrayList<ActionConfig> configs = new ArrayList<>();
        for (LiveAction action : actions) {
            ActionConfig config = new ActionConfig();
            config.action = action;
            configs.add(config);
        }
        return configs;
    }
}
