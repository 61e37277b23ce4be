// Stand-in for Google Play billing (the Play Store's in-app billing service): only the members this
// project's IabHelper calls. It answers unpaid: billing is supported, SKU details carry a price
// derived from the SKU, a purchase ends as cancelled by the user and nothing is owned. Tests alone
// may set purchasesSucceed; a purchase then succeeds and stays owned until consumed.
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class InAppBillingService {

    // Play billing response codes
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Tests only: when true a purchase is paid; by default every purchase ends unpaid. */
    public static volatile boolean purchasesSucceed = false;

    /** Owned, not yet consumed purchases: purchase token -> {package name, purchase json, signature}. */
    private static final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

    private InAppBillingService() {
    }

    public static int isBillingSupported(String packageName) {
        return packageName == null || packageName.isEmpty() ? RESULT_BILLING_UNAVAILABLE : RESULT_OK;
    }

    /** One JSON object per SKU asked for: productId and a price derived from the SKU. */
    public static List<String> getSkuDetails(String packageName, List<String> skus) {
        List<String> details = new ArrayList<String>();
        for (String sku : skus) {
            // 0.99 .. 99.99 USD, picked by the SKU's hash
            long cents = Math.floorMod(sku.hashCode(), 100) * 100L + 99;
            try {
                details.add(new JSONObject()
                        .put("productId", sku)
                        .put("price", String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100))
                        .toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    /** The owned purchases of the package, each as {purchase json, signature}. */
    public static synchronized List<String[]> getPurchases(String packageName) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] purchase : owned.values()) {
            if (purchase[0].equals(packageName)) {
                list.add(new String[]{purchase[1], purchase[2]});
            }
        }
        return list;
    }

    /**
     * Buys one SKU. Returns {purchase json, signature}, or null when the purchase ended unpaid
     * (cancelled by the user), which is the answer unless a test set purchasesSucceed. The order id
     * and token are computed from the package, SKU and developer payload.
     */
    public static synchronized String[] buy(String packageName, String sku, String developerPayload) {
        if (!purchasesSucceed) {
            return null;
        }
        String hash = sha256(packageName + "|" + sku + "|" + developerPayload);
        String token = hash.substring(0, 40);
        StringBuilder orderId = new StringBuilder("GPA.");
        for (int i = 0; i < 16; i++) {
            if (i > 0 && i % 4 == 0) {
                orderId.append('-');
            }
            orderId.append(Character.forDigit(Character.digit(hash.charAt(40 + i), 16) % 10, 10));
        }
        String json;
        try {
            json = new JSONObject()
                    .put("orderId", orderId.toString())
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", token)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String signature = Base64.getEncoder().encodeToString(sha256(json).getBytes(StandardCharsets.UTF_8));
        owned.put(token, new String[]{packageName, json, signature});
        return new String[]{json, signature};
    }

    public static synchronized int consumePurchase(String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
