package com.belvilio.sdk.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvilio.sdk.api.ErrorCodes;

public class BaseResponse {

    private String url;

    private int state; //1：成功，其他：失败

    private String message; //错误信息

    private JSONObject data; //数据

    public BaseResponse(String url) {
        this.url = url;
        parseJson(url);
    }

    private void parseJson(String url) {
        try {
            final JSONObject jsonObject = new JSONObject(url);
            state = jsonObject.optInt("state", 0);
            message = jsonObject.optString("message", "");
            data = jsonObject.optJSONObject("data");
            if (data != null) onParseData(data);
        } catch (JSONException e) {
            state = 0;
            e.printStackTrace();
        }
    }

    protected void onParseData(JSONObject data) {
    }

    public String getOriginalJson() {
        return url;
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
        return (!isSuccess())? new ErrorCodes.SdkError(state, message): null;
    }
}
