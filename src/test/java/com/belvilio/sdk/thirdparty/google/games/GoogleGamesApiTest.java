/*
 * Drives GoogleGamesApi's achievement, leaderboard and video-overlay calls on a started game under
 * Robolectric. It checks two things: what reached the signed-in player's Games clients, and which
 * screens were started for a result. The shared server is started once for the class. The test
 * starts the game through GameHarness and drains the screens the start opened, so each later check
 * reads only the intent the API call just caused.
 */
package com.belvilio.sdk.thirdparty.google.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.solnolia.extra.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

/**
 * GoogleGamesApi has no caller but its init (Unlock.applicationOnCreate); its calls are driven here directly after
 * the program started.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleGamesApiTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, so the server is already up when GameHarness.start() in the
        // test needs it.
        GameHarness.server();
    }

    @Test
    public void achievementsAndLeaderboardsReachThePlayersGamesClientsAndOpenTheirScreens() {
        Activity game = GameHarness.start().get();
        GoogleGamesApi games = GoogleGamesApi.getInstance();
        // Empties the queue of activities started for a result, so the null check and request-code
        // checks below see only intents from the API calls.
        while (shadowOf(game).getNextStartedActivityForResult() != null) {
            // the start's own screens
        }

        // nobody signed in to Google: nothing is sent and no screen opens
        GoogleSignIn.getClient(game, null).signOut();
        games.showAchievements(game);
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // Turning the sign-in intent straight into its result signs a player in with no screen,
        // and gives the account used to look up the clients the API must have written to.
        GoogleSignInAccount player = GoogleSignIn.getSignedInAccountFromIntent(
                GoogleSignIn.getClient(game, null).getSignInIntent()).getResult();
        games.unlockAchievement(game, "ach_first_victory");
        games.incrementAchievement(game, "ach_hundred_battles", 3);
        // Increments on the same id add up, so the check below expects 3 + 2 = 5 steps, not the
        // last value sent.
        games.incrementAchievement(game, "ach_hundred_battles", 2);
        games.submitScoreLeaderboard(game, "lb_power", 12500);
        AchievementsClient achievements = Games.getAchievementsClient(game, player);
        LeaderboardsClient leaderboards = Games.getLeaderboardsClient(game, player);
        assertEquals(Collections.singleton("ach_first_victory"), achievements.unlocked);
        assertEquals(Integer.valueOf(5), achievements.steps.get("ach_hundred_battles"));
        // The one submitted score shows up as a one-element list of longs under that leaderboard
        // id.
        assertEquals(Arrays.asList(12500L), leaderboards.scores.get("lb_power"));

        games.showAchievements(game);
        ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // Each show call starts its screen for a result with its own request code: 9003 for
        // achievements, 9004 for a leaderboard, 9011 for the video overlay, read back in call
        // order.
        assertEquals(9003, screen.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
        games.showLeaderboard(game, "lb_power");
        screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(9004, screen.requestCode);
        // The leaderboard screen carries the requested id as an extra, so an id lost on the way
        // would fail here.
        assertEquals("lb_power", screen.intent.getStringExtra("leaderboard_id"));
        games.showVideoOverlay(game);
        assertEquals(9011, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }
}
