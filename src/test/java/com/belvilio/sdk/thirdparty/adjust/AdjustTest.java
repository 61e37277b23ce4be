/*
 * Checks the Adjust side of the SDK, using a test Adjust class whose static fields record its
 * config, events and resume state. Start-up configures Adjust and fetches event tokens from the
 * server into SdkConfig. Each login success stores a login row and sends the login events. The
 * helper rules are driven directly through UserInfoDbHelper rows and the ActiveTime pref. Tests
 * call awaitEventTokens first, because the rules track whatever tokens SdkConfig holds.
 */
package com.belvilio.sdk.thirdparty.adjust;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.database.UserInfoDbHelper;
import com.belvilio.sdk.util.PrefUtil;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.UnityTestActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    /**
     * Millisecond units for the online-time and activation offsets below.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /** Waits until the event tokens asked from the server at start are in place. */
    private static void awaitEventTokens() {
        // The 90-minutes token is taken as the sign that the fetched tokens have arrived; polling
        // stops after 10 s either way.
        long end = System.currentTimeMillis() + 10000;
        while (!"evt1001_online_over_90_minutes".equals(SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES)
                && System.currentTimeMillis() < end) {
            sleep(20);
        }
    }

    /**
     * Counts exact matches of a token in the tracked events, holding the list's lock while
     * iterating.
     */
    private static int count(String token) {
        int n = 0;
        synchronized (Adjust.trackedEvents) {
            for (String t : Adjust.trackedEvents) {
                if (t.equals(token)) n++;
            }
        }
        return n;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startConfiguresAdjustFetchesTheEventTokensAndFollowsTheGameActivity() {
        // Cleared so the assertions see the config made by this start and not one left by an
        // earlier test.
        Adjust.config = null;
        ActivityController<UnityTestActivity> game = GameHarness.start();

        AdjustConfig config = Adjust.config;
        assertNotNull(config);
        assertEquals("unlockapptoken01", config.appToken);
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.environment);
        assertArrayEquals(new long[]{1, 2, 3, 4, 5}, config.appSecret);
        assertEquals(LogLevel.VERBOSE, config.logLevel);
        assertEquals("1001", Adjust.sessionCallbackParameters.get("unlock_game_id"));
        // Adjust's resumed flag follows the game activity through pause and resume.
        assertTrue(Adjust.resumed);
        game.pause();
        assertFalse(Adjust.resumed);
        game.resume();
        assertTrue(Adjust.resumed);

        assertNotNull(GameHarness.awaitRequest("api/config/event_token"));
        awaitEventTokens();
        assertEquals("evt1001_register_game_account", SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT);
        assertEquals("evt1001_complete_newbie_task", SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK);
        assertEquals("evt1001_login_after_7_days", SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS);
        assertEquals("evt1001_login_twice_within_5_days", SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS);
        assertEquals("evt1001_five_logins_in_day", SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY);
        assertEquals("evt1001_online_over_90_minutes", SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES);
    }

    @Test
    public void eachLoginSuccessRecordsTheLoginAndSendsTheLoginEvents() {
        Activity game = GameHarness.start().get();
        awaitEventTokens();
        // Events tracked during start are dropped so the counts below come from the logins alone.
        Adjust.trackedEvents.clear();

        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        String uid = UserManager.getInstance().getUserId();
        UserInfoDbHelper store = new UserInfoDbHelper(game);
        long today = AdjustEventHelper.getTodayStartMillis();
        // The login number counts the rows from today's midnight to now, so the first login gives
        // 1.
        assertEquals(1, store.getLoginNumber(uid, today, System.currentTimeMillis()));
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT));
        assertEquals(0, count(SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS));
        assertEquals(0, count(SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS));

        // the second login within five days of the activation
        UnityPlayer.messages.clear();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        assertEquals(2, store.getLoginNumber(uid, today, System.currentTimeMillis()));
        assertEquals(2, count(SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT));
        // The second login within five days of activation sends the two-logins event once; every
        // login sends the register event.
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS));
        assertEquals(0, count(SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY));
    }

    @Test
    public void theLoginCountRules() {
        Activity game = GameHarness.start().get();
        awaitEventTokens();
        UserManager.getInstance().setUid("count-user");
        UserInfoDbHelper store = new UserInfoDbHelper(game);
        long now = System.currentTimeMillis();
        Adjust.trackedEvents.clear();

        // five logins from midnight on
        for (int i = 0; i < 4; i++) store.insertLogin("count-user", now);
        AdjustEventHelper.reportFiveLoginsInDay();
        assertEquals(0, count(SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY));
        store.insertLogin("count-user", now);
        AdjustEventHelper.reportFiveLoginsInDay();
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY));

        // two logins within five days of the activation; none when the activation is older
        PrefUtil.putLong(game, "ActiveTime", now - 6 * DAY);
        AdjustEventHelper.reportLoginTwiceWithin5DaysFromActivation();
        assertEquals(0, count(SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS));
        PrefUtil.putLong(game, "ActiveTime", now - 4 * DAY);
        AdjustEventHelper.reportLoginTwiceWithin5DaysFromActivation();
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS));

        // a login seven days after the activation; none earlier
        PrefUtil.putLong(game, "ActiveTime", now - 6 * DAY);
        AdjustEventHelper.reportLoginAfter7DaysFromActivation();
        assertEquals(0, count(SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS));
        PrefUtil.putLong(game, "ActiveTime", now - 8 * DAY);
        AdjustEventHelper.reportLoginAfter7DaysFromActivation();
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS));
    }

    @Test
    public void theNinetyMinutesOnlineRule() {
        Activity game = GameHarness.start().get();
        awaitEventTokens();
        UserInfoDbHelper store = new UserInfoDbHelper(game);
        long now = System.currentTimeMillis();
        Adjust.trackedEvents.clear();

        // 86 minutes booked, the last update 4 minutes ago: the round adds the 4 minutes
        UserManager.getInstance().setUid("online-a");
        store.insertOnlineTime("online-a", now - 4 * MINUTE, 86 * MINUTE);
        AdjustEventHelper.reportOnlineOver90MinutesInDay(false);
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES));

        // a gap over 5 minutes counts as offline: 86 minutes stay 86
        UserManager.getInstance().setUid("online-b");
        store.insertOnlineTime("online-b", now - 10 * MINUTE, 86 * MINUTE);
        AdjustEventHelper.reportOnlineOver90MinutesInDay(false);
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES));
        // a session start books nothing yet
        store.insertOnlineTime("online-b", now, 3 * MINUTE);
        // With the session-start flag set, the round adds nothing, so still no event.
        AdjustEventHelper.reportOnlineOver90MinutesInDay(true);
        assertEquals(1, count(SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES));
        store.insertOnlineTime("online-b", now, MINUTE);
        // The minutes booked for online-b, 86, 3 and 1, reach 90, and this regular round counts
        // the second event.
        AdjustEventHelper.reportOnlineOver90MinutesInDay(false);
        assertEquals(2, count(SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES));
    }
}
