/*
 * Checks UnlockSDK's translate calls end to end. translateInit must fetch the service
 * configuration from the server and report that the service is available. translateText must send
 * the texts and target language to the server and hand the game either the translations or a
 * failure. The tests read the server's recorded requests to see what was sent, and wait on
 * GameHarness.Result for the game's callback.
 */
package com.belvilio.sdk.thirdparty.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.belvilio.UnlockSDK;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /** translateInit as the game calls it; what onAvailable said. */
    private static Boolean init(Activity game) throws InterruptedException {
        AtomicReference<Boolean> available = new AtomicReference<>();
        // The callback may run on another thread, so the latch holds the test until onAvailable
        // fires, and the atomic reference carries its value across.
        CountDownLatch done = new CountDownLatch(1);
        UnlockSDK.getInstance().translateInit(game, ok -> {
            available.set(ok);
            done.countDown();
        });
        // The wait is capped at ten seconds and its outcome ignored. A callback that never comes
        // makes init return null, and the TRUE assertions then fail instead of hanging.
        done.await(10, TimeUnit.SECONDS);
        return available.get();
    }

    @Test
    public void initFetchesTheServiceAndTranslateTextBringsTheTranslations() throws Exception {
        Activity game = GameHarness.start().get();
        assertEquals(Boolean.TRUE, init(game));
        assertNotNull(GameHarness.awaitRequest("api/config/translate"));

        GameHarness.Result<String[]> result = new GameHarness.Result<>();
        UnlockSDK.getInstance().translateText(game, new String[]{"Good morning", "Join my guild"}, "de", result);
        // Both strings go out together and come back in input order, each marked with the target
        // language as the server returns it.
        assertEquals("success:[[de] Good morning, [de] Join my guild]", result.await());
        UnlockStubServer.Received sent = null;
        // Keeps the last request on the translate path, so if several were recorded the checks
        // look at the most recent.
        for (UnlockStubServer.Received r : GameHarness.server().received) {
            if ("translate".equals(r.path)) sent = r;
        }
        assertEquals("de", sent.params.get("to"));
        // The texts are joined with a newline into one text parameter, which is how two inputs fit
        // a single request.
        assertEquals("Good morning\nJoin my guild", sent.params.get("text"));
    }

    @Test
    public void aRefusedKeyReachesTheCallbackAsTranslateFailed() throws Exception {
        Activity game = GameHarness.start().get();
        UnlockStubServer server = GameHarness.server();
        assertEquals(Boolean.TRUE, init(game));
        String key = server.translateKey;
        server.translateKey = "rotated-key"; // the key the SDK fetched is no longer accepted (401)
        try {
            GameHarness.Result<String[]> result = new GameHarness.Result<>();
            UnlockSDK.getInstance().translateText(game, new String[]{"hello"}, "fr", result);
            assertEquals("fail:-1008:Translate failed", result.await());
        } finally {
            server.translateKey = key;
        }
    }
}
