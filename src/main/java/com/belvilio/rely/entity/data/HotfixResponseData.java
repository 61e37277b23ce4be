/*
 * Parses a hot-fix lookup reply into a state and three strings. Anything missing keeps its
 * default: state 0 and empty strings, which is also the result for null, empty or unparseable
 * input.
 */
package com.belvilio.rely.entity.data;

import com.belvilio.rely.RelyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热修复信息回复: {"state":1,"message":..,"data":{"target_version":..,"hotfix_url":..,"hotfix_token":..}}
 * state 1 需要下载热修复文件, 2 不需要更新; 回复无法解析时 state 为 0
 */
public class HotfixResponseData {
    private int state;
    private String targetVersion = "";
    private String hotfixUrl = "";
    private String hotfixToken = "";

    public HotfixResponseData(String rawResponse) {
        if (null == rawResponse || rawResponse.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(rawResponse);
            // optInt gives 0 when state is absent or not numeric, so such a reply reads like the
            // unparseable case.
            state = json.optInt("state");
            JSONObject data = json.optJSONObject("data");
            if (null != data) {
                // optString never returns null, so these getters never return null.
                targetVersion = data.optString("target_version");
                hotfixUrl = data.optString("hotfix_url");
                hotfixToken = data.optString("hotfix_token");
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so on failure every field keeps its
            // default.
            RelyLog.showLogE("HotfixResponseData", "parse failed " + e);
        }
    }

    public int getState() {
        return state;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public String getHotfixUrl() {
        return hotfixUrl;
    }

    public String getHotfixToken() {
        return hotfixToken;
    }
}
