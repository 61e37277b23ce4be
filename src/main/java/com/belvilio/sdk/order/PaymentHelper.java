/*
 * Starts payments for the game. startPay builds the web payment URL from the server address and
 * PayRequest fields and shows PayChooseDialog on the UI thread; startGooglePay runs a Google Play
 * purchase through IabHelper in three asynchronous stages: setup, purchase flow, then consume. A
 * generated order id is written to PayCnoDatabase before any billing call and deleted only when
 * the flow ends without a purchase or the consume succeeds, and a successful purchase is stored in
 * PayResultDatabase before the server notification starts. Every exit path disposes the IabHelper.
 */
package com.belvilio.sdk.order;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.PayRequest;
import com.belvilio.sdk.api.request.pay.OrderRecord;
import com.belvilio.sdk.thirdparty.google.iab.util.IabHelper;
import com.belvilio.sdk.thirdparty.google.iab.util.IabResult;
import com.belvilio.sdk.thirdparty.google.iab.util.Purchase;
import com.belvilio.sdk.thirdparty.google.orders.PayCnoDatabase;
import com.belvilio.sdk.thirdparty.google.orders.PayResultDatabase;
import com.belvilio.sdk.thirdparty.google.orders.PayResultSender;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.UuidGenerator;
import com.belvilio.sdk.view.dialog.PayChooseDialog;

import java.util.Collections;
import java.util.List;

/**
 * 支付入口：startPay 打开支付方式选择框，选择 Google Play 时由 startGooglePay 发起 Google 内购。
 */
public class PaymentHelper {
    private static final String TAG = "PaymentHelper";

    /**
     * 网页支付页，相对于服务器地址（AppConfig.getServerUrl）
     */
    private static final String PAY_WEB = "pay/web";

    /**
     * 网页支付地址：服务器地址 + PAY_WEB，带上游戏、用户和本次支付的参数
     */
    private static String buildPayUrl(Context context, PayRequest request) {
        String server = AppConfig.getServerUrl(context);
        // Adds a slash only when the server address lacks one, e.g. server "x" and "x/" both lead
        // to "x/pay/web"; appendQueryParameter encodes each value.
        return Uri.parse(server + (server.endsWith("/") ? "" : "/") + PAY_WEB).buildUpon()
                .appendQueryParameter("game_id", AppConfig.getGameId(context))
                .appendQueryParameter("user_id", request.userId)
                .appendQueryParameter("item_id", request.itemId)
                .appendQueryParameter("item_name", request.itemName)
                .appendQueryParameter("item_desc", request.itemDesc)
                .appendQueryParameter("currency", request.currency)
                .appendQueryParameter("real_price", request.realPrice)
                .appendQueryParameter("game_price", request.gamePrice)
                .appendQueryParameter("extension", request.extension)
                .appendQueryParameter("env", request.env)
                .appendQueryParameter("server_id", request.serverId)
                .appendQueryParameter("server_name", request.serverName)
                .appendQueryParameter("vip_level", request.vipLevel)
                .appendQueryParameter("role_id", request.roleId)
                .appendQueryParameter("role_name", request.roleName)
                .appendQueryParameter("level", request.level)
                .appendQueryParameter("balance", request.balance)
                .appendQueryParameter("is_monthly_card", String.valueOf(request.isMonthlyCard))
                .build().toString();
    }

    /**
     * 显示支付方式选择框，结果由所选的支付方式回调 callback
     */
    public static void startPay(final Activity activity, final PayRequest request, final UnlockInterface.Callback<String> callback) {
        // The URL is built on the calling thread, then the dialog is shown on the main thread
        // through runOnUiThread, so startPay can be called from any thread.
        final String url = buildPayUrl(activity, request);
        Logger.debug(TAG, "startPay() url = " + url);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayChooseDialog.getInstance(activity).showPay(request, url, callback).show();
            }
        });
    }

    /**
     * Google Play 内购 request.itemId。新生成的订单号 CNO 先落地（PayCnoDatabase），作为 developer
     * payload 随购买返回；支付成功后支付数据存入 PayResultDatabase，由 PayResultSender 经 PayNotifier
     * 通知 SDK Server，然后消耗该商品并删除 CNO。支付中断时留下的 CNO 由 IabResubmitHelper 补单。
     * 成功回调 {"pay_type":"google"}；用户取消回调 onCancel；其他失败回调 onFail。
     */
    public static void startGooglePay(Activity activity, final PayRequest request, final UnlockInterface.Callback<String> callback) {
        // Uses the application context so the billing objects and databases do not hold the
        // activity.
        final Context context = activity.getApplicationContext();
        final String orderId = UuidGenerator.generate();
        final PayCnoDatabase cnoDb = new PayCnoDatabase(context);
        // The order id is recorded before setup begins, so it stays on record if the process dies
        // mid-purchase.
        cnoDb.insertOrderId(orderId);
        final IabHelper iabHelper = new IabHelper(context);
        Logger.info(TAG, "startGooglePay() sku = " + request.itemId + " cno = " + orderId);

        iabHelper.startSetup(new IabHelper.SetupListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Logger.error(TAG, "IAB SETUP FAILED [" + result.getMessage() + "]");
                    // Setup failure ends the flow: the unused order id is removed, the helper
                    // released and the billing response code passed to onFail.
                    cnoDb.deleteOrderId(orderId);
                    iabHelper.dispose();
                    callback.onFail(result.getResponse(), result.getMessage());
                    return;
                }
                iabHelper.launchPurchaseFlow(request.itemId, orderId, new IabHelper.PurchaseListener() {
                    @Override
                    public void onPurchaseFinished(IabResult result, Purchase purchase) {
                        if (!result.isSuccess()) {
                            Logger.warn(TAG, "purchase not done [" + result.getMessage() + "]");
                            cnoDb.deleteOrderId(orderId);
                            iabHelper.dispose();
                            // Only the user-cancel response maps to onCancel; any other failure
                            // code goes to onFail with its code and message.
                            if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED) {
                                callback.onCancel();
                            } else {
                                callback.onFail(result.getResponse(), result.getMessage());
                            }
                            return;
                        }
                        // The log entry is keyed by getOrderId and records getOrderNo and the SKU,
                        // appended to any earlier lines for that key.
                        OrderStore.logOrderInfo(context, purchase.getOrderId(),
                                "G-OrderId = " + purchase.getOrderNo() + " G-ProductId = " + purchase.getSku());
                        // The purchase row is stored first, so it exists in the database before
                        // PayResultSender.resendPending runs.
                        new PayResultDatabase(context).insertResult(new OrderRecord(context,
                                purchase.getOrderId(), purchase.getOriginalJson(), purchase.getSignature()));
                        PayResultSender.resendPending(context);
                        // consumeAsync returns before consuming finishes, so the onSuccess call
                        // below fires before the consume result is known.
                        iabHelper.consumeAsync(Collections.singletonList(purchase), new IabHelper.ConsumeListener() {
                            @Override
                            public void onConsumeFinished(List<Purchase> purchases, List<IabResult> results) {
                                // 消耗失败时保留 CNO，下次启动由 IabResubmitHelper 查询并消耗
                                if (results.get(0).isSuccess()) {
                                    cnoDb.deleteOrderId(orderId);
                                }
                                iabHelper.dispose();
                            }
                        });
                        // Success is reported once the purchase completes, whatever the outcome of
                        // the consume and the server notification.
                        callback.onSuccess("{\"pay_type\":\"google\"}");
                    }
                });
            }
        });
    }
}
