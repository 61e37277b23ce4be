/*
 * Asks the server for the payment details of one order by posting order_id with the base
 * parameters to the PAY_INFO endpoint.
 */
package com.belvilio.sdk.api.request.pay;

import android.content.Context;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 查询订单的支付信息
 */
public class PayInfoRequest extends BaseRequest {

    private String orderId;

    public PayInfoRequest(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.PAY_INFO;
    }

    @Override
    public Params buildParams() {
        Params params = super.buildParams();
        // The order id is sent as given; an empty or null id is not rejected here.
        params.put("order_id", orderId);
        return params;
    }
}
