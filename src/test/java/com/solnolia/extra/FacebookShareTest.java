/*
 * Drives Facebook share, like and invite calls through SdkMgrUnlock against a Robolectric game
 * started by GameHarness. Depending on the test, it checks the FacebookUtilAct intent the SDK
 * starts, the onSdkCallback message that reaches the game, and the start and success reports the
 * SDK posts to the stub server. Each test's setup clears the server's received requests, sets the
 * next dialog outcome to success and logs in a user id, so a test that changes any of these
 * affects only itself. Robolectric only records started intents, so runFacebookUtilAct launches
 * the UnlockActivity by hand. awaitReport and GameHarness.await then poll while idling the main
 * looper.
 */
package com.solnolia.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.belvilio.UnlockSDK;
import com.belvilio.sdk.UnlockActivity;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookLikeResult;
import com.belvilio.stubserver.UnlockStubServer;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.FacebookDialogBase;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Facebook share, like and invite as the game calls them: SdkMgrUnlock → UnlockSDK → Unlock → FacebookApi →
 * UnlockActivity (FacebookUtilAct) → handler → the stand-in's dialog → onSdkCallback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG encoding and decoding, so a non-image file does not decode
public class FacebookShareTest {

    /**
     * Kept so that appEventsFollowTheLifecycle can pause and stop the same game activity the other
     * tests use.
     */
    private ActivityController<UnityTestActivity> controller;
    private Activity game;

    /**
     * Starts the stub server once for the class and points the SDK's server address property at it
     * before any activity is built.
     */
    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Before
    public void startGame() {
        // A new game is started for each test, and GameHarness.start also clears
        // UnityPlayer.messages, so a callback from an earlier test cannot satisfy await.
        controller = GameHarness.start();
        game = controller.get();
        // Without this, awaitReport could match a report that an earlier test sent with the same
        // fb_type and fb_state.
        GameHarness.server().received.clear();
        // The outcome is static and outlives a test, so it is reset here after
        // aCancelOrErrorInTheDialogReachesTheGame sets CANCEL or ERROR.
        FacebookDialogBase.nextOutcome = FacebookDialogBase.Outcome.SUCCESS;
        // This uid becomes user_id in the reports and in the invite link.
        // inviteLinkIsEmptyWithoutAFieldOrTheLogin clears it, so it is set again before every
        // test.
        UserManager.getInstance().setUid("fb_user_7");
    }

