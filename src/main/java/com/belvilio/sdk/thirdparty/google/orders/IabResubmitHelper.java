/*
 * Replays Google in-app purchases that the server may not have seen. resubmitOrders runs only when
 * PayCnoDatabase holds at least one order id. It then sets up the IabHelper and queries the
 * inventory asynchronously. In the query callback it clears the stored ids, stores and reports
 * each purchase missing from PayResultDatabase, and triggers PayResultSender.resendPending. It
 * then consumes every queried purchase. The helper is disposed on each failure path and after
 * consumption.
 */
package com.belvilio.sdk.thirdparty.google.orders;

import android.content.Context;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.pay.OrderRecord;
import com.belvilio.sdk.order.OrderStore;
import com.belvilio.sdk.thirdparty.google.iab.util.IabHelper;
import com.belvilio.sdk.thirdparty.google.iab.util.IabResult;
import com.belvilio.sdk.thirdparty.google.iab.util.Inventory;
import com.belvilio.sdk.thirdparty.google.iab.util.Purchase;
import com.belvilio.sdk.util.Logger;

import java.util.List;

/**
 * Description: IabResubmitHelper，检查GoogleIAB中是否有订单尚未经过服务端校验，且可以消耗掉
 */
public class IabResubmitHelper {
    private Context context;

    /**
     * Created lazily on the first purchase handled in insertMissedOrders, and stays null if no
     * purchase is ever processed.
     */
    private PayResultDatabase resultDb;

    /**
     * A non-empty id table is the only trigger for a resubmit run; it is cleared as soon as the
     * inventory query returns.
     */
    private PayCnoDatabase orderDb;

    /**
     * Set to null by disconnect, after which the null guard there makes repeated disconnect calls
     * no-ops.
     */
    private IabHelper iabHelper;

    /**
     * 构造函数，客户端直接调用
     */
    public IabResubmitHelper(Context context) {
        this.context = context;
        this.iabHelper = new IabHelper(context);
        this.orderDb = new PayCnoDatabase(context);
    }

	/**
	 * 对从Iab查询到的订单，如果本地支付结果库中没有该订单，就把该订单落地，重新向SDK Server发送
	 */
    private void insertMissedOrders(List<Purchase> purchases) {
        Logger.info("insertOrderOffToDB() is called");
        // Every purchase is logged through OrderStore whether or not it is missing; only those
        // whose order id has no row in the result table are stored and reported.
        for (Purchase purchase : purchases) {
            String orderId = purchase.getOrderId();
            String productId = purchase.getSku();
            String googleOrderId = purchase.getOrderNo();
            String enterLog = "G-OrderId = " + googleOrderId + " G-ProductId = " + productId;
            OrderStore.logOrderInfo(context, orderId, enterLog);
            if (resultDb == null) {
                resultDb = new PayResultDatabase(context);
            }
            if(! resultDb.hasOrder(orderId)) {
                Logger.info("the order = " + orderId + "is missed, so notify OffOrder To SDK Server");
                String json = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                OrderRecord order = new OrderRecord(context, orderId, json, signature);
                // Stored before the report so that the resendPending call after the loop finds the
                // record in the table.
                resultDb.insertResult(order);

                // The failure event carries code -6003 and this message, while the same record is
                // sent again by the resend below.
                ErrorCodes.SdkError error = new ErrorCodes.SdkError(-6003, "IabResubmitOrderHelper.insertOrderOffToDB Retry Send");
                PayNotifier.reportPayFailure(context, order, error);
            }
        }

        // Called once after the loop even when no order was missing, so rows left over from
        // earlier runs are retried too.
        PayResultSender.resendPending(context);
    }

    /**
     * 内部使用，断开与Iab库的连接
     */
    private void disconnect() {
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    /**
     * 为客户端暴露的方法，只需要调用这个方法即可，客户端不用侵入处理
     */
    public void resubmitOrders() {
        Logger.info("---resubmitOrder starts---");

        // getAllOrderIds returns an empty list rather than null, so size alone decides whether
        // setup starts.
        if (orderDb.getAllOrderIds().size() > 0) {
            Logger.info("---exists orders to resubmit");
            Logger.info("---google iab starts to set up---");

            try {
                // Setup is asynchronous and the query starts only from its success callback, so
                // setup, query and consume happen strictly in that order.
                iabHelper.startSetup(new IabHelper.SetupListener() {
                    @Override
                    public void onSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            Logger.error("google iab failed to set up");
                            Logger.error("IAB SETUP FAILED [" + result.getMessage() + "]");
                            // A failed setup releases the helper and no query is made.
                            disconnect();

                        } else {
                            Logger.info("google iab done setting up,start to query");
                            try {
                                iabHelper.queryInventoryAsync(queryListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.error("exception when iab");
                                disconnect();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("exception when setup");
                disconnect();
            }
        }
    }

	/**
	 * google iab查询结束后的回调监听器
	 */
    private IabHelper.QueryListener queryListener = new IabHelper.QueryListener() {
        @Override
        public void onQueryFinished(IabResult result, Inventory inv) {
            // Ids are cleared whether or not the query succeeded, so the next resubmitOrders call
            // is skipped unless new ids are stored in between.
            if (orderDb != null) {
                orderDb.clearOrderIds();
            }
            if (!result.isSuccess()) {
                Logger.error("google iab query failed");
                Logger.error("IAB QUERY INVENTORY FAILED [" + result.getMessage() + "]");
                disconnect();

            } else {
                Logger.info("google iab query succeeded");
                List<Purchase> purchases = inv.getAllPurchases();
                if (purchases != null && purchases.size() > 0) {
                    insertMissedOrders(purchases);

                    try{
                        // All queried purchases are consumed, including ones already in the result
                        // table; insertMissedOrders runs first so their data is stored before
                        // consumption.
                        iabHelper.consumeAsync(purchases, updateListener);
                    } catch(Exception e) {
                        e.printStackTrace();
                        Logger.error("exception when iab");
                        disconnect();
                    }
                }
            }
        }
    };

	/**
	 * google iab消耗订单后的回调监听器
	 */
    IabHelper.ConsumeListener updateListener = new IabHelper.ConsumeListener() {
        @Override
        public void onConsumeFinished(List<Purchase> purchases, List<IabResult> results) {
            // The per-purchase results are ignored; the helper is released whatever each
            // consumption returned.
            disconnect();
        }
    };
}
