/*
 * Covers Google Play orders outside the pay screen. A purchase left owned and unconsumed, with its
 * CNO stored in PayCnoDatabase, is resubmitted when GoogleApi.init runs. The resubmission sends a
 * failure report and then a notify, after which the purchase is consumed and the CNO removed.
 * Product prices fetched through UnlockSDK come from the SKU details. awaitOrderRequest finds
 * requests by path and order_id, so requests from earlier tests do not match.
 */
package com.belvilio.sdk.thirdparty.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.vending.billing.InAppBillingService;
import com.belvilio.UnlockInterface;
import com.belvilio.UnlockSDK;
import com.belvilio.sdk.thirdparty.google.orders.PayCnoDatabase;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Google orders outside the pay screen: resubmission of a stored order at start, and product prices.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleOrdersTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /**
     * Polls for up to 500 rounds of 20 ms, about 10 s, scanning the whole received list each
     * round; it returns null on timeout or interruption.
     */
    private static UnlockStubServer.Received awaitOrderRequest(String path, String orderId) {
        for (int i = 0; i < 500; i++) {
            GameHarness.idle();
            for (UnlockStubServer.Received r : GameHarness.server().received) {
                if (r.path.equals(path) && orderId.equals(r.params.get("order_id"))) return r;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Test
    public void storedOrderIsResubmittedAtStart() {
        Context app = GameHarness.start().get().getApplicationContext();
        // the game stopped after Google took the payment: the purchase is owned, unconsumed, and its CNO stored
        InAppBillingService.purchasesSucceed = true;
        String[] bought = InAppBillingService.buy(app.getPackageName(), "com.game.gold100", "cno-resubmit-1");
        InAppBillingService.purchasesSucceed = false;
        // Storing the CNO is what marks the purchase as an order still to be resubmitted.
        new PayCnoDatabase(app).insertOrderId("cno-resubmit-1");

        GoogleApi.getInstance().init(app); // what Unlock.applicationOnCreate runs at start

        UnlockStubServer.Received missed = awaitOrderRequest("api/pay/failure", "cno-resubmit-1");
        assertNotNull(missed);
        // The resubmission reports the missed order as a failure with code -6003, carrying the
        // purchase JSON and signature.
        assertEquals("-6003", missed.params.get("code"));
        assertEquals(bought[0], missed.params.get("original_json"));
        assertEquals(bought[1], missed.params.get("signature"));
        assertNotNull(awaitOrderRequest("api/pay/notify", "cno-resubmit-1"));
        // After the notify the purchase has been consumed and the stored CNO removed.
        assertTrue(InAppBillingService.getPurchases(app.getPackageName()).isEmpty());
        assertTrue(new PayCnoDatabase(app).getAllOrderIds().isEmpty());
    }

    @Test
    public void productPricesThroughTheFacadeComeFromTheSkuDetailsOfProductsNotOwned() {
        Context app = GameHarness.start().get().getApplicationContext();
        final HashMap<String, String> prices = new HashMap<String, String>();
        UnlockSDK.getInstance().getGoogleProducts(app, new ArrayList<String>(Arrays.asList("com.game.gold100", "com.game.gem5")),
                new UnlockInterface.Callback<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(HashMap<String, String> result) {
                        // onSuccess copies the prices in; a failure or cancel adds a "fail" or
                        // "cancel" key instead, so the size check below catches those outcomes.
                        prices.putAll(result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        prices.put("fail", code + " " + message);
                    }

                    @Override
                    public void onCancel() {
                        prices.put("cancel", "");
                    }
                });
        GameHarness.idle();
        // Exactly the two requested products come back, each with a dollar price ending in .99.
        assertEquals(2, prices.size());
        assertTrue(prices.get("com.game.gold100").matches("\\$\\d+\\.99"));
        assertTrue(prices.get("com.game.gem5").matches("\\$\\d+\\.99"));
    }
}
