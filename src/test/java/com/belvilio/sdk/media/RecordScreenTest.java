/*
 * Drives screen recording the way the game does, through SdkMgrUnlock calls, and checks the
 * UnlockRecord messages and record_screen reports that come back. startFresh resets the
 * tap-interval clock, mounts storage, starts the game and registers the bound service's binder so
 * doRecordScreenInit can connect. Each doRecordScreen tap is followed by answerConsent, which
 * answers the capture consent in place of the system screen. awaitRecord and awaitReport then poll
 * the game's callbacks and the server's requests, starting from the counts taken at setup so that
 * entries from earlier tests are ignored.
 */
package com.belvilio.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Environment;

import com.belvilio.sdk.UnlockService;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;
import com.solnolia.extra.UnityTestActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Screen recording from the game's calls: init binds the SDK's service, each doRecordScreen toggles
 * through the permission check and the capture consent, and the game hears UnlockRecord 1, 2 or 3.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {

    /**
     * The game activity started fresh for each test; consent and permission results are delivered
     * to it.
     */
    private UnityTestActivity game;
    /**
     * Index into GameHarness.callbacks() where the next awaitRecord starts scanning; awaitRecord
     * moves it past each match, so one message is never returned twice.
     */
    private int seenMessages;
    /**
     * Index into the server's received list from which awaitReport scans; it is set once per test
     * and never advanced.
     */
    private int seenRequests;

    @BeforeClass
    public static void startServer() {
        // Run once per class so the server is up before any test starts the game and the SDK sends
        // requests.
        GameHarness.server();
    }

    @Before
    public void startFresh() throws Exception {
        // lastClickTime is static and outlives each test, so it is reset to 0; otherwise a first
        // tap within 2 s of the previous test's last tap would be ignored.
        Field lastClick = RecordScreenHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // Recording needs mounted external storage; the second test unmounts it to reach the error
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        game = GameHarness.start().get();
        // The uid that awaitReport expects as user_id in every record_screen report.
        UserManager.getInstance().setUid("100778");
        seenMessages = GameHarness.callbacks().size();
        seenRequests = GameHarness.server().received.size();

        // The system binds UnlockService: bindService hands out the binder of a created service.
        Application app = RuntimeEnvironment.getApplication();
        // The bind intent carries RecordScreenSer's simple name as its action, and the created
        // service's onBind result for that intent is what bindService hands to the SDK for the
        // UnlockService component.
        Intent bind = new Intent(app, UnlockService.class).setAction(RecordScreenSer.class.getSimpleName());
        UnlockService service = Robolectric.buildService(UnlockService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UnlockService.class), service.onBind(bind));
    }

    @Test
    public void twoTogglesWithConsentStartThenStopWithTheFilePath() throws Exception {
        assertEquals("{UnlockRecordInit=\"1\"}", SdkMgrUnlock.getInstance().doRecordScreenInit());
        GameHarness.idle();

        SdkMgrUnlock.getInstance().doRecordScreen();
        answerConsent(Activity.RESULT_OK);
        // A tap followed by an accepted consent yields code 1 and a recordscreen_start report with
        // progress 1.
        assertEquals("{Callback_Type=\"UnlockRecord\",code=1}", awaitRecord("code=1"));
        assertEquals("1", awaitReport("recordscreen_start").params.get("progress"));

        // 2100 ms is just over the 2 s tap interval, so this second tap counts as a stop and not
        // as an ignored repeat.
        Thread.sleep(2100); // the button takes one tap every 2 s
        SdkMgrUnlock.getInstance().doRecordScreen();
        String stopped = awaitRecord("code=2");
        // Recordings land under the external storage root in ScreenRecord/1001, with a file name
        // made of digits and ending in .mp4, as the regex below requires.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenRecord/1001";
        assertTrue(stopped, stopped.matches("\\{Callback_Type=\"UnlockRecord\",code=2,file_path=\"" + dir + "\\d+\\.mp4\"}"));
        UnlockStubServer.Received stop = awaitReport("recordscreen_stop");
        assertEquals("1", stop.params.get("progress"));
        assertTrue(Long.parseLong(stop.params.get("app_time")) > 0);

        // a second recording goes to a file of its own
        Thread.sleep(2100);
        SdkMgrUnlock.getInstance().doRecordScreen();
        answerConsent(Activity.RESULT_OK);
        assertNotNull(awaitRecord("code=1"));
        Thread.sleep(2100);
        SdkMgrUnlock.getInstance().doRecordScreen();
        String second = awaitRecord("code=2");
        assertTrue(second, second.contains("file_path=\"" + dir));
        // A second start/stop pair must report a different path than the first, so each recording
        // gets a new file.
        assertNotEquals(stopped, second);
    }

    @Test
    public void permissionsAskedThenRefusedConsentIsAnError() throws Exception {
        // With RECORD_AUDIO denied, the tap has to ask for permissions before it can ask for the
        // capture consent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals("{UnlockRecordInit=\"1\"}", SdkMgrUnlock.getInstance().doRecordScreenInit());
        GameHarness.idle();

        // The recorder asks for its permissions first and goes on to the consent once they are granted.
        SdkMgrUnlock.getInstance().doRecordScreen();
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(105, asked.requestCode);
        // The permission request also appears as a started activity for result with the same code
        // 105; it is popped here so that answerConsent finds the consent request next.
        assertEquals(105, shadowOf(game).getNextStartedActivityForResult().requestCode); // the permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A result array of the same length marks every requested permission as granted; passing
        // it to the game's onRequestPermissionsResult is what resumes the recorder.
        int[] granted = new int[asked.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
        game.onRequestPermissionsResult(105, asked.requestedPermissions, granted);

        answerConsent(Activity.RESULT_CANCELED);
        // The "code=" fragment matches the next UnlockRecord message of any code, so the equality
        // check fails if the recorder reported 1 instead of 3.
        assertEquals("{Callback_Type=\"UnlockRecord\",code=3}", awaitRecord("code="));

        // with no storage to record to, an accepted consent is an error too
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Wait out the tap interval again before the next tap with storage unmounted.
        Thread.sleep(2100);
        SdkMgrUnlock.getInstance().doRecordScreen();
        answerConsent(Activity.RESULT_OK);
        assertEquals("{Callback_Type=\"UnlockRecord\",code=3}", awaitRecord("code="));
    }

    /** The screen-capture consent the recorder asked for comes back to the game's activity. */
    private void answerConsent(int resultCode) {
        // Pops the next activity started for result, which must be the consent request with code
        // 101.
        ShadowActivity.IntentForResult consent = shadowOf(game).getNextStartedActivityForResult();
        assertNotNull("consent asked", consent);
        assertEquals(101, consent.requestCode);
        Intent data = null;
        if (resultCode == Activity.RESULT_OK) {
            // What the system's consent screen hands back: a projection token.
            Binder token = new Binder();
            IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "asBinder": return token;
                            case "canProjectAudio":
                            case "canProjectVideo":
                            case "isValid": return true;
                            case "canProjectSecureVideo": return false;
                            // applyVirtualDisplayFlags hands the flags back unchanged, getTaskId
                            // answers -1, and any other method gets null.
                            case "applyVirtualDisplayFlags": return args[0];
                            case "getTaskId": return -1;
                            default: return null;
                        }
                    });
            token.attachInterface(projection, IMediaProjection.class.getName());
            // The token goes under MediaProjectionManager.EXTRA_MEDIA_PROJECTION, the extra the
            // result intent is read from; a refused consent sends no data.
            data = new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        }
        // Delivers the result to the game's activity with the original consent intent, as the
        // system would.
        shadowOf(game).receiveResult(consent.intent, resultCode, data);
    }

    /**
     * Polls for up to 10 s, idling the main looper on each round, for a new UnlockRecord message
     * containing the fragment. It returns null on timeout, so the caller's assertion fails.
     */
    private String awaitRecord(String fragment) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            GameHarness.idle();
            List<String> all = GameHarness.callbacks();
            for (int i = seenMessages; i < all.size(); i++) {
                String m = all.get(i);
                if (m.contains("Callback_Type=\"UnlockRecord\"") && m.contains(fragment)) {
                    seenMessages = i + 1;
                    return m;
                }
            }
            sleep();
        }
        return null;
    }

    /**
     * Polls for up to 10 s for a record_screen report with the given name, checking on each hit
     * that user_id is the uid set in startFresh. Because seenRequests is not advanced, two calls
     * for the same name in one test return the first match both times.
     */
    private UnlockStubServer.Received awaitReport(String name) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            GameHarness.idle();
            List<UnlockStubServer.Received> all = GameHarness.server().received;
            for (int i = seenRequests; i < all.size(); i++) {
                UnlockStubServer.Received r = all.get(i);
                if (r.path.endsWith("api/report/record_screen") && name.equals(r.params.get("name"))) {
                    assertEquals("100778", r.params.get("user_id"));
                    return r;
                }
            }
            sleep();
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Interruption is turned into an unchecked exception so the polling loops need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
