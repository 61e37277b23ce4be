package com.belvilio.sdk.view.dialog;

import static com.belvilio.sdk.view.dialog.LoginScreen.open;
import static com.belvilio.sdk.view.dialog.LoginScreen.string;
import static com.belvilio.sdk.view.dialog.LoginScreen.tap;
import static com.belvilio.sdk.view.dialog.LoginScreen.text;
import static com.belvilio.sdk.view.dialog.LoginScreen.type;
import static com.belvilio.sdk.view.dialog.LoginScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.belvilio.sdk.order.GuestUidStore;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The login and account jobs, each from the game's login call through the dialog to the server
 * stand-in and back to the game's onSdkCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private static final AtomicInteger names = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Before
    public void startGame() {
        LoginScreen.start();
    }

    /** A user name not yet on the stand-in. */
    private static String newName() {
        return "player" + System.currentTimeMillis() % 100000 + "_" + names.incrementAndGet();
    }

    /** Registers an account through the register screen; returns the game's login message. */
    private static String register(String username, String password) {
        LoginDialog dialog = open();
        tap(dialog, "login_register_tv");
        type(dialog, "register_username_et", username);
        type(dialog, "register_pwd_et", password);
        tap(dialog, "register_signup_btn");
        return GameHarness.await("UnlockLogin");
    }

    @Test
    public void theGamesLoginCallShowsTheLoginScreen() {
        LoginDialog dialog = open();
        for (String id : new String[]{"login_login_tv", "login_register_tv", "login_username_et", "login_pwd_et",
                "login_login_btn", "login_term_tv", "login_forgot_password_tv"}) {
            assertEquals(id, View.VISIBLE, view(dialog, id).getVisibility());
        }
        // the server stand-in opens every login type
        for (String id : new String[]{"login_facebook_iv", "login_google_iv", "login_twitter_iv", "login_wechat_iv",
                "login_amazon_iv", "login_playnow_iv"}) {
            assertEquals(id, View.VISIBLE, view(dialog, id).getVisibility());
        }
        assertEquals(View.GONE, view(dialog, "login_log_iv").getVisibility());
        assertEquals(string("unlock_forgot_password"), ((android.widget.TextView) view(dialog, "login_forgot_password_tv")).getText().toString());
    }

    @Test
    public void registerANewAccountLogsItIn() {
        String name = newName();
        String message = register(name, "secret123");

        UnlockStubServer.Received req = GameHarness.awaitRequest("api/account/register");
        assertEquals(name, req.params.get("username"));
        assertEquals("secret123", req.params.get("password"));
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,token=\"{"));
        assertTrue(message, message.contains("\\\"nickname\\\":\\\"" + name + "\\\""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountLoginAndAWrongPasswordRefused() {
        String name = newName();
        register(name, "secret123");
        GameHarness.server().received.clear();
        com.unity3d.player.UnityPlayer.messages.clear();

        // the last account is filled in on open: logging in needs one tap
        LoginDialog dialog = open();
        assertEquals(name, text(dialog, "login_username_et"));
        assertEquals("secret123", text(dialog, "login_pwd_et"));
        tap(dialog, "login_login_btn");
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));
        assertEquals(name, GameHarness.awaitRequest("api/login/account").params.get("username"));

        // a wrong password: the server refuses it (102) and the login screen shows the tips
        com.unity3d.player.UnityPlayer.messages.clear();
        dialog = open();
        type(dialog, "login_pwd_et", "wrong1234");
        tap(dialog, "login_login_btn");
        assertTrue(LoginScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertNotNull(view(tips, "tipsretrieve_pwd_btn"));
        assertTrue(dialog.isShowing());
        assertTrue(GameHarness.callbacks().isEmpty());

        // an unknown account: the server's message is shown
        tap(tips, "tipsretrieve_again_btn");
        assertFalse(tips.isShowing());
        type(dialog, "login_username_et", newName());
        type(dialog, "login_pwd_et", "secret123");
        tap(dialog, "login_login_btn");
        assertTrue(LoginScreen.waitForToast("account does not exist"));
        assertTrue(GameHarness.callbacks().isEmpty());
    }

    @Test
    public void guestPlayNowLogsInWithTheDevicesGuestId() {
        LoginDialog dialog = open();
        tap(dialog, "login_playnow_iv");
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));

        UnlockStubServer.Received req = GameHarness.awaitRequest("api/login/token");
        assertEquals("guest", req.params.get("login_type"));
        assertEquals(GuestUidStore.getUid2(LoginScreen.game), req.params.get("token"));
    }

    @Test
    public void facebookButtonLogsInWithTheFacebookToken() {
        LoginDialog dialog = open();
        tap(dialog, "login_facebook_iv");
        LoginScreen.runFacebookScreen();
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));

        UnlockStubServer.Received req = GameHarness.awaitRequest("api/login/token");
        assertEquals("facebook", req.params.get("login_type"));
        assertEquals(com.facebook.AccessToken.getCurrentAccessToken().getToken(), req.params.get("token"));
    }

    /** Taps the button, runs what the stand-in needs, and returns the token login the server got. */
    private static UnlockStubServer.Received loginWith(String button, Runnable signInScreen) {
        GameHarness.server().received.clear();
        com.unity3d.player.UnityPlayer.messages.clear();
        LoginDialog dialog = open();
        tap(dialog, button);
        signInScreen.run();
        String message = GameHarness.await("UnlockLogin");
        assertTrue(button + ": " + message, message != null && message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));
        return GameHarness.awaitRequest("api/login/token");
    }

    @Test
    public void otherSignInButtonsLogInWithTheirTokens() {
        UnlockStubServer.Received google = loginWith("login_google_iv", () -> {
            android.content.Intent intent = shadowOf(LoginScreen.game).getNextStartedActivity();
            com.belvilio.sdk.UnlockActivity host = Robolectric.buildActivity(com.belvilio.sdk.UnlockActivity.class, intent).setup().get();
            android.content.Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
            shadowOf(host).receiveResult(signIn, android.app.Activity.RESULT_OK, signIn);
        });
        assertEquals("google", google.params.get("login_type"));
        assertEquals(com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(LoginScreen.game).getIdToken(),
                google.params.get("token"));

        UnlockStubServer.Received twitter = loginWith("login_twitter_iv", () -> { });
        assertEquals("twitter", twitter.params.get("login_type"));
        com.twitter.sdk.android.core.TwitterAuthToken auth = com.twitter.sdk.android.core.TwitterCore.getInstance()
                .getSessionManager().getActiveSession().getAuthToken();
        assertEquals("{\"oauth_token\":\"" + auth.token + "\",\"oauth_secret\":\"" + auth.secret + "\"}",
                new String(android.util.Base64.decode(twitter.params.get("token"), android.util.Base64.DEFAULT)));

        UnlockStubServer.Received wechat = loginWith("login_wechat_iv", () -> {
            android.content.Intent intent = shadowOf(LoginScreen.game.getApplication()).getNextStartedActivity();
            while (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity")) {
                intent = shadowOf(LoginScreen.game.getApplication()).getNextStartedActivity(); // the start's own screens
            }
            Robolectric.buildActivity(com.alvelor.legacyofwar.summoners.strategy.discord.fantasy.legends.unlockgame.mobile.obt.wxapi.WXEntryActivity.class, intent).setup();
        });
        assertEquals("wechat", wechat.params.get("login_type"));
        assertFalse(wechat.params.get("token").isEmpty());

        UnlockStubServer.Received amazon = loginWith("login_amazon_iv", () -> { });
        assertEquals("amazon", amazon.params.get("login_type"));
        assertFalse(amazon.params.get("token").isEmpty());
    }

    @Test
    public void aCancelledFacebookSignInStaysOnTheLoginScreen() {
        LoginDialog dialog = open();
        com.facebook.login.LoginManager.nextOutcome = com.facebook.internal.FacebookDialogBase.Outcome.CANCEL;
        tap(dialog, "login_facebook_iv");
        LoginScreen.runFacebookScreen();
        assertTrue(LoginScreen.waitForToast("user cancelled fb login"));
        assertTrue(dialog.isShowing());
        assertTrue(GameHarness.callbacks().isEmpty());
        for (UnlockStubServer.Received r : GameHarness.server().received) assertFalse(r.path.endsWith("api/login/token"));
    }
}
