/*
 * Checks that SDK entry points write one EventTracker log line per call, naming the event and its
 * arguments. The test starts the game and calls setGameInfo, login and submitData through
 * SdkMgrUnlock. It then reads Robolectric's log under that tag and looks for exact lines.
 */
package com.belvilio.sdk.util;

import static org.junit.Assert.assertTrue;

import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    private static List<String> tracked() {
        List<String> out = new ArrayList<String>();
        // Keeps only the message text of each log item under the EventTracker tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) out.add(item.msg);
        return out;
    }

    @Test
    public void eachEntryPointTracksItsCallWithItsArguments() {
        GameHarness.start();
        SdkMgrUnlock.getInstance().setGameInfo("Legends");
        SdkMgrUnlock.getInstance().login();
        // The expected line below shows this call logged as reportSelectServer, with the game name
        // from setGameInfo and server_id 2 and server_name S2 taken from these arguments.
        SdkMgrUnlock.getInstance().submitData(0, 0, "r1", "Hero", "4", 2, "S2", 0, 1,
                "", 0, "", "", 0, 0, "", 0, "");

        List<String> tracked = tracked();
        // The activity is logged by its simple class name and a non-null callback as NotNull, so
        // matching is on the exact text.
        assertTrue(tracked.toString(), tracked.contains("event = login params = [act:UnityTestActivity, callback:NotNull]"));
        assertTrue(tracked.toString(), tracked.contains("event = reportSelectServer params = [context:UnityTestActivity, "
                + "game_name:Legends, server_id:2, server_name:S2, callback:NotNull]"));
    }
}