    /** The UnlockActivity that FacebookApi started, run as the device would; returns its intent. */
    private static Intent runFacebookUtilAct() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = null;
        // Drains the whole started-intent queue and keeps the last intent whose action is
        // FacebookUtilAct. Other queued intents are skipped, and the queue is left empty for the
        // next call.
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            if ("FacebookUtilAct".equals(i.getAction())) intent = i;
        }
        assertNotNull("FacebookApi started no UnlockActivity", intent);
        // setup runs create, start and resume on the intent the SDK built. Without it no dialog
        // runs and the share callback never arrives.
        Robolectric.buildActivity(UnlockActivity.class, intent).setup();
        return intent;
    }

    /**
     * Returns true at the first FacebookUtilAct intent it finds, so any later intents stay queued.
     * It is used to show that a rejected call started nothing.
     */
    private static boolean facebookUtilActStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            if ("FacebookUtilAct".equals(i.getAction())) return true;
        }
        return false;
    }

    /** Waits for the Facebook report with the given type and state (0 start, 1 success). */
    private static UnlockStubServer.Received awaitReport(String type, String state) {
        // Polls for up to 10 seconds and idles the main looper each round, because the report is
        // sent off the test thread. On timeout or interrupt it returns null, so assertNotNull
        // fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            GameHarness.idle();
            for (UnlockStubServer.Received r : GameHarness.server().received) {
                // The request must match on the path suffix and on both fb_type and fb_state; for
                // example, sharephoto with state 0 is the start report and with state 1 the
                // success report.
                if (r.path.endsWith("api/report/facebook_share") && type.equals(r.params.get("fb_type"))
                        && state.equals(r.params.get("fb_state"))) return r;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Registers a package named com.facebook.katana so the SDK finds the Facebook app. The photo
     * shares need it, and without it they fail at once, while the link, like and invite tests here
     * succeed without installing it.
     */
    private void installFacebookApp() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(game.getPackageManager()).installPackage(facebook);
    }

    /**
     * Writes an 8x6 single-colour bitmap as a real PNG to a temp file. In NATIVE graphics mode
     * this file decodes, unlike the text-filled .png used in the failure test.
     */
    private File pngFile() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 90));
        File file = File.createTempFile("share", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void shareImgSharesAPngFile() throws Exception {
        installFacebookApp();
        SdkMgrUnlock.getInstance().shareImg(pngFile().getAbsolutePath(), "https://example.org/game");
        Intent op = runFacebookUtilAct();
        // A photo share is carried as op 2, and the page URL travels in the data bundle under
        // photo_content_url.
        assertEquals(2, op.getIntExtra("op", -1));
        assertEquals("https://example.org/game", op.getBundleExtra("data").getString("photo_content_url"));
        assertEquals("{Callback_Type=\"UnlockShare\",code=1}", GameHarness.await("UnlockShare"));
        // The start report (state 0) and the success report (state 1) are both expected, and the
        // success report carries the logged-in uid as user_id.
        assertNotNull(awaitReport("sharephoto", "0"));
        assertEquals("fb_user_7", awaitReport("sharephoto", "1").params.get("user_id"));
    }

    @Test
    public void shareSharesTheSharephotoDrawableOrAPictureFile() throws Exception {
        installFacebookApp();
        // With imgName "sharephoto" the picture is taken from that drawable in the game's package,
        // so imgUrl is passed empty.
        SdkMgrUnlock.getInstance().share(1, "title", "sharephoto", "msg", "content", game.getPackageName(),
                "https://example.org/game", "", 0);
        runFacebookUtilAct();
        assertEquals("{Callback_Type=\"UnlockShare\",code=1}", GameHarness.await("UnlockShare"));
        assertNotNull(awaitReport("sharephoto", "1"));

        // An empty imgName: imgUrl is the path of the picture.
        UnityPlayer.messages.clear();
        // Messages were cleared just above because await returns the first matching callback, and
        // the first share's code=1 would otherwise pass the next check.
        SdkMgrUnlock.getInstance().share(1, "title", "", "msg", "content", game.getPackageName(),
                "https://example.org/game", pngFile().getAbsolutePath(), 0);
        runFacebookUtilAct();
        assertEquals("{Callback_Type=\"UnlockShare\",code=1}", GameHarness.await("UnlockShare"));
    }

    @Test
    public void photoShareWithoutAnImageOrTheFacebookAppCallsBack() throws Exception {
        // No Facebook app: the share goes back at once with its message, no activity is started.
        SdkMgrUnlock.getInstance().shareImg(pngFile().getAbsolutePath(), "");
        // With no Facebook package, code=2 comes back with its message straight from the call, and
        // facebookUtilActStarted then confirms that no intent was queued.
        assertEquals("{Callback_Type=\"UnlockShare\",code=2,error=\"Facebook is not installed\"}",
                GameHarness.await("UnlockShare"));
        assertTrue(!facebookUtilActStarted());

        installFacebookApp();
        UnityPlayer.messages.clear();
        // A missing file still starts the activity, and the failure comes from the dialog refusing
        // the photo content. So runFacebookUtilAct has to run before the callback can arrive.
        SdkMgrUnlock.getInstance().shareImg("/no/such/dir/shot.png", "");
        runFacebookUtilAct();
        assertEquals("{Callback_Type=\"UnlockShare\",code=2,error=\"ShareDialog can not show the SharePhotoContent\"}",
                GameHarness.await("UnlockShare"));

        // A file that is not an image.
        File notAnImage = File.createTempFile("share", ".png");
        // Text bytes in a .png-named file fail to decode under native graphics. Only code=2 is
        // checked, not the error message.
        FileOutputStream out = new FileOutputStream(notAnImage);
        out.write("not an image".getBytes("UTF-8"));
        out.close();
        UnityPlayer.messages.clear();
        SdkMgrUnlock.getInstance().shareImg(notAnImage.getAbsolutePath(), "");
        runFacebookUtilAct();
        assertTrue(GameHarness.await("UnlockShare").contains("code=2"));
        UnityPlayer.messages.clear();
        // share() takes the same route here: imgName is empty, so imgUrl is used, and it names a
        // file that does not exist.
        SdkMgrUnlock.getInstance().share(1, "title", "", "msg", "content", game.getPackageName(), "",
                "/no/such/dir/shot.png", 0);
        runFacebookUtilAct();
        assertTrue(GameHarness.await("UnlockShare").contains("code=2"));
    }

    @Test
    public void shareUrlSharesALink() {
        // No Facebook app is installed, yet the link share still starts the activity. Title, link,
        // description and picture map to the link_* keys of the data bundle.
        SdkMgrUnlock.getInstance().shareUrl("My title", "https://example.org/news", "desc", "https://example.org/pic.png");
        Bundle data = runFacebookUtilAct().getBundleExtra("data");
        assertEquals("https://example.org/news", data.getString("link_content_url"));
        assertEquals("My title", data.getString("link_content_title"));
        assertEquals("desc", data.getString("link_content_description"));
        assertEquals("https://example.org/pic.png", data.getString("link_image_url"));
        assertEquals("{Callback_Type=\"UnlockShareUrl\",code=1}", GameHarness.await("UnlockShareUrl"));
        assertNotNull(awaitReport("sharelink", "0"));
        assertNotNull(awaitReport("sharelink", "1"));
    }

    @Test
    public void shareUrlExSharesTheInviteLink() {
        // The first argument does not appear in the expected link. The link is built on the
        // server's base URL from the game id, the logged-in uid and the server, role, invite and
        // guild arguments.
        SdkMgrUnlock.getInstance().shareUrlEx("ignored", "s3", "r9", "Red Fox", "12", "Lions & Co", "INV42",
                "Join", "Come play", "https://example.org/pic.png");
        String link = runFacebookUtilAct().getBundleExtra("data").getString("link_content_url");
        // The whole URL is compared as one string, so the parameter order is fixed. Spaces encode
        // as %20 and & as %26, which turns "Lions & Co" into Lions%20%26%20Co.
        assertEquals(GameHarness.server().getBaseUrl() + "share/invite?platform=android&game_id=" + AppConfig.getGameId(game)
                + "&user_id=fb_user_7&server_id=s3&role_id=r9&role_name=Red%20Fox&role_level=12&invite_code=INV42&guildName=Lions%20%26%20Co", link);
        assertEquals("{Callback_Type=\"UnlockShareUrl\",code=1}", GameHarness.await("UnlockShareUrl"));
    }

    @Test
    public void inviteLinkIsEmptyWithoutAFieldOrTheLogin() {
        UnlockSDK sdk = UnlockSDK.getInstance();
        // A full set of fields gives a link ending in the invite code. An empty server id, role
        // name or invite code each gives an empty string instead.
        assertTrue(sdk.getGameInviteShareLink(game, "s3", "S", "r9", "Hero", 12, "INV42").endsWith("&invite_code=INV42"));
        assertEquals("", sdk.getGameInviteShareLink(game, "", "S", "r9", "Hero", 12, "INV42"));
        assertEquals("", sdk.getGameInviteShareLink(game, "s3", "S", "r9", "", 12, "INV42"));
        assertEquals("", sdk.getGameInviteShareLink(game, "s3", "S", "r9", "Hero", 12, ""));

        // Not logged in: nothing is shared and the game hears of it.
        UserManager.getInstance().setUid("");
        // With an empty uid the link is empty as well. shareUrlEx then answers code=2 "invite link
        // is empty" and starts no activity.
        assertEquals("", sdk.getGameInviteShareLink(game, "s3", "S", "r9", "Hero", 12, "INV42"));
        SdkMgrUnlock.getInstance().shareUrlEx("", "s3", "r9", "Hero", "12", "Lions", "INV42", "Join", "", "");
        assertEquals("{Callback_Type=\"UnlockShareUrl\",code=2,error=\"invite link is empty\"}",
                GameHarness.await("UnlockShareUrl"));
        assertTrue(!facebookUtilActStarted());
    }

    @Test
    public void fbLikeLikesThePage() {
        SdkMgrUnlock.getInstance().fbLike("https://www.facebook.com/examplegame");
        Intent op = runFacebookUtilAct();
        // The page URL is handed to the activity under like_page_url.
        assertEquals("https://www.facebook.com/examplegame", op.getBundleExtra("data").getString("like_page_url"));
        assertEquals("{Callback_Type=\"UnlockFbLike\",code=1}", GameHarness.await("UnlockFbLike"));
        assertNotNull(awaitReport("likepage", "0"));
        assertNotNull(awaitReport("likepage", "1"));
    }

    @Test
    public void onlyALikeGestureIsSuccess() {
        // "unlike", "cancel" and a result with no completionGesture at all must each come back as
        // code 3, not 1.
        String[] gestures = {"unlike", "cancel", null};
        for (String gesture : gestures) {
            // Cleared each round so that await sees only this round's answer and not the previous
            // gesture's.
            UnityPlayer.messages.clear();
            SdkMgrUnlock.getInstance().fbLike("https://www.facebook.com/examplegame");
            Bundle result = new Bundle();
            if (gesture != null) result.putString("completionGesture", gesture);
            // The like dialog's answer, as the handler hands it on.
            FacebookHub.getInstance().getLikeCallback().onSuccess(new FacebookLikeResult(result));
            assertEquals("{Callback_Type=\"UnlockFbLike\",code=3}", GameHarness.await("UnlockFbLike"));
        }
    }

    @Test
    public void doAppInviteSendsTheInvite() {
        // The arguments are the link, preview image, promotion text and promotion code; only the
        // link and the code are checked in the bundle.
        SdkMgrUnlock.getInstance().doAppInvite("https://fb.me/examplegame", "https://example.org/preview.png", "PROMO", "CODE7");
        Bundle data = runFacebookUtilAct().getBundleExtra("data");
        assertEquals("https://fb.me/examplegame", data.getString("inivte_link_url"));
        assertEquals("CODE7", data.getString("invite_promotion_code"));
        assertEquals("{Callback_Type=\"UnlockInvite\",code=1}", GameHarness.await("UnlockInvite"));
        assertNotNull(awaitReport("appinvite", "0"));
        assertNotNull(awaitReport("appinvite", "1"));
    }

    @Test
    public void aCancelOrErrorInTheDialogReachesTheGame() {
        // A cancelled dialog reaches the game as code=3 with no error field.
        FacebookDialogBase.nextOutcome = FacebookDialogBase.Outcome.CANCEL;
        SdkMgrUnlock.getInstance().doAppInvite("https://fb.me/examplegame", "", "PROMO", "CODE7");
        runFacebookUtilAct();
        assertEquals("{Callback_Type=\"UnlockInvite\",code=3}", GameHarness.await("UnlockInvite"));

        // An error gives code=2 with the dialog's error text; startGame resets the outcome to
        // SUCCESS for the next test.
        FacebookDialogBase.nextOutcome = FacebookDialogBase.Outcome.ERROR;
        SdkMgrUnlock.getInstance().shareUrl("t", "https://example.org/news", "", "");
        runFacebookUtilAct();
        assertEquals("{Callback_Type=\"UnlockShareUrl\",code=2,error=\"ShareDialog failed\"}", GameHarness.await("UnlockShareUrl"));
    }

    @Test
    public void appEventsFollowTheLifecycle() {
        // The application's start activated app events; the game's stop deactivates them.
        Bundle last = AppEventsLogger.loggedEvents.get(AppEventsLogger.loggedEvents.size() - 1);
        assertEquals("fb_mobile_activate_app", last.getString("_eventName"));
        // After pause and stop, the newest event must be the deactivation, tagged with the game's
        // package.
        controller.pause().stop();
        last = AppEventsLogger.loggedEvents.get(AppEventsLogger.loggedEvents.size() - 1);
        assertEquals("fb_mobile_deactivate_app", last.getString("_eventName"));
        assertEquals(game.getPackageName(), last.getString("_appPackage"));
    }
}
