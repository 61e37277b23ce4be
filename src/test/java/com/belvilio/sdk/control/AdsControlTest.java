/*
 * Drives rewarded-video ads through SdkMgrUnlock.doAdvertReady and doAdvertShow inside a
 * GameHarness game, steering each ad library class through its static fields and next* flags. The
 * tests read two growing logs from the harness: the messages sent to the game and the requests the
 * server records. Each log is read past its own cursor, seenMessages or seenRequests, and every
 * wait polls for up to 10 seconds, calling GameHarness.idle between polls.
 */
package com.belvilio.sdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.thirdparty.facebook.ads.AudienceNetworkApi;
import com.belvilio.sdk.thirdparty.google.ads.AdmobApi;
import com.belvilio.sdk.thirdparty.unity.UnityAdsApi;
import com.belvilio.sdk.thirdparty.vungle.VungleApi;
import com.belvilio.stubserver.UnlockStubServer;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;
import com.solnolia.extra.UnityTestActivity;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

/**
 * Rewarded video ads from the game's calls: the server's switch picks the network, and ready, start,
 * finish and error reach the game as UnlockAds codes 1-4 with a report for each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsControlTest {

    /**
     * The game activity started for the current test; destroyFromTheLifecycleDropsTheLoadedAd
     * drives its lifecycle.
     */
    private ActivityController<UnityTestActivity> game;
    /**
     * Index into GameHarness.callbacks() where findAds starts searching; it moves past each match
     * so one message is never returned twice.
     */
    private int seenMessages;
    /**
     * Index into the server's received list where awaitRequest starts searching; set in startFresh
     * and moved again before the Applovin step so that earlier switch requests are skipped.
     */
    private int seenRequests;

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Before
    public void startFresh() throws Exception {
        // Every test starts from a process that has not touched an ad network.
        for (Class<?> wrapper : new Class<?>[]{VungleApi.class, UnityAdsApi.class, AdmobApi.class, AudienceNetworkApi.class}) {
            setStatic(wrapper, "instance", null);
        }
        // The library classes keep their initialized flags and ready/cached collections in static
        // fields, which outlive a test in the same JVM, so these are reset by reflection before
        // GameHarness.start runs.
        setStatic(UnityAds.class, "initialized", false);
        ((Collection<?>) getStatic(UnityAds.class, "ready")).clear();
        setStatic(Vungle.class, "initialized", false);
        ((Collection<?>) getStatic(Vungle.class, "cached")).clear();
        setStatic(MobileAds.class, "rewardedVideoAd", null);
        UnityAds.nextLoadError = UnityAds.nextShowSkipped = false;
        Vungle.nextLoadError = Vungle.nextShowSkipped = false;
        MobileAds.nextLoadError = MobileAds.nextShowSkipped = false;
        // This library's failure switch is an AdError rather than a boolean; the load-error test
        // sets one, and here it is cleared.
        com.facebook.ads.RewardedVideoAd.nextLoadError = null;

        game = GameHarness.start();
        // A fixed uid lets assertReport check that every ads report carries user_id 100777.
        UserManager.getInstance().setUid("100777");
        // Both cursors start after whatever the game start produced, so messages and requests from
        // startup never match.
        seenMessages = GameHarness.callbacks().size();
        seenRequests = GameHarness.server().received.size();
    }

    @Test
    public void unityPlaysReadyShowFinishedAndReportsLoadError() throws Exception {
        playsReadyShowFinished("unity", "rewardedVideo");

        // A placement Unity has not loaded yet: its initialize fails in the network.
        UnityAds.nextLoadError = true;
        setSwitch("unity", "placementNotLoaded");
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=2}", awaitAds("code=2"));
        // A failed load is reported as adsend with response 0, not as adsready.
        assertReport("unity", "placementNotLoaded", "adsend", "0");
    }

    @Test
    public void vunglePlaysReadyShowFinishedAndReportsLoadError() throws Exception {
        playsReadyShowFinished("vungle", "VUNGLE-REWARD-1");

        Vungle.nextLoadError = true;
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=2}", awaitAds("code=2"));
        assertReport("vungle", "VUNGLE-REWARD-1", "adsend", "0");
    }

    @Test
    public void audienceNetworkPlaysReadyShowFinishedAndReportsLoadError() throws Exception {
        playsReadyShowFinished("facebook", "123456_789");

        com.facebook.ads.RewardedVideoAd.nextLoadError = new AdError(1001, "No fill");
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=2}", awaitAds("code=2"));
        assertReport("facebook", "123456_789", "adsend", "0");
    }

    @Test
    public void admobPlaysReadyShowFinishedAndReportsLoadError() throws Exception {
        playsReadyShowFinished("google", "ca-app-pub-3940256099942544/5224354917");

        MobileAds.nextLoadError = true;
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=2}", awaitAds("code=2"));
        assertReport("google", "ca-app-pub-3940256099942544/5224354917", "adsend", "0");
    }

    @Test
    public void switchSendsUnknownAndEmptyTypesToUnityAndApplovinNowhere() throws Exception {
        // An unknown network goes to Unity Ads.
        setSwitch("ironsource", "rewardedVideo");
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=1,isReady=true}", awaitAds("code=1"));
        // The report keeps the type the server sent, ironsource, even though the ad comes from
        // Unity Ads.
        assertReport("ironsource", "rewardedVideo", "adsready", "1");

        // So does an empty one, for ready and for show.
        setSwitch("", "rewardedVideo2");
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=1,isReady=true}", awaitAds("code=1"));
        SdkMgrUnlock.getInstance().doAdvertShow();
        assertTrue(awaitAds("code=4").contains("isCompleted=true"));
        // For an empty type the report names unity, while the unknown type above kept its own
        // name.
        assertReport("unity", "rewardedVideo2", "adsend", "1");
        assertNotNull(awaitAds("code=1")); // the placement is ready again after the show

        // Applovin has no handler: nothing is loaded and nothing reaches the game.
        setSwitch("applovin", "applovin-1");
        // With the cursor moved to the end, the adsselect request found next belongs to this
        // Applovin call.
        seenRequests = GameHarness.server().received.size();
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertNotNull(awaitSwitchRequest("adsselect"));
        // Half a second plus an idle gives a late message time to arrive before the check that
        // none came; findAds with "code=" matches any UnlockAds message.
        Thread.sleep(500);
        GameHarness.idle();
        assertEquals(null, findAds("code="));

        // No switch from the server: the game hears an ads error.
        setSwitch("unity", "rewardedVideo");
        System.setProperty("unlock.server.url", "http://127.0.0.1:1/");
        try {
            SdkMgrUnlock.getInstance().doAdvertReady();
            assertEquals("{Callback_Type=\"UnlockAds\",code=2}", awaitAds("code="));
        } finally {
            // Runs in finally, so it happens even when the assertion above fails.
            GameHarness.server();
        }
    }

    @Test
    public void destroyFromTheLifecycleDropsTheLoadedAd() throws Exception {
        setSwitch("facebook", "123456_789");
        SdkMgrUnlock.getInstance().doAdvertReady();
        assertEquals("{Callback_Type=\"UnlockAds\",code=1,isReady=true}", awaitAds("code=1"));

        // Runs the activity through pause, resume, pause, stop and destroy so the ads control sees
        // the destroy; the checks below show that the loaded ad did not survive it.
        game.pause().resume().pause().stop().destroy();
        // The ad is gone: showing loads a new one instead of playing it.
        SdkMgrUnlock.getInstance().doAdvertShow();
        assertEquals("{Callback_Type=\"UnlockAds\",code=1,isReady=true}", awaitAds("code=1"));
        // If the old ad had played, a code 3 start message would be among the callbacks.
        assertFalse(GameHarness.callbacks().toString().contains("code=3"));
    }

    /** Ready, show, started and finished for the network the switch names, each step reported. */
    private void playsReadyShowFinished(String type, String position) throws Exception {
        setSwitch(type, position);
        SdkMgrUnlock.getInstance().doAdvertReady();
        // Each message is found by a fragment and then compared whole, so key order in the text
        // matters: the finish message below has isCompleted before code.
        assertEquals("{Callback_Type=\"UnlockAds\",code=1,isReady=true}", awaitAds("isReady=true"));
        // awaitRequest does not move seenRequests, so these lookups and the reports below may
        // match in any order among the requests since the cursor.
        assertNotNull(awaitSwitchRequest("adsselect"));
        assertNotNull(awaitSwitchRequest("adsready"));
        assertReport(type, position, "adsready", "1");

        SdkMgrUnlock.getInstance().doAdvertShow();
        assertEquals("{Callback_Type=\"UnlockAds\",code=3}", awaitAds("code=3"));
        assertEquals("{Callback_Type=\"UnlockAds\",isCompleted=true,code=4}", awaitAds("code=4"));
        assertReport(type, position, "adsstart", "1");
        assertReport(type, position, "adsend", "1");
    }

    /** What the server's switch answers; the game process has not asked it yet. */
    private void setSwitch(String type, String position) throws Exception {
        // Emptying AdsControl's stored adsType makes the next ready call ask the server's switch
        // again and pick up the type and position set here.
        setStatic(AdsControl.class, "adsType", "");
        GameHarness.server().adsType = type;
        GameHarness.server().adsPosition = position;
    }

    /** The first UnlockAds message since the last one taken that contains the fragment; later ones stay. */
    private String awaitAds(String fragment) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            GameHarness.idle();
            String found = findAds(fragment);
            if (found != null) return found;
            sleep();
        }
        return null;
    }

    private String findAds(String fragment) {
        List<String> all = GameHarness.callbacks();
        // Messages before a match that lack the fragment are skipped for good: with [code=1,
        // code=3] after the cursor, awaiting code=3 moves the cursor to just past it, and code=1
        // can no longer be found.
        for (int i = seenMessages; i < all.size(); i++) {
            String m = all.get(i);
            if (m.contains("Callback_Type=\"UnlockAds\"") && m.contains(fragment)) {
                seenMessages = i + 1;
                return m;
            }
        }
        return null;
    }

    private UnlockStubServer.Received awaitSwitchRequest(String prefix) {
        return awaitRequest("api/ads/switch", "prefix", prefix, null, null);
    }

    private void assertReport(String ads, String position, String type, String response) {
        UnlockStubServer.Received r = awaitRequest("api/report/ads", "type", type, "response", response);
        assertNotNull("report " + type + " " + response, r);
        assertEquals(ads, r.params.get("ads"));
        assertEquals(position, r.params.get("position"));
        assertEquals("100777", r.params.get("user_id"));
    }

    private UnlockStubServer.Received awaitRequest(String path, String k1, String v1, String k2, String v2) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            GameHarness.idle();
            List<UnlockStubServer.Received> all = GameHarness.server().received;
            for (int i = seenRequests; i < all.size(); i++) {
                UnlockStubServer.Received r = all.get(i);
                // A null k2 means only one parameter is checked; a missing parameter makes get
                // return null, so equals is false and v1 must not be null.
                if (r.path.endsWith(path) && v1.equals(r.params.get(k1)) && (k2 == null || v2.equals(r.params.get(k2)))) {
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
            // Wrapping the interrupt as IllegalStateException lets the polling helpers sleep
            // without declaring InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared by that class itself, private ones included,
        // and setAccessible lets them be read and written.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        // A null receiver works because only static fields are passed here.
        return field(type, name).get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }
}
