package com.belvilio.sdk.thirdparty.amazon.iap.purchase;

import android.content.Context;

import com.belvilio.sdk.util.Logger;

/**
 * Amazon in-app purchase entry. AmazonApi passes only the SKU and keeps no callback, so the
 * outcome of a purchase is only logged here. No Amazon Appstore is on this host: a purchase is not
 * started.
 */
public class AmazonPaymentManager {
    private static final String TAG = "AmazonPaymentManager";
    private static AmazonPaymentManager instance = null;

    private Context context;

    private AmazonPaymentManager() {
    }

    public static AmazonPaymentManager getInstance() {
        if (instance == null) {
            synchronized (AmazonPaymentManager.class) {
                if (instance == null) {
                    instance = new AmazonPaymentManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Logger.info(TAG, "init() package = " + this.context.getPackageName());
    }

    public void purchase(String sku) {
        if (context == null) {
            Logger.error(TAG, "purchase() sku = " + sku + " : init() was not called");
            return;
        }
        Logger.warn(TAG, "purchase() sku = " + sku + " : no Amazon Appstore on this device, purchase not started", true);
    }
}
