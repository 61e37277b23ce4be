/*
 * Parses a server reply into state, message and the optional data object, then hands data to the
 * onParseData hook for subclasses.
 */
package com.belvilio.sdk.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvilio.sdk.api.ErrorCodes;

public class BaseResponse {

    private String json;

    private int state; //1：成功，其他：失败

    private String message; //错误信息

    private JSONObject data; //数据

    /**
     * onParseData runs inside this constructor, before subclass field initializers, so a subclass
     * field with an initializer would overwrite what the hook set.
     */
    public BaseResponse(String json) {
        this.json = json;
        parseJson(json);
    }

    private void parseJson(String json) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            state = jsonObject.optInt("state", 0);
            message = jsonObject.optString("message", "");
            data = jsonObject.optJSONObject("data");
            if (data != null) onParseData(data);
        } catch (JSONException e) {
            // A malformed reply counts as a failure, and message stays null in that case.
            state = 0;
            e.printStackTrace();
        }
    }

    protected void onParseData(JSONObject data) {
    }

    public String getOriginalJson() {
        return json;
    }

    public final boolean isSuccess() {
        return 1 == state;
    }

    public int getState() {
        return state;
    }

    public JSONObject getData() {
        return data;
    }

    public final ErrorCodes.SdkError toError() {
        // Returns null on success, so callers can test the result for null.
        return (!isSuccess())? new ErrorCodes.SdkError(state, message): null;
    }
}
