/*
 * Holds the requests for logging in, registering and binding accounts, plus the LoginResponse they
 * share. Each request extends BaseRequest, gives its endpoint in getUrl and adds its own keys
 * after super.buildParams(). Because the subclasses chain, BindTokenRequest sends login_type,
 * token and account_id, and UnlockBindRequest sends username, password and account_id. A
 * TokenLoginRequest built from a context alone logs in as "guest" using the device's guest uid.
 */
package com.belvilio.sdk.api.request;

import android.content.Context;

import com.belvilio.UnlockConstant;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.order.GuestUidStore;
import com.belvilio.sdk.util.Params;

import org.json.JSONObject;

/**
 * 登录、注册、绑定请求，以及它们共同的登录结果 LoginResponse
 */
public class LoginRequest {

    /**
     * 登录方式名："facebook"、"google"、"twitter"、"wechat"、"amazon"
     */
    private static String typeName(UnlockConstant.LoginType loginType) {
        // Lowercases the enum constant's name, so a constant named GOOGLE becomes "google"; a null
        // type becomes "null".
        return String.valueOf(loginType).toLowerCase();
    }

    /**
     * token登录：游客（token为本机的游客uid）或第三方（token为第三方登录返回的token）
     */
    public static class TokenLoginRequest extends BaseRequest {

        private String loginType;
        private String token;

        public TokenLoginRequest(Context context) {
            super(context);
            // token stays null here; buildParams sends the guest uid in its place.
            this.loginType = "guest";
        }

        public TokenLoginRequest(Context context, UnlockConstant.LoginType loginType, String token) {
            super(context);
            this.loginType = typeName(loginType);
            this.token = token;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.LOGIN_TOKEN;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            // Added after the base params, so each request's own keys come on top of the shared
            // ones.
            params.put("login_type", loginType);
            // 游客的uid在后台线程读取（可能要取广告id）
            params.put("token", "guest".equals(loginType) ? GuestUidStore.getUid(context) : token);
            return params;
        }
    }

    /**
     * 帐号密码登录
     */
    public static class UnlockLoginRequest extends BaseRequest {

        /**
         * Protected so the register and bind subclasses reuse them through this class's
         * buildParams.
         */
        protected String username;
        protected String password;

        public UnlockLoginRequest(Context context, String username, String password) {
            super(context);
            this.username = username;
            this.password = password;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.LOGIN_ACCOUNT;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("username", username);
            params.put("password", password);
            return params;
        }
    }

    /**
     * 注册帐号（注册成功即登录）
     */
    public static class UnlockRegisterRequest extends UnlockLoginRequest {

        /**
         * Only the endpoint differs from the account login; the params are the same username and
         * password.
         */
        public UnlockRegisterRequest(Context context, String username, String password) {
            super(context, username, password);
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.REGISTER;
        }
    }

    /**
     * 把第三方帐号绑定到当前帐号 accountId
     */
    public static class BindTokenRequest extends TokenLoginRequest {

        private String accountId;

        /**
         * Sends the same login_type and token as a third-party token login, with the target
         * account_id added.
         */
        public BindTokenRequest(Context context, UnlockConstant.LoginType loginType, String token, String accountId) {
            super(context, loginType, token);
            this.accountId = accountId;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.BIND_TOKEN;
        }

        @Override
        public Params buildParams() {
            // super is TokenLoginRequest.buildParams, so login_type and token are already present.
            Params params = super.buildParams();
            params.put("account_id", accountId);
            return params;
        }
    }

    /**
     * 为当前（游客）帐号 accountId 注册用户名和密码
     */
    public static class SignUpBindRequest extends UnlockLoginRequest {

        private String accountId;

        /**
         * Same username and password as an account login, plus the account_id the credentials are
         * attached to.
         */
        public SignUpBindRequest(Context context, String username, String password, String accountId) {
            super(context, username, password);
            this.accountId = accountId;
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.SIGNUP_BIND;
        }

        @Override
        public Params buildParams() {
            Params params = super.buildParams();
            params.put("account_id", accountId);
            return params;
        }
    }

    /**
     * 把当前（游客）帐号 accountId 绑定到已有的帐号（用户名和密码）
     */
    public static class UnlockBindRequest extends SignUpBindRequest {

        /**
         * Sends exactly the params of SignUpBindRequest; only the endpoint differs.
         */
        public UnlockBindRequest(Context context, String username, String password, String accountId) {
            super(context, username, password, accountId);
        }

        @Override
        public String getUrl() {
            return ApiEndpoints.ACCOUNT_BIND;
        }
    }

    /**
     * 登录结果（所有登录、注册、绑定请求的响应）。
     * login_flag："1" 本平台帐号，"2" Facebook，"3" Google，"4" 游客，"5" Twitter；result 交给游戏。
     */
    public static class LoginResponse extends BaseResponse {

        private String uid;
        private String nickname;
        private String loginFlag;
        private String token;
        private String result;

        public LoginResponse(String json) {
            super(json);
        }

        @Override
        protected void onParseData(JSONObject data) {
            // optString with a default gives "" for a missing key and turns a non-string value
            // into its text, so a numeric uid 123 becomes "123".
            uid = data.optString("uid", "");
            nickname = data.optString("nickname", "");
            loginFlag = data.optString("login_flag", "");
            token = data.optString("token", "");
            result = data.optString("result", "");
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLoginFlag() {
            return loginFlag;
        }

        public String getToken() {
            return token;
        }

        public String getResult() {
            return result;
        }
    }
}
