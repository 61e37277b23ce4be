/*
 * Checks the login dialog's rules against the stub server, through the LoginScreen helpers. Before
 * the class runs, the shared server closes the twitter and guest login types. Before each test,
 * the game is restarted and the test waits until the SdkConfig flags show those switches, so every
 * dialog opens with its buttons already set. Tests then type and tap, and read the outcome from
 * the latest toast, the server's list of received requests and the queue of started activities.
 */
package com.belvilio.sdk.view.dialog;

import static com.belvilio.sdk.view.dialog.LoginScreen.open;
import static com.belvilio.sdk.view.dialog.LoginScreen.register;
import static com.belvilio.sdk.view.dialog.LoginScreen.string;
import static com.belvilio.sdk.view.dialog.LoginScreen.tap;
import static com.belvilio.sdk.view.dialog.LoginScreen.text;
import static com.belvilio.sdk.view.dialog.LoginScreen.toast;
import static com.belvilio.sdk.view.dialog.LoginScreen.type;
import static com.belvilio.sdk.view.dialog.LoginScreen.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.database.UserAccountDao;
import com.belvilio.sdk.util.PrefUtil;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the login jobs rest on: the login-type switches, the username/password format, the
 * terms box and the 28-day expiry of a saved password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Milliseconds in a day: 86,400,000. Because DAY is a long, 29 * DAY = 2,505,600,000 does not
     * overflow, though it is above the int maximum of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Runs once before any test, so the closed types are already set when each start() fetches the
     * login-type config.
     */
    @BeforeClass
    public static void startServer() {
        // the server switches Twitter and guest login off for this class
        GameHarness.server().closedLoginTypes.add("twitter");
        GameHarness.server().closedLoginTypes.add("guest");
    }

    @AfterClass
    public static void reopenLoginTypes() {
        // The server is shared, so clearing the set keeps the closed types from reaching later
        // test classes.
        GameHarness.server().closedLoginTypes.clear();
    }

    @Before
    public void startGame() {
        // Drops earlier singletons, clears the received-request list and waits for the login_type
        // request.
        LoginScreen.start();
        // the switches arrive on LoginControl.refreshLoginType's thread
        assertTrue(LoginScreen.waitFor(() -> SdkConfig.facebookLogin && !SdkConfig.twitterLogin && !SdkConfig.guestLogin));
    }

    /**
     * Runs pending main-thread work first so that requests posted by a tap are recorded. It then
     * matches any request whose path ends with this suffix. start() clears the list, so only this
     * test's requests count.
     */
    private static boolean sent(String path) {
        GameHarness.idle();
        for (UnlockStubServer.Received r : GameHarness.server().received) {
            if (r.path.endsWith(path)) return true;
        }
        return false;
    }

    @Test
    public void theServersLoginTypeSwitchesShowOrHideTheButtons() {
        LoginDialog dialog = open();
        // Both switched-off buttons must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, view(dialog, "login_twitter_iv").getVisibility());
        assertEquals(View.GONE, view(dialog, "login_playnow_iv").getVisibility());
        // The id is the assertion message, so a failure names the button.
        for (String id : new String[]{"login_facebook_iv", "login_google_iv", "login_wechat_iv", "login_amazon_iv"}) {
            assertEquals(id, View.VISIBLE, view(dialog, id).getVisibility());
        }
    }

    @Test
    public void usernameAndPasswordFormatsAreCheckedBeforeAnyRequest() {
        LoginDialog dialog = open();
        type(dialog, "login_username_et", "abc");          // shorter than 6
        type(dialog, "login_pwd_et", "secret123");
        tap(dialog, "login_login_btn");
        assertEquals(string("unlock_login_username_format_error"), toast());
        // A dash fails the username check even at a valid length.
        type(dialog, "login_username_et", "name-with-dash");
        type(dialog, "login_pwd_et", "secret123");
        tap(dialog, "login_login_btn");
        assertEquals(string("unlock_login_username_format_error"), toast());

        type(dialog, "login_username_et", "  player_one  ");  // trimmed for the check
        type(dialog, "login_pwd_et", "pass word");           // a space is not allowed
        tap(dialog, "login_login_btn");
        assertEquals(string("unlock_login_password_format_error"), toast());
        // A five-character password is rejected too.
        type(dialog, "login_pwd_et", "12345");
        tap(dialog, "login_login_btn");
        assertEquals(string("unlock_login_password_format_error"), toast());

        // the register screen checks the same way
        tap(dialog, "login_register_tv");
        // The register screen rejects a one-character name.
        type(dialog, "register_username_et", "x");
        type(dialog, "register_pwd_et", "secret123");
        tap(dialog, "register_signup_btn");
        assertEquals(string("unlock_login_username_format_error"), toast());
        // No login or register request was recorded, so each rejected tap stopped before a request
        // was made.
        assertFalse(sent("api/login/account"));
        assertFalse(sent("api/account/register"));
    }

    @Test
    public void theTermsBoxMustBeTickedForEveryLogin() {
        LoginDialog dialog = open();
        // The box starts ticked, and this click on its tick image clears it. The second click
        // below ticks it again.
        view(dialog, "login_term_tv").findViewById(LoginScreen.id("unlock_term_click_iv")).performClick();
        type(dialog, "login_username_et", "player_one");
        type(dialog, "login_pwd_et", "secret123");
        tap(dialog, "login_login_btn");
        assertEquals(string("unlock_read_accepted_terms"), toast());
        // Clears the earlier toast so the next assertion can only pass on a toast from the
        // Facebook tap.
        ShadowToast.reset();
        // Drains the started-activity queue so the null check below sees only what the Facebook
        // tap started.
        while (shadowOf(LoginScreen.game).getNextStartedActivity() != null) {
            // screens started before this tap
        }
        tap(dialog, "login_facebook_iv");
        assertEquals(string("unlock_read_accepted_terms"), toast());
        assertFalse(sent("api/login/account"));
        // No sign-in screen was started while the box was unticked.
        assertTrue(shadowOf(LoginScreen.game).getNextStartedActivity() == null);

        // ticked again, the login goes out
        view(dialog, "login_term_tv").findViewById(LoginScreen.id("unlock_term_click_iv")).performClick();
        tap(dialog, "login_login_btn");
        // The name was never registered, so this server reply proves the request went out.
        assertTrue(LoginScreen.waitForToast("account does not exist"));
    }

    @Test
    public void aSavedPasswordExpiresAfter28Days() {
        // The different prefixes keep the two names apart even when both clock reads give the same
        // value.
        String older = "old_" + System.currentTimeMillis() % 1000000;
        String newer = "new_" + System.currentTimeMillis() % 1000000;
        register(older, "secret111");
        // Registered last, this becomes the last saved account that open() fills in.
        register(newer, "secret222");
        UserAccountDao accounts = UserAccountDao.getInstance(LoginScreen.game);
        // One "now" for every offset, so 27 and 29 days fall exactly on either side of the 28-day
        // limit.
        long now = System.currentTimeMillis();

        // the last account, saved 27 days ago, is still filled in on open
        PrefUtil.putString(LoginScreen.game, "LastLoginTime", String.valueOf(now - 27 * DAY));
        // The fill-in is decided from the LastLoginTime preference.
        LoginDialog dialog = open();
        assertEquals(newer, text(dialog, "login_username_et"));
        assertEquals("secret222", text(dialog, "login_pwd_et"));

        // 29 days: the name stays, the password is gone and the screen says so
        PrefUtil.putString(LoginScreen.game, "LastLoginTime", String.valueOf(now - 29 * DAY));
        dialog = open();
        assertEquals(newer, text(dialog, "login_username_et"));
        // At 29 days the name is kept but the password field is empty.
        assertEquals("", text(dialog, "login_pwd_et"));
        assertEquals(string("unlock_alidation_information_expired"), toast());

        // an account chosen from the dropdown: filled in until its record is 28 days old
        accounts.updateAccount(older, accounts.getPassword(older), String.valueOf(now - 27 * DAY));
        chooseSecondAccount(dialog);
        assertEquals(older, text(dialog, "login_username_et"));
        assertEquals("secret111", text(dialog, "login_pwd_et"));

        // Only the record's time changes; the password is rewritten as stored.
        accounts.updateAccount(older, accounts.getPassword(older), String.valueOf(now - 29 * DAY));
        // The earlier open already showed the same expired toast, so without this reset the
        // assertion below would pass either way.
        ShadowToast.reset();
        chooseSecondAccount(dialog);
        assertEquals(older, text(dialog, "login_username_et"));
        assertEquals("", text(dialog, "login_pwd_et"));
        assertEquals(string("unlock_alidation_information_expired"), toast());
    }

    /** Opens the username dropdown (newest account first) and picks the second row. */
    private static void chooseSecondAccount(LoginDialog dialog) {
        // Tapping the arrow inside the username field opens the account popup.
        view(dialog, "login_username_et").findViewById(LoginScreen.id("unlock_edit_operation_iv")).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(LoginScreen.id("spinerpop_listview"));
        // Exactly the two registered accounts are listed.
        assertEquals(2, list.getAdapter().getCount());
        // The row view is built from the adapter and clicked directly. Row 1 is the older account,
        // since the newest is listed first.
        list.getAdapter().getView(1, null, list).performClick();
    }
}
