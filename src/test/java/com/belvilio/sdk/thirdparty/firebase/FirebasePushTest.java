/*
 * Checks where the Firebase push token goes. A token refresh always hands it to Adjust. It also
 * reaches the server's api/report/push, but only while a user is logged in. A login success sends
 * the token on its own. refreshToken runs the app's instance-id service as Firebase would, and
 * awaitPushToken polls the push tokens Adjust has recorded.
 */
package com.belvilio.sdk.thirdparty.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.stubserver.UnlockStubServer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.solnolia.extra.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebasePushTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /** Firebase tells the app's instance-id service that the token was refreshed. */
    private static void refreshToken() {
        // Builds and starts the service with the token-refresh action, which is what triggers its
        // token handling.
        Robolectric.buildService(FirebaseInstanceIDService.class, new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH))
                .create().startCommand(0, 1);
    }

    /**
     * Polls for up to 10 s, idling the looper each round; the final contains check decides the
     * result, so a timeout returns false.
     */
    private static boolean awaitPushToken(String token) {
        long end = System.currentTimeMillis() + 10000;
        while (!Adjust.pushTokens.contains(token) && System.currentTimeMillis() < end) {
            GameHarness.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return Adjust.pushTokens.contains(token);
    }

    @Test
    public void theTokenGoesToAdjustAndAfterEachLoginAndRefreshToTheServer() throws Exception {
        GameHarness.start();
        // the options come from the app's settings
        assertEquals("unlock-firebase-api-key", FirebaseApp.getInstance().getOptions().getApiKey());
        assertEquals("1:1001:android:1001", FirebaseApp.getInstance().getOptions().getApplicationId());
        String token = FirebaseInstanceId.getInstance().getToken();

        // a refresh before any login: Adjust gets the token, the server nothing (no user yet)
        UserManager.getInstance().clearSession();
        GameHarness.server().received.clear();
        Adjust.pushTokens.clear();
        refreshToken();
        assertTrue(awaitPushToken(token));
        // The extra 300 ms and idle let a late push request reach the server before the list is
        // checked.
        Thread.sleep(300);
        GameHarness.idle();
        for (UnlockStubServer.Received r : GameHarness.server().received) {
            assertTrue(!r.path.equals("api/report/push"));
        }

        // a login success sends the push request
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        UnlockStubServer.Received push = GameHarness.awaitRequest("api/report/push");
        assertNotNull(push);
        // The report ties the user id to the instance id and the current token.
        assertEquals(UserManager.getInstance().getUserId(), push.params.get("user_id"));
        assertEquals(FirebaseInstanceId.getInstance().getId(), push.params.get("push_id"));
        assertEquals(token, push.params.get("push_token"));

        // a refresh while logged in sends it as well
        GameHarness.server().received.clear();
        Adjust.pushTokens.clear();
        // Both lists were cleared first, so this report and token come from the refresh and not
        // from the login.
        refreshToken();
        push = GameHarness.awaitRequest("api/report/push");
        assertNotNull(push);
        assertEquals(token, push.params.get("push_token"));
        assertTrue(awaitPushToken(token));
    }
}
