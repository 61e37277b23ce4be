/*
 * Reports a failed payment by reusing OrderRecord's order fields and adding an error code and
 * message, sent to PAY_FAILURE instead of PAY_NOTIFY.
 */
package com.belvilio.sdk.api.request.pay;

import android.content.Context;

import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 支付失败上报：订单数据加错误码和错误信息
 */
public class PayFailureEvent extends OrderRecord {

    private String code;
    private String message;

    public PayFailureEvent(Context context, String orderId, String originalJson, String signature, String code, String message) {
        super(context, orderId, originalJson, signature);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.PAY_FAILURE;
    }

    @Override
    public Params buildParams() {
        // super.buildParams already holds order_id, original_json and signature, so only code and
        // message are added here.
        Params params = super.buildParams();
        params.put("code", code);
        params.put("message", message);
        return params;
    }
}
