/*
 * Represents one Google purchase result in two roles: as a BaseRequest, buildParams posts order
 * id, original JSON and signature to PAY_NOTIFY, and as a database row, fromCursor and
 * toContentValues convert it to and from PayResultDatabase columns. Both paths use the same three
 * fields, so a record read back from the database can be sent as it is. PayFailureEvent extends it
 * to post the same fields to another endpoint.
 */
package com.belvilio.sdk.api.request.pay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.thirdparty.google.orders.PayResultDatabase;
import com.belvilio.sdk.util.Params;

/**
 * 一笔Google支付结果（订单号、购买原始json、签名）：通知SDK服务器的请求，也是 PayResultDatabase 中的一行
 */
public class OrderRecord extends BaseRequest {

    private String orderId;
    private String originalJson;
    private String signature;

    public OrderRecord(Context context, String orderId, String originalJson, String signature) {
        super(context);
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    /**
     * 从数据库行读取，订单号为空或没有该列时返回 null
     */
    public static OrderRecord fromCursor(Context context, Cursor cursor) {
        int idIndex = cursor.getColumnIndex(PayResultDatabase.COLUMN_ORDER_ID);
        int jsonIndex = cursor.getColumnIndex(PayResultDatabase.COLUMN_ORIGINAL_JSON);
        int signIndex = cursor.getColumnIndex(PayResultDatabase.COLUMN_SIGNATURE);
        // getColumnIndex returns -1 for a missing column, so all three indexes are checked before
        // any getString call; a null or empty order id also returns null, so callers must skip
        // null results.
        if (idIndex < 0 || jsonIndex < 0 || signIndex < 0 || TextUtils.isEmpty(cursor.getString(idIndex))) {
            return null;
        }
        return new OrderRecord(context, cursor.getString(idIndex), cursor.getString(jsonIndex), cursor.getString(signIndex));
    }

    /**
     * Uses the same column names that fromCursor reads, so a record written here comes back intact
     * through a cursor.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(PayResultDatabase.COLUMN_ORDER_ID, orderId);
        values.put(PayResultDatabase.COLUMN_ORIGINAL_JSON, originalJson);
        values.put(PayResultDatabase.COLUMN_SIGNATURE, signature);
        return values;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.PAY_NOTIFY;
    }

    @Override
    public Params buildParams() {
        Params params = super.buildParams();
        // The order id, JSON and signature are added as stored, without any check for null.
        params.put("order_id", orderId);
        params.put("original_json", originalJson);
        params.put("signature", signature);
        return params;
    }
}
