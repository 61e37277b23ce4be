/*
 * Checks the launch path under Robolectric. GrantActivity requests permissions with code 888 and
 * starts an intent that names no component. Once GameHarness has started the game, the SDK answers
 * getAppInfo and sends its first-start requests to the stub server.
 */
package com.solnolia.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belvilio.stubserver.UnlockStubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Test
    public void grantActivityAsksForPermissionsBeforeTheGameStarts() {
        GrantActivity grant = Robolectric.buildActivity(GrantActivity.class).setup().get();
        assertEquals(888, shadowOf(grant).getLastRequestedPermission().requestCode);
        // getComponent is called on the started intent, so an activity intent must have been
        // started. It names no component.
        assertEquals(null, shadowOf(grant).getNextStartedActivity().getComponent());
    }

    @Test
    public void startOpensTheGameAndReachesTheSdk() {
        Activity game = GameHarness.start().get();
        String info = SdkMgrUnlock.getInstance().getAppInfo();
        // Only the package name comes from the running activity. Every other field is a fixed
        // value.
        assertEquals("{Unlock=1,ChannelID=100201,versionCode=\"1\",versionName=\"1.0\",packageName=\""
                + game.getPackageName() + "\"}", info);
        // UnlockSDK loaded com.belvilio.sdk.Unlock, whose applicationOnCreate sends the first-start install
        // request and asks for the login-type switches.
        UnlockStubServer.Received install = GameHarness.awaitRequest("api/device/install");
        assertNotNull(install);
        // Only that a "sign" parameter is present is checked, not its value.
        assertTrue(install.params.containsKey("sign"));
        assertNotNull(GameHarness.awaitRequest("api/config/login_type"));
    }
}
