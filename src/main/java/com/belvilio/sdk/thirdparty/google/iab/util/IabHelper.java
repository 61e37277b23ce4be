/*
 * Every call does its billing-service work on the calling thread; only the query, consume and
 * purchase listeners are posted to mainHandler, while startSetup calls its listener before
 * returning. setupDone is the shared gate: startSetup sets it from the support check,
 * checkSetupDone throws IllegalStateException in the other three operations while it is false, and
 * dispose clears it again. Results always carry a response code and message; the inventory or
 * purchase handed over is null when that code is not OK.
 */
package com.belvilio.sdk.thirdparty.google.iab.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.belvilio.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper over Google Play's in-app billing service. startSetup must succeed before the other
 * calls; the *Async calls and the purchase flow report to their listener on the main thread.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    // Play billing response codes, and this helper's own code for an unreadable answer
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    public interface SetupListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryListener {
        void onQueryFinished(IabResult result, Inventory inventory);
    }

    public interface ConsumeListener {
        void onConsumeFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final String packageName;
    /**
     * Bound to the main looper, so posted listener callbacks run there whichever thread made the
     * call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging = false;
    /**
     * Set only by startSetup and cleared by dispose; an unsuccessful setup also leaves it false.
     */
    private boolean setupDone = false;

    public IabHelper(Context context) {
        packageName = context.getPackageName();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private void logDebug(String msg) {
        if (debugLogging) {
            Logger.debug(TAG, msg);
        }
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IabHelper is not set up. Can't perform operation: " + operation);
        }
    }

    public void startSetup(SetupListener listener) {
        int response = InAppBillingService.isBillingSupported(packageName);
        // Any response other than OK leaves the helper unusable; a later successful startSetup can
        // still enable it.
        setupDone = response == BILLING_RESPONSE_RESULT_OK;
        logDebug("startSetup() response = " + response);
        // Called synchronously, before startSetup returns, on the caller's thread.
        listener.onSetupFinished(new IabResult(response, setupDone ? "Setup successful." : "Billing service unavailable on device."));
    }

    public void queryInventoryAsync(QueryListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    /**
     * Finds the owned purchases. With querySkuDetails, the details of the given SKUs are fetched
     * too and their prices kept in the inventory.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final QueryListener listener) {
        checkSetupDone("queryInventory");
        IabResult result;
        Inventory inventory = new Inventory();
        try {
            for (String[] owned : InAppBillingService.getPurchases(packageName)) {
                inventory.addPurchase(new Purchase(owned[0], owned[1]));
            }
            // With querySkuDetails true but skus null, details are skipped silently and the result
            // is still OK.
            if (querySkuDetails && skus != null) {
                for (String details : InAppBillingService.getSkuDetails(packageName, skus)) {
                    JSONObject json = new JSONObject(details);
                    // optString yields an empty string for a missing field, so an entry without
                    // productId or price is still stored, under or with an empty value.
                    inventory.addSkuPrice(json.optString("productId"), json.optString("price"));
                }
            }
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        } catch (JSONException e) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
            inventory = null;
        }
        logDebug("queryInventory() " + result.getMessage());
        final IabResult finalResult = result;
        final Inventory finalInventory = inventory;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryFinished(finalResult, finalInventory);
            }
        });
    }

    public void consumeAsync(final List<Purchase> purchases, final ConsumeListener listener) {
        checkSetupDone("consume");
        final List<IabResult> results = new ArrayList<IabResult>();
        for (Purchase purchase : purchases) {
            // Each purchase is consumed on its own; a failure does not stop the loop, and results
            // keep input order, one per purchase, so results[i] belongs to purchases[i].
            int response = InAppBillingService.consumePurchase(packageName, purchase.token);
            results.add(new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK
                    ? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku()));
        }
        logDebug("consume() " + results.size() + " purchases");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty purchase list still posts a callback with two empty lists.
                listener.onConsumeFinished(purchases, results);
            }
        });
    }

    /**
     * Buys one SKU; developerPayload comes back in the purchase (Purchase.getOrderId).
     */
    public void launchPurchaseFlow(String sku, String developerPayload, final PurchaseListener listener) {
        checkSetupDone("launchPurchaseFlow");
        IabResult result;
        Purchase purchase = null;
        String[] bought = InAppBillingService.buy(packageName, sku, developerPayload);
        // A null answer from the service is reported as a user cancel with a null purchase; no
        // other code comes from this branch.
        if (bought == null) {
            result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
        } else {
            try {
                purchase = new Purchase(bought[0], bought[1]);
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
            } catch (JSONException e) {
                // purchase stays null here, so the listener gets a bad-response result without a
                // purchase.
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
            }
        }
        logDebug("launchPurchaseFlow() sku = " + sku + " " + result.getMessage());
        final IabResult finalResult = result;
        final Purchase finalPurchase = purchase;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(finalResult, finalPurchase);
            }
        });
    }

    public void dispose() {
        logDebug("dispose()");
        // Only the gate is reset; callbacks already posted to mainHandler still reach their
        // listeners.
        setupDone = false;
    }
}
