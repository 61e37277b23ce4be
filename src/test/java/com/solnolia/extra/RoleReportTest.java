/*
 * Drives the game's submitData under Robolectric against a stub server and checks what reaches the
 * server's "api/role/report" path. Each test starts the game through GameHarness, logs in as a
 * guest and clears the server's recorded requests, then submits with one fixed server and role.
 * The helpers filter the recorded requests by path and poll until enough have arrived, running
 * GameHarness.idle between polls. The tests cover the order and fields of six report kinds, the
 * "api/role/online" heartbeat, a single retry after a failure, and a level that is not a number.
 */
package com.solnolia.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.AsyncTask;

import com.adjust.sdk.Adjust;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.stubserver.UnlockStubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /**
     * Entering a role starts the heartbeat, so it is stopped after every test.
     */
    @After
    public void stopHeartbeat() {
        LogReportControl.stopOnlineReport();
    }

    /** The game's submitData with its fixed role: server 7 "S7", role "r42" "Hero". */
    private static void submit(String level, int dataType) {
        // Only level and dataType vary. The first test shows dataType 1 to 6 becoming the actions
        // select, create, enter, levelup, quit and completenewbie.
        SdkMgrUnlock.getInstance().submitData(0, 0, "r42", "Hero", level, 7, "S7", 0, dataType,
                "", 0, "", "", 0, 0, "", 0, "");
    }

    /**
     * Builds a new list in the order the server recorded the requests, so callers get a snapshot
     * and every other path is left out.
     */
    private static List<UnlockStubServer.Received> roleReports() {
        List<UnlockStubServer.Received> out = new ArrayList<UnlockStubServer.Received>();
        for (UnlockStubServer.Received r : GameHarness.server().received) {
            if (r.path.equals("api/role/report")) out.add(r);
        }
        return out;
    }

    /**
     * Polls for up to 10 s, 20 ms apart. After a timeout it returns the reports that did arrive,
     * so callers must assert the size themselves. The idle inside the loop lets main-thread work
     * run, such as handling an answer; the idle after the loop runs whatever that last answer
     * queued.
     */
    private static List<UnlockStubServer.Received> awaitRoleReports(int count) {
        long end = System.currentTimeMillis() + 10000;
        while (roleReports().size() < count && System.currentTimeMillis() < end) {
            GameHarness.idle();
            sleep(20);
        }
        GameHarness.idle();
        return roleReports();
    }

    /**
     * Rethrows the interrupt as an unchecked exception, so the helpers and tests need no throws
     * clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void submitDataOneToSixReachesTheServerAsSixRoleReportsAndTheNewbieEventReachesAdjust() {
        GameHarness.start();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        String uid = UserManager.getInstance().getUserId();
        // Both lists are cleared after login, so only this test's reports and Adjust events are
        // counted.
        GameHarness.server().received.clear();
        Adjust.trackedEvents.clear();
        SdkMgrUnlock.getInstance().setGameInfo("Legends");
        long end = System.currentTimeMillis() + 10000;
        while (SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK.isEmpty() && System.currentTimeMillis() < end) {
            sleep(20); // the event tokens are fetched from the server at start
        }
        // The token is read before any submit, so the check at the end compares against the value
        // the server handed out.
        String newbieToken = SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK;

        submit("5", 1);
        submit("5", 2);
        submit("5", 3);
        assertNotNull(GameHarness.awaitRequest("api/role/online")); // entering starts the heartbeat
        submit("6", 4);
        // the report queue is held, so the quit report is sent after quitting cleared the game state
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        submit("6", 5);
        hold.countDown();
        // Waits for the five reports from select through quit.
        awaitRoleReports(5);
        // Drops the heartbeat requests recorded so far, leaving only the five role reports before
        // complete-newbie is sent.
        GameHarness.server().received.removeIf(r -> r.path.equals("api/role/online"));
        submit("6", 6);

        List<UnlockStubServer.Received> reports = awaitRoleReports(6);
        assertEquals(6, reports.size());
        String[] actions = {"select", "create", "enter", "levelup", "quit", "completenewbie"};
        // The select report carries no level even though "5" was submitted. Index 3 is levelup
        // with "6", from submit("6", 4).
        String[] levels = {"", "5", "5", "6", "6", "6"};
        for (int i = 0; i < 6; i++) {
            UnlockStubServer.Received r = reports.get(i);
            assertEquals(actions[i], r.params.get("action"));
            assertEquals(uid, r.params.get("user_id"));
            assertEquals("Legends", r.params.get("game_name"));
            assertEquals("7", r.params.get("server_id"));
            assertEquals("S7", r.params.get("server_name"));
            // the server select carries no role; every other report, the quit too, carries it
            assertEquals(i == 0 ? "" : "r42", r.params.get("role_id"));
            assertEquals(i == 0 ? "" : "Hero", r.params.get("role_name"));
            assertEquals(levels[i], r.params.get("role_level"));
        }
        // complete-newbie starts the heartbeat again (after the quit stopped it)
        assertNotNull(GameHarness.awaitRequest("api/role/online"));
        // complete-newbie goes to Adjust with the token the server handed out
        assertEquals("evt1001_complete_newbie_task", newbieToken);
        assertTrue(Adjust.trackedEvents.contains(newbieToken));
    }

    @Test
    public void aFailedReportIsSentOnceMoreAndOnlyOnce() {
        GameHarness.start();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        UnlockStubServer server = GameHarness.server();

        // one failure: the report is sent again and the second answer is taken
        server.received.clear();
        // The flag makes the stub server fail the next request.
        server.failNext = true;
        submit("3", 2);
        // The two requests are the failed send and its retry.
        assertEquals(2, awaitRoleReports(2).size());
        // Waiting again and recounting shows that no third send comes after the retry succeeded.
        sleep(300);
        GameHarness.idle();
        assertEquals(2, roleReports().size());
        assertNotNull(GameHarness.awaitRequest("api/role/online")); // the heartbeat's first round is over

        // two failures in a row: no third attempt
        server.received.clear();
        server.failNext = true;
        // dataType 4 is levelup.
        submit("3", 4);
        long end = System.currentTimeMillis() + 10000;
        while (roleReports().isEmpty() && System.currentTimeMillis() < end) {
            sleep(10); // the main thread is not run, so the failure has not been handled yet
        }
        // Set while the failure is still unhandled, so the retry that idle triggers also fails.
        server.failNext = true;
        // The failed send plus one failed retry. The recount after 300 ms shows there is no
        // further attempt.
        assertEquals(2, awaitRoleReports(2).size());
        sleep(300);
        GameHarness.idle();
        assertEquals(2, roleReports().size());
        assertEquals("levelup", roleReports().get(1).params.get("action"));
    }

    @Test
    public void aRoleLevelThatIsNotANumberFailsBeforeAnythingIsReported() {
        GameHarness.start();
        assertTrue(GameHarness.loginAsGuest().contains("code=1"));
        GameHarness.server().received.clear();
        try {
            // The exception reaches this thread straight from submitData, so the level is parsed
            // before anything is queued.
            submit("lv5", 3);
            fail("a level that is not a number must throw");
        } catch (NumberFormatException expected) {
        }
        // Waiting and idling makes sure that no report turns up later either.
        sleep(300);
        GameHarness.idle();
        assertTrue(roleReports().isEmpty());
    }
}
