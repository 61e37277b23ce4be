/*
 * Tests LogReportControl's heartbeat and its reports in a GameHarness game after a guest login.
 * Submitting role data with dataType 3 starts the report loop, and dataType 5 or a new login stops
 * it. Each round sends the role online only when a user is logged in and the role has all its
 * data. The @After stop keeps one test's loop from running on into the next.
 */
package com.belvilio.sdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvilio.sdk.api.GameInfoProvider;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.database.UserInfoDbHelper;
import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogReportControlTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @After
    public void stopHeartbeat() {
        LogReportControl.stopOnlineReport();
    }

    private static void submit(String roleName, int dataType) {
        // Each submit sets the game info first and fixes every argument except the role name and
        // dataType, so the expected online request holds r9, level 12 and S3.
        SdkMgrUnlock.getInstance().setGameInfo("Legends");
        SdkMgrUnlock.getInstance().submitData(0, 0, "r9", roleName, "12", 3, "S3", 0, dataType,
                "", 0, "", "", 0, 0, "", 0, "");
    }

    /** Whether the heartbeat (the thread running LogReportControl's report loop) comes to be alive or gone. */
    private static boolean heartbeatBecomes(boolean alive) {
        // Scans every live thread's stack for a frame whose class name starts with
        // LogReportControl's name followed by $, polling every 20 ms for up to 3 s; it returns
        // false if the wanted state never shows.
        long end = System.currentTimeMillis() + 3000;
        while (true) {
            boolean running = false;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith(LogReportControl.class.getName() + "$")) running = true;
                }
            }
            if (running == alive) return true;
            if (System.currentTimeMillis() > end) return false;
            sleep(20);
        }
    }

    private static void awaitFirstRound() {
        long end = System.currentTimeMillis() + 10000;
        while (LogReportControl.reportCounter < 0 && System.currentTimeMillis() < end) sleep(20);
        sleep(300);
        GameHarness.idle();
    }

    private static boolean received(String path) {
        // Checks only the requests recorded so far, matching the path exactly and without waiting,
        // so callers run awaitFirstRound first.
        for (UnlockStubServer.Received r : GameHarness.server().received) {
            if (r.path.equals(path)) return true;
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void enteringStartsTheHeartbeatAndQuittingOrANewLoginStopsIt() {
        Activity game = GameHarness.start().get();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        String uid = UserManager.getInstance().getUserId();
        // Clearing the recorded requests drops those from start and login, so the online request
        // found next comes from this submit.
        GameHarness.server().received.clear();

        submit("Mage", 3);
        // the first round sends the role online at once
        UnlockStubServer.Received online = GameHarness.awaitRequest("api/role/online");
        assertNotNull(online);
        assertEquals(uid, online.params.get("user_id"));
        assertEquals("r9", online.params.get("role_id"));
        assertEquals("Mage", online.params.get("role_name"));
        assertEquals("12", online.params.get("role_level"));
        assertEquals("S3", online.params.get("server_name"));
        assertTrue(heartbeatBecomes(true));
        // reportCounter is 0 after the first round and -1 once stopped, as the quit step below
        // asserts.
        assertEquals(0, LogReportControl.reportCounter);

        // quitting stops it and books the online time of the session
        submit("Mage", 5);
        assertTrue(heartbeatBecomes(false));
        assertEquals(-1, LogReportControl.reportCounter);
        // Online time is read from the start of today to now; any positive amount shows the
        // session was booked.
        long today = AdjustEventHelper.getTodayStartMillis();
        assertTrue(new UserInfoDbHelper(game).getOnlineTime(uid, today, System.currentTimeMillis()) > 0);

        // a new login stops it as well and drops the role
        submit("Mage", 3);
        assertTrue(heartbeatBecomes(true));
        // Waiting for the first round first means the login stop is tested on a loop that has
        // already reported.
        awaitFirstRound();
        SdkMgrUnlock.getInstance().login();
        assertTrue(heartbeatBecomes(false));
        assertFalse(GameInfoProvider.getInstance().isAllDataReady());
    }

    @Test
    public void aRoundSendsNoRoleOnlineWithoutTheFullRoleOrWithoutALogin() {
        GameHarness.start();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        GameHarness.server().received.clear();

        // a role without a name is not all the data: the round goes by without a report
        submit("", 3);
        awaitFirstRound();
        assertTrue(received("api/role/report"));
        assertFalse(received("api/role/online"));
        // Stopping sets reportCounter back to -1, so awaitFirstRound below waits for the new
        // loop's round instead of returning at once.
        LogReportControl.stopOnlineReport();

        // without a logged-in user neither the role nor the online report is sent
        UserManager.getInstance().clearSession();
        GameHarness.server().received.clear();
        submit("Mage", 3);
        awaitFirstRound();
        // The nameless role above did produce api/role/report, so its absence here comes from the
        // cleared session.
        assertFalse(received("api/role/report"));
        assertFalse(received("api/role/online"));
    }

    @Test
    public void theLogInfoReportCarriesItsTypeAndContent() {
        Activity game = GameHarness.start().get();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));

        // The type and content strings are expected back unchanged as loginfo_type and
        // loginfo_content, together with the guest's user_id.
        LogReportControl.reportLogInfo(game, "NetworkState", "wifi: connected");
        UnlockStubServer.Received info = GameHarness.awaitRequest("api/report/log_info");
        assertNotNull(info);
        assertEquals("NetworkState", info.params.get("loginfo_type"));
        assertEquals("wifi: connected", info.params.get("loginfo_content"));
        assertEquals(UserManager.getInstance().getUserId(), info.params.get("user_id"));
    }
}
