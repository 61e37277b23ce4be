package com.belvilio.sdk.thirdparty.google.iab.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases an inventory query found, and the prices of the SKU details it asked for, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();
    private final Map<String, String> skuPrices = new LinkedHashMap<String, String>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    void addSkuPrice(String sku, String price) {
        skuPrices.put(sku, price);
    }

    /**
     * The price in the product's SKU details, owned or not; null when no details were returned.
     */
    public String getSkuPrice(String sku) {
        return skuPrices.get(sku);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(purchases.values());
    }
}
