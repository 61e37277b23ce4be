/*
 * Checks that start-up reports run once per install. The install request clears the FirstGame
 * flag, so a later initSdk on the same install sends none, and the first login marks the device
 * active once, storing ActiveTime as the start of that day. The tests count requests in the
 * server's received list, after clearing it, and poll PrefUtil values that background work writes.
 */
package com.belvilio.sdk.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;
import com.belvilio.sdk.util.PrefUtil;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /**
     * Counts the recorded requests whose path equals the given one exactly.
     */
    private static int count(String path) {
        int n = 0;
        for (UnlockStubServer.Received r : GameHarness.server().received) {
            if (r.path.equals(path)) n++;
        }
        return n;
    }

    /**
     * Polls for up to 10 s until the boolean pref equals value. The default is !value, so a
     * missing key counts as not yet written. On timeout or interruption it returns quietly and the
     * caller's assertion reports the failure.
     */
    private static void awaitPref(Activity act, String key, boolean value) {
        long end = System.currentTimeMillis() + 10000;
        while (PrefUtil.getBoolean(act, key, !value) != value && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void theInstallRequestGoesOutOncePerInstall() throws Exception {
        Activity game = GameHarness.start().get();
        // the first start's install request was answered: the install is marked
        awaitPref(game, "FirstGame", false);
        assertEquals(false, PrefUtil.getBoolean(game, "FirstGame", true));

        // the next start of the same install sends no install request
        GameHarness.server().received.clear();
        // Running init again on the same install; the event_token request proves init ran, and the
        // 300 ms pause gives a late install request time to show up before it is counted.
        SdkInitializer.initSdk(game.getApplication());
        assertNotNull(GameHarness.awaitRequest("api/config/event_token"));
        Thread.sleep(300);
        assertEquals(0, count("api/device/install"));
    }

    @Test
    public void theFirstLoginWindowActivatesTheDeviceOnce() throws Exception {
        Activity game = GameHarness.start().get();
        GameHarness.server().received.clear();

        SdkMgrUnlock.getInstance().login();
        assertNotNull(GameHarness.awaitRequest("api/device/active"));
        long end = System.currentTimeMillis() + 10000;
        // ActiveTime is written after the active request, so it is polled until nonzero before the
        // prefs are checked.
        while (PrefUtil.getLong(game, "ActiveTime", 0L) == 0L && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(false, PrefUtil.getBoolean(game, "FirstLogin", true));
        // the activation day counts from its midnight for the Adjust login rules
        assertEquals(AdjustEventHelper.getTodayStartMillis(), PrefUtil.getLong(game, "ActiveTime", 0L));

        // later login windows do not activate again
        SdkMgrUnlock.getInstance().login();
        GameHarness.idle();
        Thread.sleep(300);
        // The list was cleared before the first login, so a count of 1 means the second login sent
        // no active request.
        assertEquals(1, count("api/device/active"));
    }
}
