/*
 * Parses an order's payment details with optString, so a numeric amount also comes back as text.
 */
package com.belvilio.sdk.api.request.pay;

import com.belvilio.sdk.api.request.BaseResponse;

import org.json.JSONObject;

/**
 * 订单的支付信息：third_goods_id、amount、amount_type
 */
public class PayInfoResponse extends BaseResponse {

    private String thirdGoodsId;
    private String amount;
    private String amountType;

    public PayInfoResponse(String json) {
        super(json);
    }

    @Override
    protected void onParseData(JSONObject data) {
        thirdGoodsId = data.optString("third_goods_id", "");
        amount = data.optString("amount", "");
        amountType = data.optString("amount_type", "");
    }

    /**
     * Validity is only the base success flag; the fields are not checked, so a successful reply
     * with missing keys counts as valid and yields empty strings.
     */
    public boolean isValid() {
        return isSuccess();
    }

    public String getThirdGoodsId() {
        return thirdGoodsId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountType() {
        return amountType;
    }
}
