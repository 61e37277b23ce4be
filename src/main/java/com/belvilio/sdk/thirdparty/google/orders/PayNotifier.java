/*
 * Handles server calls for one IAB order. notifySdkServer posts the order record in the caller's
 * thread and parses the reply into a BaseResponse. On failure it sends a PayFailureEvent built
 * from the record and the response error. On success it fetches the order's pay info through a
 * CallbackTask and, for a positive parsable amount, logs a Facebook purchase event.
 */
package com.belvilio.sdk.thirdparty.google.orders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.pay.OrderRecord;
import com.belvilio.sdk.api.request.pay.PayFailureEvent;
import com.belvilio.sdk.api.request.pay.PayInfoRequest;
import com.belvilio.sdk.api.request.pay.PayInfoResponse;
import com.belvilio.sdk.task.CallbackTask;
import com.belvilio.sdk.task.TaskWork;
import com.belvilio.sdk.task.TaskListener;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.util.Logger;

import java.util.Currency;

/**
 * Description: IAB支付时负责跟Unlock SDK Server交互的功能类
 */
public class PayNotifier {

	/**
	 * 上报支付失败错误
	 *
	 * @param context 调用时的上下文
	 * @param order 要上报SDK Server的订单请求
	 * @param error SDK错误
	 */
	static public void reportPayFailure(Context context, BaseRequest order, ErrorCodes.SdkError error) {
		// The cast requires an OrderRecord; any other BaseRequest throws ClassCastException.
		OrderRecord orderRecord = (OrderRecord)order;
		// The code is sent as its decimal string, so -6003 becomes "-6003".
		PayFailureEvent event = new PayFailureEvent(context, orderRecord.getOrderId(), orderRecord.getOriginalJson(), orderRecord.getSignature(), "" + error.getCode(), error.getMessage());
		// The reply to the event is not read and the event is sent once.
		HttpUtil.request(event);
	}

	static private void logPayEvent(final Context context, final String orderId) {
	    // A null context or empty order id makes this a silent no-op.
	    if(context != null && ! TextUtils.isEmpty(orderId)) {
			CallbackTask<String> task = new CallbackTask<String>();
			task.start(new TaskWork() {
				@Override
				public Object execute() {
					return fetchPayInfo();
				}

				public String fetchPayInfo() {
					return HttpUtil.request(new PayInfoRequest(context, orderId));
				}
			}, new TaskListener<String>() {
				@Override
				public void onStart() {
				}

				@Override
				public void onResult(String jsonRsp) {
					// An empty reply or a response that is not valid ends without logging.
					if (TextUtils.isEmpty(jsonRsp)) {
						return;
					}
					PayInfoResponse rsp = new PayInfoResponse(jsonRsp);
					if (rsp.isValid()) {
						String thirdGoodsId = rsp.getThirdGoodsId();
						String amount = rsp.getAmount();
						String amountType = rsp.getAmountType();
						Logger.info("payEventLogger -> third_goods_id:" + thirdGoodsId + " amount:" + amount + " amount_type:" + amountType);
						if (TextUtils.isEmpty(amount)) {
							return;
						}
						try {
							// For example "4.99" parses to 4.99 and is logged, while "abc" throws
							// NumberFormatException, a subclass of IllegalArgumentException caught
							// below.
							double dAmount = Double.parseDouble(amount);
							Bundle parameters = new Bundle();
							parameters.putString("third_goods_id", thirdGoodsId);
							parameters.putString("amount", amount);
							parameters.putString("amount_type", amountType);
							// Zero or negative amounts are not logged. The currency is the one
							// amount_type names (an unknown code is dropped like a bad amount).
							if (dAmount > 0) {
								FacebookApi.getInstance().eventsLogger_PAY_IN_SDK(context, dAmount, Currency.getInstance(amountType), parameters);
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
							Logger.error("Double.parseDouble(amount) NumberFormatException e = " + e.toString());
						}
					}
				}
			});
		}

	}

	/**
	 * 发送支付回调的数据到Unlock SDK Server，失败时上报错误，成功时记录支付事件
	 * 
	 * @param result
	 *            待发送给SDK服务器的支付数据
	 */
	static public boolean notifySdkServer(Context context, OrderRecord result) {
		boolean ok = false;
		// A null record returns false without any request.
		if(result != null) {
			String jsonRsp = HttpUtil.request(result);
			BaseResponse rsp = new BaseResponse(jsonRsp);
			// This flag decides whether PayResultSender deletes the row; false keeps it for the
			// next pass.
			ok = rsp.isSuccess();
			if(! ok) {
				Logger.error("notifySDKServer -> notify fail");
				reportPayFailure(context, result, rsp.toError());
			} else {
				Logger.debug("notifySDKServer -> notify success");
				// The pay info lookup is started on the CallbackTask, so this method does not wait
				// for the purchase event to be logged.
				logPayEvent(context, result.getOrderId());
			}
		}
		return ok;
	}

}
