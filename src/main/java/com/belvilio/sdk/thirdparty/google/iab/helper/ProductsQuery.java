/*
 * Looks up Google Play prices for a list of product ids and returns a map from id to price through
 * a callback. The constructor copies the ids and builds an IabHelper from the application context.
 * queryProducts checks its inputs and the thread, then starts helper setup. On success,
 * queryListener runs an inventory query and fills productPrices. Both quit paths dispose the
 * helper before calling onFail or onSuccess, so a second queryProducts on the same instance fails
 * with "IAB HELPER IS NULL".
 */
package com.belvilio.sdk.thirdparty.google.iab.helper;

import android.content.Context;
import android.os.Looper;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.thirdparty.google.iab.util.IabHelper;
import com.belvilio.sdk.thirdparty.google.iab.util.IabResult;
import com.belvilio.sdk.thirdparty.google.iab.util.Inventory;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductsQuery {
    //查询的结果
    HashMap<String, String> productPrices = new HashMap<String, String>();

   //查询完之后的回调
    private UnlockInterface.Callback<HashMap<String, String>> callback = null;
    /**
     * Stays null for a null or empty input list, which queryProducts turns into onFail(-1, "NO
     * PRODUCT IDS").
     */
    private ArrayList<String> productIds = null;
    private Context appContext = null;
    private IabHelper iabHelper;

    /**
     * 查询函数要在ui线程调用
     * 查询是否支持 IAB服务，查询结果支持的商品
     */
    public ProductsQuery(Context context, ArrayList<String> inputProductIds,
                         UnlockInterface.Callback<HashMap<String, String>> callback) {
        // With a null callback or context, every field stays null and queryProducts later returns
        // without calling back.
        if (callback == null || context == null) {
            return;
        }
        // The application context is used so the helper keeps no reference to a passed activity.
        this.appContext = context.getApplicationContext();
        this.callback = callback;
        if (inputProductIds != null && inputProductIds.size() > 0) {
            // Copying the ids means later changes to the caller's list do not alter the query.
            productIds = new ArrayList<String>();
            productIds.addAll(inputProductIds);
        }

        iabHelper = new IabHelper(appContext);
        iabHelper.enableDebugLogging(true);
    }

    /**
     * 状态为失败时的 quit 接口
     */
    private void quitOnError(IabException e) {
        // Passes the exception's code and message unchanged to onFail after the helper is
        // released.
        Logger.error("GetIabProductsHelper quitOnError() called in thread " + Thread.currentThread().getId());
        //通知即将退出，清除数据，回调结果
        disposeHelper();
        if (callback != null) {
            callback.onFail(e.getErrorCode(), e.getErrorMessage());
        }
    }

    /**
     * Can be called repeatedly; clearing the field makes later calls skip dispose.
     */
    private void disposeHelper() {
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    /**
     * 状态为成功时的 quit 接口
     */
    private void quitOnSuccess() {
        Logger.debug("GetIabProductsHelper quitOnSuccess() called in thread " + Thread.currentThread().getId());
        //通知即将退出，清除数据，回调结果
        disposeHelper();
        if (callback != null) {
            callback.onSuccess(productPrices);
        }
    }

    /**
     * 开始查询
     */
    public void queryProducts() {

        // No callback means no way to report, so it returns silently.
        if (callback == null || appContext == null) {
            return;
        }
        //无商品直接调用失败方法
        if (productIds == null || productIds.size() <= 0) {
            quitOnError(new IabException(-1, "NO PRODUCT IDS"));
            return;
        }
        // must invoke in the ui thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            quitOnError(new IabException(-1, "API MUST BE CALLED IN MAIN UI THREAD"));
            return;
        }
        if (iabHelper == null) {
            quitOnError(new IabException(-1, "IAB HELPER IS NULL"));
            return;
        }
        try {//启动商品查询
            // Setup completes asynchronously; onSetupFinished either fails with the setup result's
            // code and message or starts the inventory query.
            iabHelper.startSetup(new IabHelper.SetupListener() {
                @Override
                public void onSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Logger.error("---iab setup failed---");
                        quitOnError(new IabException(result.getResponse(), result.getMessage()));
                    } else {
                        Logger.error("---iab setup succeeded,now start to query---");

                        iabHelper.queryInventoryAsync(true, productIds, queryListener);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting setup is reported as code -1.
            e.printStackTrace();
            quitOnError(new IabException(-1, "exception when setup"));
        }
    }

    private IabHelper.QueryListener queryListener = new IabHelper.QueryListener() {
        @Override
        public void onQueryFinished(IabResult result, Inventory inventory) {
            if (!result.isSuccess()) {   // Is failure
                Logger.error("---google iab query failed---");
                quitOnError(new IabException(result.getResponse(), result.getMessage()));
            } else {
                // Ids Google returned no details for are left out of the map. Success can
                // therefore carry fewer prices than requested, even none.
                if (inventory != null && productPrices != null && productIds != null) { // 查询库存，获取商品价格
                    String price;
                    String productId;
                    int count = productIds.size();
                    for (int i = 0; i < count; i++) {
                        productId = productIds.get(i);
                        price = inventory.getSkuPrice(productId);  // 根据商品id获取商品详情
                        if (price != null) {
                            productPrices.put(productId, price);//获取商品价格--数据
                        }
                    }
                    quitOnSuccess();
                } else {
                    // A null inventory on a successful result is reported as code -2.
                    quitOnError(new IabException(-2, "UNKNOWN ERROR"));
                }
            }
        }
    };
}
