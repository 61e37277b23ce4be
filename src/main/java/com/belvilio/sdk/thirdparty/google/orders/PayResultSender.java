/*
 * A process-wide singleton that drains PayResultDatabase to the server on a background thread.
 * sendAsync starts a thread running sendPendingResults, which repeatedly reloads all rows and
 * sends each through PayNotifier.notifySdkServer. Accepted rows are deleted, and after any failure
 * each later pass first sleeps 90 seconds. The loop ends only when the table is empty, and the
 * sending flag keeps a second loop from starting meanwhile.
 */
package com.belvilio.sdk.thirdparty.google.orders;

import android.content.Context;

import com.belvilio.sdk.api.request.pay.OrderRecord;
import com.belvilio.sdk.util.Logger;

import java.util.ArrayList;

/**
 * Description: 在Iab支付的时候，向Unlock SDK Server发送支付回调数据的功能类，从DB中取订单出来，启动一个线程，依次发送，发送成功就从库中删除，失败的保留在库中
 */
public class PayResultSender {
    /**
     * Holds whatever context the first getInstance caller passed; later callers' contexts are
     * ignored.
     */
    private Context context;

    private PayResultDatabase resultDb = null;

    /**
     * Reloaded at the start of every pass, so records inserted during a pass are sent in the next
     * one.
     */
    private ArrayList<OrderRecord> pendingOrders = null;

    /**
     * Volatile because sendAsync reads it from other threads without holding the lock.
     */
    private volatile boolean sending = false;

    /**
     * 防止卡死标记，一旦发生了发送失败，发送线程就会休眠90秒再尝试继续发送未决订单
     */
    private volatile boolean sendOk = true;

    /**
     * 单例模式
     */
    private static volatile PayResultSender instance = null;

    private PayResultSender(Context context) {
        this.context = context;
        this.resultDb = new PayResultDatabase(this.context);
    }

    /**
     * 单例模式获取方法
     */
    public static PayResultSender getInstance(Context context) {
        // Double-checked locking on the volatile field, so only one instance is ever built even
        // with concurrent first calls.
        if (instance == null) {
            synchronized (PayResultSender.class) {
                if (instance == null) {
                    instance = new PayResultSender(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检查数据库中未处理的订单的开关方法，从数据库中遍历订单，逐一发送，不在主线程执行
     */
    public synchronized void sendPendingResults() {
        Logger.info("GoogleIabOrdersHandler working() called");
        // The method is synchronized, so checking and setting this flag cannot interleave with
        // another caller of this method.
        if (!sending) {
            sending = true;
            while (true) {
                pendingOrders = resultDb.getAllResults();
                if (pendingOrders != null && pendingOrders.size() > 0) {
                    if (!sendOk) {
                        // notify sdk server fail already,now sleep
                        try {
                            // 1000 * 90 = 90,000 ms; an interrupt just ends the wait early, and
                            // sendOk is reset only when the table empties.
                            Thread.sleep(1000 * 90);
                        } catch (InterruptedException e) {
                        }
                    }
                    int size = pendingOrders.size();
                    // Every order in the pass is tried even after a failure; failed ones stay in
                    // the table for the next pass.
                    for (int i = 0; i < size; i++) {
                        OrderRecord order = pendingOrders.get(i);
                        if (!PayNotifier.notifySdkServer(context, order)) {
                            sendOk = false;
                        } else {
                            resultDb.deleteResult(order);
                        }
                    }
                } else {
                    // The only way out of the loop; both flags are reset so the next sendAsync
                    // starts afresh.
                    Logger.warn("NO PAY RESULT IN THE DB ANYMORE,NOW STOP");
                    sending = false;
                    sendOk = true;
                    break;
                }
            }
        } else {
            Logger.warn("THREAD FOR SENDING PAY RESULTS IS ALREADY RUNNING");
        }
    }

    /**
     * 异步发送稍后订单主要逻辑方法，启动线程去做
     */
    public void sendAsync() {
        // This check is unsynchronized, but sendPendingResults is synchronized, so two threads
        // started together run their loops one after the other.
        if (sending) {
            Logger.warn("An Active Handler Thread for sending orders is already running,return");
        } else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Exceptions from the send run are caught inside the worker thread; the flag
                    // is cleared so a later resend can run.
                    try {
                        sendPendingResults();
                    } catch (Exception e) {
                        sending = false;
                    }
                }
            };
            thread.start();
        }
    }

    public static void resendPending(Context context) {
        if(context != null) {
            // Passing the application context keeps the long-lived singleton from holding an
            // Activity.
            PayResultSender sender = PayResultSender.getInstance(context.getApplicationContext());
            sender.sendAsync();
        }
    }
}
