/*
 * Runs the SDK's login and account flows under Robolectric. Each flow goes from the game's login
 * call through LoginDialog and its TipsDialog screens to requests on UnlockStubServer, and back to
 * the UnlockLogin message the game receives. LoginScreen supplies the steps: start before each
 * test, open to show the dialog, tap and type for views by id name, and nextStart for a new
 * launch. Tests check three things: the server's recorded requests through awaitRequest, the
 * callback text through GameHarness.await, and what is on screen, including toasts. Names from
 * newName keep accounts registered on the shared server from clashing.
 */
package com.belvilio.sdk.view.dialog;

import static com.belvilio.sdk.view.dialog.LoginScreen.open;
import static com.belvilio.sdk.view.dialog.LoginScreen.register;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The login and account jobs, each from the game's login call through the dialog to the server
 * stand-in and back to the game's onSdkCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * Shared by all tests, so two names made in the same millisecond still differ.
     */
    private static final AtomicInteger names = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Before
    public void startGame() {
        // Runs LoginScreen.start() before each test, so every test opens its dialogs on a started
        // game.
        LoginScreen.start();
    }

    /** A user name not yet on the stand-in. */
    private static String newName() {
        // The clock part is milliseconds modulo 100000 with the counter appended, for example
        // player42137_3; the counter alone keeps names unique within a run.
        return "player" + System.currentTimeMillis() % 100000 + "_" + names.incrementAndGet();
    }

    @Test
    public void theGamesLoginCallShowsTheLoginScreen() {
        // without the login permissions the game gets the failure at once
        shadowOf(LoginScreen.game.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        com.solnolia.extra.SdkMgrUnlock.getInstance().login();
        // The failure reaches the callback with code 2 and error_state -1009, and no dialog is
        // created.
        assertEquals("{Callback_Type=\"UnlockLogin\",code=2,msg=\"Permission not granted\",error_state=-1009}",
                GameHarness.await("UnlockLogin"));
        assertNull(ShadowDialog.getLatestDialog());

        // Granting the permission again is what lets open() show the dialog.
        shadowOf(LoginScreen.game.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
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
        // The log button stays hidden until the title has been tapped four times.
        assertEquals(View.GONE, view(dialog, "login_log_iv").getVisibility());
        assertEquals(string("unlock_forgot_password"), ((android.widget.TextView) view(dialog, "login_forgot_password_tv")).getText().toString());
    }

    @Test
    public void registerANewAccountLogsItIn() {
        String name = newName();
        // Registers through the dialog's form and returns the UnlockLogin message the game
        // received.
        String message = register(name, "secret123");

        UnlockStubServer.Received req = GameHarness.awaitRequest("api/account/register");
        assertEquals(name, req.params.get("username"));
        assertEquals("secret123", req.params.get("password"));
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,token=\"{"));
        // The token in the message is JSON escaped inside the message text, hence the escaped
        // quotes around the nickname.
        assertTrue(message, message.contains("\\\"nickname\\\":\\\"" + name + "\\\""));
        // A successful registration closes the login dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountLoginAndAWrongPasswordRefused() {
        String name = newName();
        register(name, "secret123");
        // Clearing the recorded requests leaves only those from the login below to be found.
        GameHarness.server().received.clear();

        // the last account is filled in on open: logging in needs one tap
        LoginDialog dialog = open();
        assertEquals(name, text(dialog, "login_username_et"));
        assertEquals("secret123", text(dialog, "login_pwd_et"));
        tap(dialog, "login_login_btn");
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));
        // The tap logs in through the account endpoint with the saved name.
        assertEquals(name, GameHarness.awaitRequest("api/login/account").params.get("username"));

        // a wrong password: the server refuses it (102) and the login screen shows the tips
        dialog = open();
        type(dialog, "login_pwd_et", "wrong1234");
        tap(dialog, "login_login_btn");
        // The refusal appears as a TipsDialog on top; the login dialog stays open and no callback
        // is sent.
        assertTrue(LoginScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertNotNull(view(tips, "tipsretrieve_pwd_btn"));
        assertTrue(dialog.isShowing());
        assertTrue(GameHarness.callbacks().isEmpty());

        // an unknown account: the server's message is shown
        tap(tips, "tipsretrieve_again_btn");
        // The again button only closes the tips, leaving the login form ready for another try.
        assertFalse(tips.isShowing());
        type(dialog, "login_username_et", newName());
        type(dialog, "login_pwd_et", "secret123");
        tap(dialog, "login_login_btn");
        // An unknown account gets a toast with the server's text instead of the tips dialog.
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
        // Play now logs in by token, with login type guest and the device's guest uid as the
        // token.
        assertEquals("guest", req.params.get("login_type"));
        assertEquals(GuestUidStore.getUid(LoginScreen.game), req.params.get("token"));
    }

    @Test
    public void facebookButtonLogsInWithTheFacebookToken() {
        LoginDialog dialog = open();
        tap(dialog, "login_facebook_iv");
        // Runs the Facebook sign-in screen the tap started, so the SDK gets its access token.
        LoginScreen.runFacebookScreen();
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));

        UnlockStubServer.Received req = GameHarness.awaitRequest("api/login/token");
        assertEquals("facebook", req.params.get("login_type"));
        // The token sent is the current Facebook access token itself.
        assertEquals(com.facebook.AccessToken.getCurrentAccessToken().getToken(), req.params.get("token"));
    }

    /** Taps the button, runs what the stand-in needs, and returns the token login the server got. */
    private static UnlockStubServer.Received loginWith(String button, Runnable signInScreen) {
        // Clears recorded requests so the token request returned belongs to this button's login.
        GameHarness.server().received.clear();
        LoginDialog dialog = open();
        tap(dialog, button);
        // The caller supplies whatever must run between the tap and the callback: a sign-in
        // activity, or nothing when the sign-in answers by itself, as for Twitter and Amazon.
        signInScreen.run();
        String message = GameHarness.await("UnlockLogin");
        assertTrue(button + ": " + message, message != null && message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));
        return GameHarness.awaitRequest("api/login/token");
    }

    @Test
    public void otherSignInButtonsLogInWithTheirTokens() {
        UnlockStubServer.Received google = loginWith("login_google_iv", () -> {
            android.content.Intent intent = shadowOf(LoginScreen.game).getNextStartedActivity();
            // Google sign-in goes through UnlockActivity, built here from the started intent,
            // which then starts the sign-in for a result.
            com.belvilio.sdk.UnlockActivity host = Robolectric.buildActivity(com.belvilio.sdk.UnlockActivity.class, intent).setup().get();
            android.content.Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
            // Feeding the sign-in intent back as an OK result completes the sign-in.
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
            // The WeChat sign-in answer comes back through the game's entry activity, as a share
            // answer does; other started intents are skipped.
            while (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity")) {
                intent = shadowOf(LoginScreen.game.getApplication()).getNextStartedActivity(); // the start's own screens
            }
            Robolectric.buildActivity(com.alvelor.legacyofwar.summoners.strategy.discord.fantasy.legends.unlockgame.mobile.obt.wxapi.WXEntryActivity.class, intent).setup();
        });
        assertEquals("wechat", wechat.params.get("login_type"));
        // Only a non-empty token is required for WeChat and Amazon.
        assertFalse(wechat.params.get("token").isEmpty());

        UnlockStubServer.Received amazon = loginWith("login_amazon_iv", () -> { });
        assertEquals("amazon", amazon.params.get("login_type"));
        assertFalse(amazon.params.get("token").isEmpty());
    }

    @Test
    public void aReturningTwitterUserGetsTheSameAccountFromTheNextStartsAutoLogin() {
        loginWith("login_twitter_iv", () -> { });
        // Keeps the uid from the button login to compare with the next start's auto-login.
        String uid = com.belvilio.sdk.api.UserManager.getInstance().getUserId();

        // nextStart models a new launch; login then signs in with the saved Twitter session
        // without the form.
        LoginScreen.nextStart();
        LoginScreen.login();
        String message = GameHarness.await("UnlockLogin");
        // The auto-login callback must carry the same uid as the button login.
        assertTrue(message, message.contains("\\\"uid\\\":\\\"" + uid + "\\\""));
        // auto-login sends the bare token, the button its Base64 JSON: the server resolves both to one person
        assertEquals(com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().getActiveSession()
                .getAuthToken().token, GameHarness.awaitRequest("api/login/token").params.get("token"));
    }

    @Test
    public void aCancelledSignInStaysOnTheLoginScreen() {
        LoginDialog dialog = open();
        // Set before the tap, so the Facebook screen the helper runs ends as cancelled.
        com.facebook.login.LoginManager.nextOutcome = com.facebook.internal.FacebookDialogBase.Outcome.CANCEL;
        tap(dialog, "login_facebook_iv");
        LoginScreen.runFacebookScreen();
        assertTrue(LoginScreen.waitForToast("user cancelled fb login"));

        com.google.android.gms.auth.api.signin.GoogleSignIn.nextSignInStatus =
                com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.SIGN_IN_CANCELLED;
        tap(dialog, "login_google_iv");
        android.content.Intent intent = shadowOf(LoginScreen.game).getNextStartedActivity();
        com.belvilio.sdk.UnlockActivity host = Robolectric.buildActivity(com.belvilio.sdk.UnlockActivity.class, intent).setup().get();
        android.content.Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
        // A cancelled result with no data intent is the user backing out of Google sign-in.
        shadowOf(host).receiveResult(signIn, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(LoginScreen.waitForToast("user cancelled google login"));

        // Unlike the other two, a Twitter cancel shows a login-failed toast, not a cancel message.
        com.twitter.sdk.android.core.identity.TwitterAuthClient.nextAuthorizeCancel = true;
        tap(dialog, "login_twitter_iv");
        assertTrue(LoginScreen.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("Twitter login failed")));

        assertTrue(dialog.isShowing());
        assertTrue(GameHarness.callbacks().isEmpty());
        // None of the three tries got as far as a token login on the server.
        for (UnlockStubServer.Received r : GameHarness.server().received) assertFalse(r.path.endsWith("api/login/token"));
    }

    @Test
    public void savedAccountsFillTheFormAndAutoLoginRunsOnTheNextStart() {
        String first = newName();
        String second = newName();
        register(first, "secret111");
        register(second, "secret222");

        // the last account is filled in; the dropdown lists the saved accounts, newest first
        LoginDialog dialog = open();
        // The account registered last fills the name field.
        assertEquals(second, text(dialog, "login_username_et"));
        // The dropdown opens from the icon inside the name field, found by its own id.
        view(dialog, "login_username_et").findViewById(LoginScreen.id("unlock_edit_operation_iv")).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        android.widget.ListView list = (android.widget.ListView) popup.getContentView().findViewById(LoginScreen.id("spinerpop_listview"));
        // Exactly the two accounts registered here are listed, newest at position 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(second, list.getAdapter().getItem(0));
        // Clicking the second row fills both fields with the first account's saved name and
        // password.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(first, text(dialog, "login_username_et"));
        assertEquals("secret111", text(dialog, "login_pwd_et"));
        // an account with no saved row has no password and no time
        com.belvilio.sdk.database.UserAccountDao accounts = com.belvilio.sdk.database.UserAccountDao.getInstance(LoginScreen.game);
        assertEquals("", accounts.getPassword(newName()));
        assertEquals("0", accounts.getTime(newName()));
        tap(dialog, "login_login_btn");
        assertNotNull(GameHarness.await("UnlockLogin"));
        assertEquals(first, GameHarness.awaitRequest("api/login/account").params.get("username"));

        // the next start logs the last account in by itself (login flag 1)
        LoginScreen.nextStart();
        // Unlike open(), login() on a new start logs the last account in without the form, so the
        // dialog ends up closed.
        dialog = LoginScreen.login();
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));
        UnlockStubServer.Received req = GameHarness.awaitRequest("api/login/account");
        assertEquals(first, req.params.get("username"));
        assertEquals("secret111", req.params.get("password"));
        assertFalse(dialog.isShowing());

        // once done, the same start shows the form again
        dialog = open();
        // Runs queued work; the form stays up and no callback is sent, so the auto-login ran only
        // once.
        GameHarness.idle();
        assertTrue(dialog.isShowing());
        assertTrue(GameHarness.callbacks().isEmpty());
    }

    @Test
    public void aGuestsAutoLoginOffersBindingFacebookSignUpOrContinue() {
        // A guest login, so the next start finds a guest account to auto-login.
        tap(open(), "login_playnow_iv");
        GameHarness.await("UnlockLogin");
        String uid = com.belvilio.sdk.api.UserManager.getInstance().getUserId();

        // continue: the guest's own login goes to the game
        LoginScreen.nextStart();
        LoginDialog dialog = open();
        // On a guest's next start the dialog shows the binding choices; the test waits until the
        // continue button exists.
        assertTrue(LoginScreen.waitFor(() -> view(dialog, "selectbinding_continue_bt") != null));
        // The account is shown as guest_ followed by the uid.
        assertEquals("guest_" + uid, ((android.widget.TextView) view(dialog, "selectbinding_account_tv")).getText().toString());
        assertEquals(string("unlock_selectbinding_unlocksignup"),
                ((android.widget.TextView) view(dialog, "selectbinding_unlocksignup_tv")).getText().toString());
        assertTrue(GameHarness.callbacks().isEmpty());
        tap(dialog, "selectbinding_continue_bt");
        String continued = GameHarness.await("UnlockLogin");
        // Continuing keeps the guest uid and reports login_flag 4.
        assertTrue(continued, continued.startsWith("{Callback_Type=\"UnlockLogin\",code=1,")
                && continued.contains("\\\"uid\\\":\\\"" + uid + "\\\"") && continued.contains("\\\"login_flag\\\":\\\"4\\\""));
        assertFalse(dialog.isShowing());

        // bind Facebook to the guest account: a Facebook person the stand-in has not seen (it derives the person
        // from the device)
        android.provider.Settings.Secure.putString(LoginScreen.game.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-of-" + uid);
        LoginScreen.nextStart();
        LoginDialog second = open();
        assertTrue(LoginScreen.waitFor(() -> view(second, "selectbinding_facebook_rl") != null));
        tap(second, "selectbinding_facebook_rl");
        LoginScreen.runFacebookScreen();
        String bound = GameHarness.await("UnlockLogin");
        // The bound login keeps the guest uid and reports login_flag 2.
        assertTrue(bound, bound.contains("\\\"uid\\\":\\\"" + uid + "\\\"") && bound.contains("\\\"login_flag\\\":\\\"2\\\""));
        UnlockStubServer.Received bind = GameHarness.awaitRequest("api/account/bind_token");
        // The bind request names the guest account as account_id and facebook as the type.
        assertEquals(uid, bind.params.get("account_id"));
        assertEquals("facebook", bind.params.get("login_type"));

        // as a guest again: bind by signing up
        tap(open(), "login_playnow_iv");
        GameHarness.await("UnlockLogin");
        // After another play-now login, a new start brings back the binding choices for the
        // sign-up path.
        LoginScreen.nextStart();
        LoginDialog third = open();
        assertTrue(LoginScreen.waitFor(() -> view(third, "selectbinding_unlocksignup_rl") != null));
        tap(third, "selectbinding_unlocksignup_rl");
        String name = newName();
        type(third, "signupbinding_username_et", name);
        type(third, "signupbinding_pwd_et", "secret123");
        tap(third, "signupbinding_signup_btn");
        String signedUp = GameHarness.await("UnlockLogin");
        // The new account's nickname is the chosen name, and signup_bind carries the guest uid as
        // account_id.
        assertTrue(signedUp, signedUp.contains("\\\"nickname\\\":\\\"" + name + "\\\""));
        UnlockStubServer.Received signUp = GameHarness.awaitRequest("api/account/signup_bind");
        assertEquals(uid, signUp.params.get("account_id"));
        assertEquals(name, signUp.params.get("username"));
    }

    @Test
    public void retrievePasswordFromTheTipsThenLogInWithTheNewOne() {
        String name = newName();
        register(name, "secret123");
        LoginDialog dialog = open();
        type(dialog, "login_pwd_et", "wrong1234");
        tap(dialog, "login_login_btn");
        // A wrong password opens the tips dialog, where retrieval starts.
        assertTrue(LoginScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog));
        TipsDialog tips = (TipsDialog) ShadowDialog.getLatestDialog();
        tap(tips, "tipsretrieve_pwd_btn");
        // Retrieval replaces the tips content with the mail verification screen while the same
        // dialog stays shown.
        assertTrue(tips.isShowing());

        // The account name goes in the mail field, and the server keys the code it sends by that
        // same value.
        LoginScreen.typePlain(tips, "mailverificationcode_bindingemail_et", name);
        tap(tips, "mailverificationcode_sendcode_btn");
        assertTrue(LoginScreen.waitForToast(string("unlock_vercode_email_send_success")));
        LoginScreen.typePlain(tips, "mailverificationcode_vercode_et", GameHarness.server().mailCodes.get(name));
        tap(tips, "mailverificationcode_confirm_btn");
        assertTrue(LoginScreen.waitFor(() -> view(tips, "editnewpwd_confirmchange_btn") != null));
        // Once the code is confirmed, the new-password screen appears and the login dialog holds
        // the account name.
        assertEquals(name, dialog.getAccountName());
        LoginScreen.typePlain(tips, "editnewpwd_inputpassword_et", "newpass123");
        LoginScreen.typePlain(tips, "editnewpwd_confirmpassword_et", "newpass123");
        tap(tips, "editnewpwd_confirmchange_btn");
        assertTrue(LoginScreen.waitForToast(string("unlock_account_change_pwd_success")));
        assertFalse(tips.isShowing());
        // The change request sends the dialog's token as old_pwd, and the loop after it checks
        // that no log line contains that token.
        assertEquals(dialog.getToken(), GameHarness.awaitRequest("api/password/change").params.get("old_pwd"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(dialog.getToken()));
        }

        type(dialog, "login_username_et", name);
        type(dialog, "login_pwd_et", "newpass123");
        // Logging in with the new password shows the change took effect on the server.
        tap(dialog, "login_login_btn");
        String message = GameHarness.await("UnlockLogin");
        assertTrue(message, message.startsWith("{Callback_Type=\"UnlockLogin\",code=1,"));

        // the forgot-password text opens the same retrieval screen
        dialog = open();
        tap(dialog, "login_forgot_password_tv");
        Dialog retrieve = ShadowDialog.getLatestDialog();
        // The forgot-password text opens a TipsDialog with the retrieval title.
        assertTrue(retrieve instanceof TipsDialog && retrieve.isShowing());
        assertEquals(string("unlock_retrievepwd_tv_title"),
                ((android.widget.TextView) view(retrieve, "mailverificationcode_title_tv")).getText().toString());
    }

    @Test
    public void bindASecurityMailWithTheLoginToken() throws Exception {
        String message = register(newName(), "secret123");
        String uid = com.belvilio.sdk.api.UserManager.getInstance().getUserId();
        // Cuts the callback text from just after token=" to two characters before the end, drops
        // the escaping and parses it as JSON to read the login token.
        String result = message.substring(message.indexOf("token=\"") + 7, message.length() - 2).replace("\\\"", "\"");
        String token = new org.json.JSONObject(result).getString("token");

        // no screen of the tree opens it: attached to the tips dialog as showRetrievePwd does
        LoginDialog dialog = LoginDialog.getInstance(LoginScreen.game);
        TipsDialog tips = TipsDialog.getInstance(LoginScreen.game, dialog);
        new com.belvilio.sdk.view.layout.AccountSettingLayout(dialog, LoginScreen.game,
                com.belvilio.sdk.view.layout.AccountSettingLayout.Mode.BINDMAIL, "", token).attachTo(tips);
        tips.show();
        assertEquals(string("unlock_bindmail_tv_title"),
                ((android.widget.TextView) view(tips, "mailverificationcode_title_tv")).getText().toString());
        LoginScreen.typePlain(tips, "mailverificationcode_bindingemail_et", "me@example.com");
        tap(tips, "mailverificationcode_sendcode_btn");
        assertTrue(LoginScreen.waitForToast(string("unlock_vercode_email_send_success")));
        UnlockStubServer.Received send = GameHarness.awaitRequest("api/mail/send_code");
        // The code request carries the login token and the mail to bind.
        assertEquals(token, send.params.get("token"));
        assertEquals("me@example.com", send.params.get("bind_mail"));

        LoginScreen.typePlain(tips, "mailverificationcode_vercode_et", GameHarness.server().mailCodes.get("me@example.com"));
        tap(tips, "mailverificationcode_confirm_btn");
        assertTrue(LoginScreen.waitForToast(string("unlock_security_email_bind_success")));
        // The server records the mail against the registered uid.
        assertEquals("me@example.com", GameHarness.server().boundMails.get(uid));
        assertFalse(tips.isShowing());
    }

    @Test
    public void fourTapsOnTheTitleOpenTheLogInfoScreen() {
        register(newName(), "secret123");
        com.belvilio.sdk.order.OrderStore.logOrderInfo(LoginScreen.game, "20240102030405order2", "second order");
        com.belvilio.sdk.order.OrderStore.logOrderInfo(LoginScreen.game, "20230102030405order1", "first order");
        // Idling the main looper for 20 seconds runs delayed work queued by the calls above before
        // the dialog opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));

        LoginDialog dialog = open();
        // Three taps on the title leave the log button hidden; the fourth shows it.
        for (int i = 0; i < 3; i++) tap(dialog, "login_login_tv");
        assertEquals(View.GONE, view(dialog, "login_log_iv").getVisibility());
        tap(dialog, "login_login_tv");
        tap(dialog, "login_log_iv");

        String content = ((android.widget.TextView) view(dialog, "loginfo_content_tv")).getText().toString();
        // Orders appear in descending id order. order2 comes before order1, which was logged
        // later, and order3 later comes first although it was logged last.
        assertTrue(content, content.indexOf("20240102030405order2") < content.indexOf("20230102030405order1"));
        assertTrue(content, content.contains("second order"));
        // Copy shows a success toast, puts the log text on the clipboard and reports the same text
        // to the server.
        tap(dialog, "loginfo_confirmcopy_btn");
        assertEquals(string("unlock_copy_info_success"), LoginScreen.toast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) LoginScreen.game.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("20240102030405order2"));
        UnlockStubServer.Received report = GameHarness.awaitRequest("api/report/log_info");
        assertEquals(copied, report.params.get("loginfo_content"));

        tap(dialog, "loginfo_back_iv");
        // Back returns to the login form.
        assertEquals(View.VISIBLE, view(dialog, "login_login_btn").getVisibility());

        // opened again, the screen shows the orders again, an order 25 days newer first
        com.belvilio.sdk.order.OrderStore.logOrderInfo(LoginScreen.game, "20240127030405order3", "third order");
        // The tap count starts over, so four taps are needed again.
        for (int i = 0; i < 4; i++) tap(dialog, "login_login_tv");
        tap(dialog, "login_log_iv");
        content = ((android.widget.TextView) view(dialog, "loginfo_content_tv")).getText().toString();
        assertTrue(content, content.indexOf("20240127030405order3") < content.indexOf("20240102030405order2"));
    }

    @Test
    public void splashShowsAndClosesAfterTwoSeconds() {
        com.solnolia.extra.SdkMgrUnlock.getInstance().doSplash();
        // Runs the posted work that shows the splash.
        GameHarness.idle();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof SplashDialog && splash.isShowing());
        long shown = System.currentTimeMillis();
        assertTrue(LoginScreen.waitFor(() -> !splash.isShowing()));
        // Allows 1900 ms, a little under two seconds, since the start time is read only after the
        // splash is already showing.
        assertTrue(System.currentTimeMillis() - shown >= 1900);
    }

    @Test
    public void stopHidesTheLoginAndTipsDialogsAndFocusShowsThemAgain() {
        register(newName(), "secret123");
        LoginDialog dialog = open();
        type(dialog, "login_pwd_et", "wrong1234");
        tap(dialog, "login_login_btn");
        assertTrue(LoginScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog));
        TipsDialog tips = (TipsDialog) ShadowDialog.getLatestDialog();

        // Pausing and stopping the game's activity hides both the login dialog and the tips on top
        // of it.
        LoginScreen.controller.pause().stop();
        assertFalse(dialog.isShowing());
        assertFalse(tips.isShowing());
        // Restart, resume and regained focus show both again once queued work runs.
        LoginScreen.controller.restart().resume().windowFocusChanged(true);
        GameHarness.idle();
        assertTrue(dialog.isShowing());
        assertTrue(tips.isShowing());

        // a dialog closed by its login stays closed
        tap(tips, "tipsretrieve_again_btn");
        type(dialog, "login_pwd_et", "secret123");
        tap(dialog, "login_login_btn");
        assertNotNull(GameHarness.await("UnlockLogin"));
        // After a successful login, neither dialog comes back when focus returns.
        LoginScreen.controller.pause().stop().restart().resume().windowFocusChanged(true);
        GameHarness.idle();
        assertFalse(dialog.isShowing());
        assertFalse(tips.isShowing());

        // the game's activity is recreated while the dialogs are hidden: they stay with the old
        // one, and the next login and its tips belong to the new one
        dialog = open();
        type(dialog, "login_pwd_et", "wrong1234");
        tap(dialog, "login_login_btn");
        assertTrue(LoginScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog));
        tips = (TipsDialog) ShadowDialog.getLatestDialog();
        LoginScreen.controller.pause().stop().destroy();
        android.app.Activity recreated = Robolectric.buildActivity(com.solnolia.extra.UnityTestActivity.class,
                LoginScreen.game.getIntent()).setup().windowFocusChanged(true).get();
        GameHarness.idle();
        assertFalse(dialog.isShowing());
        assertFalse(tips.isShowing());
        dialog = open();
        // The reopened dialog is built on the recreated activity, found as the base context of the
        // dialog's wrapped context.
        assertEquals(recreated, ((android.content.ContextWrapper) dialog.getContext()).getBaseContext());
        type(dialog, "login_pwd_et", "wrong1234");
        tap(dialog, "login_login_btn");
        assertTrue(LoginScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The new tips dialog also belongs to the recreated activity.
        assertEquals(recreated, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
