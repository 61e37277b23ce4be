/*
 * Exercises twComposeTweets from the game through Twitter sign-in and the tweet composer, back to
 * the game's callback. Each test clears the active session, so compose must sign in first. It also
 * drains the activities the game start opened, then runs the ComposerActivity the SDK started as a
 * real activity so its outcome reaches the game. Outcomes are read through GameHarness.Result as
 * text such as success:<id>, fail:<code>:<message> or cancel.
 */
package com.belvilio.sdk.thirdparty.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belvilio.UnlockSDK;
import com.solnolia.extra.GameHarness;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwitterComposeTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /** The composer the SDK started, run as the device would run it; returns its intent. */
    private static Intent runComposer(Activity game) {
        // Takes the next started activity, so callers must drain the game start's own screens
        // first or this would pick one of those.
        Intent compose = shadowOf(game).getNextStartedActivity();
        assertNotNull("no composer started", compose);
        // Fails at once if the SDK started anything other than the composer.
        assertEquals(ComposerActivity.class.getName(), compose.getComponent().getClassName());
        // Builds the composer from the SDK's intent and takes it through create, start and resume,
        // as the device would.
        Robolectric.buildActivity(ComposerActivity.class, compose).setup();
        return compose;
    }

    @Test
    public void composeWithoutSessionLogsInFirstAndTheUploadBroadcastBringsTheTweetId() {
        Activity game = GameHarness.start().get();
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the start's own screens
        }
        // With no active session, compose cannot go straight to the composer and has to sign in
        // first.
        TwitterCore.getInstance().getSessionManager().clearActiveSession();

        GameHarness.Result<String> result = new GameHarness.Result<>();
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Each hashtag is appended to the text after a space, and one given without a leading #
        // gets one, as the expected EXTRA_TEXT shows; true asks for the dark theme.
        UnlockSDK.getInstance().twComposeTweets(game, "Join my guild", image, new String[]{"LegacyOfWar", "#summoners"}, true, result);
        GameHarness.idle(); // the sign-in answers on the main thread; the compose is then retried

        // The retried compose has signed in, so a session now exists.
        assertNotNull(TwitterCore.getInstance().getSessionManager().getActiveSession());
        Intent compose = runComposer(game);
        assertEquals("Join my guild #LegacyOfWar #summoners", compose.getStringExtra("EXTRA_TEXT"));
        assertTrue(compose.getBooleanExtra("EXTRA_DARK_THEME", false));
        // The bitmap is handed to the composer as an image URI extra.
        assertNotNull(compose.getParcelableExtra("EXTRA_IMAGE_URI"));
        // UPLOAD_SUCCESS → ComposeTweetsBroadcastReceiver (manifest) → the game's callback with the tweet id
        String outcome = result.await();
        // The tweet id must be a positive decimal number with no leading zero.
        assertTrue(outcome, outcome.matches("success:[1-9][0-9]*"));
    }

    @Test
    public void cancelledSignInAndCancelledComposeReachTheCallback() {
        Activity game = GameHarness.start().get();
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the start's own screens
        }
        TwitterCore.getInstance().getSessionManager().clearActiveSession();

        // the sign-in fails (LOGIN_FAILED), which compose reports as COMPOSE_TWEET_FAILED
        TwitterAuthClient.nextAuthorizeCancel = true;
        GameHarness.Result<String> failed = new GameHarness.Result<>();
        // With a null image and null hashtags the call still reaches sign-in, whose cancellation
        // gives this code and message.
        UnlockSDK.getInstance().twComposeTweets(game, "hello", null, null, false, failed);
        assertEquals("fail:-5205:Twitter compose tweet failed", failed.await());

        // the next try signs in and opens the composer; the user closes it → TWEET_COMPOSE_CANCEL → onCancel
        GameHarness.Result<String> cancelled = new GameHarness.Result<>();
        UnlockSDK.getInstance().twComposeTweets(game, "hello", null, null, false, cancelled);
        // Lets the sign-in answer on the main thread so the retried compose starts the composer
        // before it is run.
        GameHarness.idle();
        // Set before runComposer, so the composer ends as cancelled instead of uploading.
        ComposerActivity.nextComposeCancel = true;
        runComposer(game);
        assertEquals("cancel", cancelled.await());
    }
}
