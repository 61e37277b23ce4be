package com.belvilio.sdk.thirdparty.google.iab.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Google Play purchase, read from the purchase json. The developer payload carries the SDK's
 * order number (CNO), which is what getOrderId returns; Google's own order id is getOrderNo.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String orderNo;
    private final String sku;
    final String token;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        JSONObject json = new JSONObject(originalJson);
        orderNo = json.optString("orderId");
        orderId = json.optString("developerPayload");
        sku = json.optString("productId");
        token = json.optString("purchaseToken");
    }

    /**
     * 订单号 CNO（支付时作为 developer payload 传给 Google）
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Google 订单号
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
