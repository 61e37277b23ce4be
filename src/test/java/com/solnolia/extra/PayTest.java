/*
 * Runs SdkMgrUnlock.pay after a guest login and follows each route it can take: the
 * PayChooseDialog, Google billing through InAppBillingService, the web pay page in
 * WebThirdPayDialog, and the web-only options dialog. Outcomes are read from UnlockPay callbacks,
 * requests the stub server received, the local order databases and logged app events. The static
 * switches purchasesSucceed, ordersPaid and isTestUrl carry over between tests, so each test that
 * sets one resets it, either in a finally block or in the @After method. start() leaves every test
 * logged out, so a test that needs a user calls logIn first.
 */
package com.solnolia.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.android.vending.billing.InAppBillingService;
import com.belvilio.UnlockApplication;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.thirdparty.google.orders.PayCnoDatabase;
import com.belvilio.sdk.thirdparty.google.orders.PayResultDatabase;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.PayChooseDialog;
import com.belvilio.sdk.view.dialog.WebThirdPayDialog;
import com.belvilio.sdk.view.layout.WebThirdPayLayout;
import com.belvilio.stubserver.UnlockStubServer;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pay as the game does it (SdkMgrUnlock.pay after a guest login) against the server and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private Activity game;

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Before
    public void start() {
        // Reset before the game starts, because an earlier test may have left purchases paid.
        InAppBillingService.purchasesSucceed = false;
        // Keeps awaitRequest from matching a notify, failure or info request from an earlier test.
        GameHarness.server().received.clear();
        game = GameHarness.start().get();
        // Clearing the session after start means every test begins without a user;
        // payBeforeLoginFails relies on this.
        UserManager.getInstance().clearSession(); // as a new process has it
    }

    /** The login the game asks for, answered with the guest button. */
    private void logIn() {
        SdkMgrUnlock.getInstance().login();
        GameHarness.idle();
        // The guest button is found by its resource name in the game's package; the login must
        // succeed with code=1 before any pay.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getViewId(game, "login_playnow_iv")).performClick();
        assertTrue(GameHarness.await("UnlockLogin").contains("code=1"));
    }

    @After
    public void unpaid() {
        // Runs even when a test fails, so a paid setting cannot leak into the next test.
        InAppBillingService.purchasesSucceed = false;
    }

    /** The game's pay: 99 (USD), goods "goods-1", Google product "com.game.gold100", role "role-7" level 12 on "s3". */
    private static void pay(int price) {
        // These arguments reappear in the web pay URL: ext-7 as extension, s3 and Server 3 as the
        // server, role-7, Hero and 12 as the role, com.game.gold100 and Gold 100 as the item, and
        // 100 gold as its description.
        SdkMgrUnlock.getInstance().pay(price, 0, "ext-7", "goods-1", "Gold", "100 gold", "role-7", 12, "Hero", "s3",
                "Server 3", "2", "cp-1", "ord-1", "", "com.game.gold100", "Gold 100", true);
        // Idles so that the dialog is shown before callers read getLatestDialog.
        GameHarness.idle();
    }

    private View view(Dialog dialog, String name) {
        // Looks the view up by resource name and returns null when the dialog has no such view,
        // which is how the option tests tell the dialogs apart.
        return dialog.findViewById(ResourceUtil.getViewId(game, name));
    }

    private static List<String> payCallbacks() {
        List<String> out = new ArrayList<String>();
        // Keeps only UnlockPay messages, so the login callback does not count.
        for (String m : GameHarness.callbacks()) {
            if (m.contains("Callback_Type=\"UnlockPay\"")) out.add(m);
        }
        return out;
    }

    @Test
    public void payOpensTheChoiceAndGooglePayComesBackUnpaid() {
        logIn();
        pay(99);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof PayChooseDialog);
        assertTrue(choice.isShowing());
        assertNotNull(view(choice, "pay_choose_other_ll"));

        view(choice, "pay_choose_google_rl").performClick();
        // the billing stand-in ends the purchase unpaid: IabHelper maps it to a user cancel
        assertEquals("{Callback_Type=\"UnlockPay\",code=3}", GameHarness.await("UnlockPay"));
        // An unpaid purchase leaves no order id behind in PayCnoDatabase.
        assertTrue(new PayCnoDatabase(game).getAllOrderIds().isEmpty());

        // after the game's activity is recreated, the next pay opens on the new one
        game = Robolectric.buildActivity(UnityTestActivity.class, game.getIntent()).setup().get();
        GameHarness.idle();
        pay(99);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's context wraps an activity, and it must be the recreated game, not the one
        // from before.
        assertEquals(game, ((android.content.ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void webPaySuccessReachesTheGameWithThePayArgumentsInItsAddress() {
        logIn();
        pay(99);
        view(ShadowDialog.getLatestDialog(), "pay_choose_other_ll").performClick();
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof WebThirdPayDialog);
        WebView webView = (WebView) view(web, "webthirdpay_webview");

        // Only scheme, authority and path are compared with the base URL plus pay/web; the query
        // parameters are checked one by one below, for example real_price 99 from pay(99).
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals(GameHarness.server().getBaseUrl() + "pay/web", url.getScheme() + "://" + url.getAuthority() + url.getPath());
        // The user id is the guest's, set by logIn.
        assertEquals(UserManager.getInstance().getUserId(), url.getQueryParameter("user_id"));
        assertEquals("com.game.gold100", url.getQueryParameter("item_id"));
        assertEquals("Gold 100", url.getQueryParameter("item_name"));
        assertEquals("100 gold", url.getQueryParameter("item_desc"));
        assertEquals("USD", url.getQueryParameter("currency"));
        assertEquals("99", url.getQueryParameter("real_price"));
        assertEquals("ext-7", url.getQueryParameter("extension"));
        assertEquals("s3", url.getQueryParameter("server_id"));
        assertEquals("Server 3", url.getQueryParameter("server_name"));
        assertEquals("role-7", url.getQueryParameter("role_id"));
        assertEquals("Hero", url.getQueryParameter("role_name"));
        assertEquals("12", url.getQueryParameter("level"));

        // the page tells the SDK through its "unlocksdk" bridge
        ((WebThirdPayLayout.JSInterface) shadowOf(webView).getJavascriptInterface("unlocksdk")).webview_pay_success();
        // Calling the bridge method directly stands for the page's success, which reaches the game
        // as code=1 with pay_type web.
        assertEquals("{Callback_Type=\"UnlockPay\",code=1,pay_type=\"web\"}", GameHarness.await("UnlockPay"));
    }

    @Test
    public void paidGooglePurchaseIsToldToTheServer() throws Exception {
        logIn();
        InAppBillingService.purchasesSucceed = true;
        pay(99);
        view(ShadowDialog.getLatestDialog(), "pay_choose_google_rl").performClick();
        // The game hears code=1 with pay_type google before the server requests below are checked.
        assertEquals("{Callback_Type=\"UnlockPay\",code=1,pay_type=\"google\"}", GameHarness.await("UnlockPay"));

        UnlockStubServer.Received notify = GameHarness.awaitRequest("api/pay/notify");
        assertNotNull(notify);
        // original_json holds the purchase JSON, and its developerPayload must equal the SDK's
        // order_id, which ties the purchase to the order.
        JSONObject purchase = new JSONObject(notify.params.get("original_json"));
        assertEquals("com.game.gold100", purchase.getString("productId"));
        assertEquals(notify.params.get("order_id"), purchase.getString("developerPayload"));
        // the stand-in answers unpaid: the refusal is reported, nothing is read back
        UnlockStubServer.Received failure = GameHarness.awaitRequest("api/pay/failure");
        // The refusal is reported for the same order id that was notified.
        assertEquals(notify.params.get("order_id"), failure.params.get("order_id"));
        assertEquals("201", failure.params.get("code"));
        // the purchase is consumed; its record stays for the next resend
        assertTrue(InAppBillingService.getPurchases(game.getPackageName()).isEmpty());
        assertEquals(notify.params.get("order_id"), new PayResultDatabase(game).getAllResults().get(0).getOrderId());
    }

    @Test
    public void anOrderTheServerCountsAsPaidIsReadBackAndLoggedAsAPurchase() {
        logIn();
        InAppBillingService.purchasesSucceed = true;
        GameHarness.server().ordersPaid = true;
        // Maps the product id to a price and currency, which the logged purchase below reports
        // instead of the 99 passed to pay.
        GameHarness.server().prices.put("com.game.gold100", new String[]{"0.99", "EUR"});
        try {
            pay(99);
            view(ShadowDialog.getLatestDialog(), "pay_choose_google_rl").performClick();
            assertEquals("{Callback_Type=\"UnlockPay\",code=1,pay_type=\"google\"}", GameHarness.await("UnlockPay"));
            // The purchase event is logged after the pay/info request, so this waits for the
            // request and then polls the event log.
            assertNotNull(GameHarness.awaitRequest("api/pay/info"));
            Bundle purchase = null;
            for (long end = System.currentTimeMillis() + 10000; purchase == null && System.currentTimeMillis() < end; ) {
                GameHarness.idle();
                // A copy is taken each round because the log may grow while it is being read; the
                // last purchase event found is kept.
                for (Bundle e : new ArrayList<Bundle>(AppEventsLogger.loggedEvents)) {
                    if (AppEventsConstants.EVENT_NAME_PURCHASED.equals(e.getString("_eventName"))) purchase = e;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            assertNotNull(purchase);
            // The logged value is 0.99 EUR from the server's price entry, with the Google product
            // id under third_goods_id.
            assertEquals(0.99, purchase.getDouble("_valueToSum"), 1e-9);
            assertEquals("EUR", purchase.getString(AppEventsConstants.EVENT_PARAM_CURRENCY));
            assertEquals("com.game.gold100", purchase.getString("third_goods_id"));
        } finally {
            // Reset here even when an assertion fails, so later tests get unpaid orders.
            GameHarness.server().ordersPaid = false;
        }
    }

    @Test
    public void payBeforeLoginFailsAndNonPositivePriceMakesNoCall() {
        // no call is made: not even the not-logged-in failure comes back
        pay(0);
        // A price of 0 gives no UnlockPay callback at all and opens no choice dialog.
        assertTrue(payCallbacks().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayChooseDialog);

        // start() cleared the session and this test never logged in, so a positive price fails
        // with code=2 and its message.
        pay(99);
        assertEquals("{Callback_Type=\"UnlockPay\",code=2,msg=\"User id is empty, please login first\"}",
                GameHarness.await("UnlockPay"));
    }

    @Test
    public void amazonInstallOrTestBuildWithMarkerOffersWebPayOnly() throws Exception {
        logIn();
        // The marker's presence is what moves a test build to web-only options later in this test.
        File marker = new File(SdkConfig.SDCARD_GAME_DIRECTORY, "unlock_test_marker");
        try {
            // With the Amazon installer, the options dialog offers web pay and has no Google
            // entry.
            game.getPackageManager().setInstallerPackageName(game.getPackageName(), "com.amazon.venezia");
            pay(99);
            Dialog options = ShadowDialog.getLatestDialog();
            assertNotNull(view(options, "payment_options_pay_type_other_rl"));
            assertNull(view(options, "pay_choose_google_rl"));

            game.getPackageManager().setInstallerPackageName(game.getPackageName(), "com.android.vending");
            // A test build installed from the Play store still offers Google until the marker file
            // exists.
            UnlockApplication.isTestUrl = true;
            pay(99);
            assertNotNull(view(ShadowDialog.getLatestDialog(), "pay_choose_google_rl"));
            marker.getParentFile().mkdirs();
            // createNewFile must return true, so a marker already present would fail here rather
            // than hide the no-marker case.
            assertTrue(marker.createNewFile());
            pay(99);
            assertNotNull(view(ShadowDialog.getLatestDialog(), "payment_options_pay_type_other_rl"));

            // the web pay it offers is the same page
            view(ShadowDialog.getLatestDialog(), "payment_options_pay_type_other_rl").performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof WebThirdPayDialog);
        } finally {
            UnlockApplication.isTestUrl = false;
            // Clears the test flag and removes the marker so later pays open the normal choice
            // again.
            marker.delete();
        }
    }

    @Test
    public void oneBackPressCancelsOnce() {
        logIn();
        pay(99);
        Dialog choice = ShadowDialog.getLatestDialog();
        // Both key down and key up are sent, as for a real press; the test then expects exactly
        // one code=3 callback and a dismissed dialog.
        choice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        choice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        GameHarness.idle();
        assertEquals(1, payCallbacks().size());
        assertEquals("{Callback_Type=\"UnlockPay\",code=3}", payCallbacks().get(0));
        assertFalse(choice.isShowing());

        pay(99);
        view(ShadowDialog.getLatestDialog(), "pay_choose_other_ll").performClick();
        GameHarness.idle();
        Dialog web = ShadowDialog.getLatestDialog();
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        GameHarness.idle();
        // The back press on the web dialog adds exactly one more UnlockPay message, making two in
        // all; its content is not checked.
        assertEquals(2, payCallbacks().size());
        assertFalse(web.isShowing());
    }
}
