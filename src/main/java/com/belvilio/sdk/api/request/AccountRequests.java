/*
 * Defines the mail-binding requests and a response type on top of BaseRequest and BaseResponse.
 * BindMailRequest adds the token and mail address to the shared base parameters. BindCodeRequest
 * extends it, so one submission carries the base fields, token, bind_mail and code together, each
 * class posting to its own endpoint.
 */
package com.belvilio.sdk.api.request;

import android.content.Context;

import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

import org.json.JSONObject;

public class AccountRequests {

    public static final int CODE_MAIL_BOUND = 2005;
    public static final int CODE_VERCODE_SENT = 2004;

    public static class BindCodeRequest extends BindMailRequest {

        private String code;

        public BindCodeRequest(Context context, String token, String bindMail, String code) {
            super(context, token, bindMail);
            this.code = code;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.BIND_CODE;
        }

        @Override
        public Params buildParams() {
            // super chains through BindMailRequest to BaseRequest, so the final map holds the
            // device fields, token, bind_mail and code.
            Params params = super.buildParams();
            params.put("code", code);
            return params;
        }
    }

    public static class BindMailRequest extends BaseRequest {

        private String token;

        private String bindMail;

        public BindMailRequest(Context context, String token, String bindMail) {
            super(context);
            this.token = token;
            this.bindMail = bindMail;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.BIND_MAIL;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("token", token);
            params.put("bind_mail", bindMail);
            return params;
        }
    }

    public static class TypeResponse extends BaseResponse {

        /**
         * Stays null when the reply has no data object, because onParseData only runs when data is
         * present. It has no initializer, so the value set during the super constructor is kept.
         */
        private String type;

        public TypeResponse(String json) {
            super(json);
        }

        public String getType() {
            return type;
        }

        @Override
        protected void onParseData(JSONObject data) {
            // A data object without a type key yields "" rather than null.
            type = data.optString("type", "");
        }
    }
}
