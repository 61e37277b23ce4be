/*
 * Holds the six Adjust event tokens from the server, one per tracked player milestone, read from
 * the data object in onParseData. Each getter returns its token, or an empty string when the
 * server left that key out.
 */
package com.belvilio.sdk.api.request.eventtoken;

import com.belvilio.sdk.api.request.BaseResponse;

import org.json.JSONObject;

/**
 * Adjust 事件token
 */
public class EventTokenResponse extends BaseResponse {

    /**
     * All fields stay null until onParseData runs, so a getter called before parsing returns null,
     * not an empty string.
     */
    private String registerGameAccount;
    private String completeNewbieTask;
    private String loginAfter7Days;
    private String loginTwiceWithin5Days;
    private String fiveLoginsInDay;
    private String onlineOver90Minutes;

    public EventTokenResponse(String json) {
        super(json);
    }

    @Override
    protected void onParseData(JSONObject data) {
        // Each JSON key feeds exactly one field, so a token added on the server needs a new key
        // line, field and getter here.
        registerGameAccount = data.optString("register_game_account", "");
        completeNewbieTask = data.optString("complete_newbie_task", "");
        loginAfter7Days = data.optString("login_after_7_days", "");
        loginTwiceWithin5Days = data.optString("login_twice_within_5_days", "");
        fiveLoginsInDay = data.optString("five_logins_in_day", "");
        onlineOver90Minutes = data.optString("online_over_90_minutes", "");
    }

    public String getRegisterGameAccount() {
        return registerGameAccount;
    }

    public String getCompleteNewbieTask() {
        return completeNewbieTask;
    }

    public String getLoginAfter7Days() {
        return loginAfter7Days;
    }

    public String getLoginTwiceWithin5Days() {
        return loginTwiceWithin5Days;
    }

    public String getFiveLoginsInDay() {
        return fiveLoginsInDay;
    }

    public String getOnlineOver90Minutes() {
        return onlineOver90Minutes;
    }
}
