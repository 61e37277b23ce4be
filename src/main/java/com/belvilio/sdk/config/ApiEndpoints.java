/*
 * Collects the relative paths of the SDK server calls as string constants, grouped by device,
 * login and account, configuration, reporting and payment; request classes return one from getUrl.
 */
package com.belvilio.sdk.config;

/**
 * SDK服务器接口路径，相对于服务器地址（AppConfig.getServerUrl）
 */
public class ApiEndpoints {

    // 设备
    public static final String INSTALL = "api/device/install";
    public static final String ACTIVE = "api/device/active";

    // 登录与帐号
    public static final String LOGIN_TOKEN = "api/login/token";
    public static final String LOGIN_ACCOUNT = "api/login/account";
    public static final String REGISTER = "api/account/register";
    public static final String BIND_TOKEN = "api/account/bind_token";
    public static final String SIGNUP_BIND = "api/account/signup_bind";
    public static final String ACCOUNT_BIND = "api/account/bind_account";
    public static final String BIND_MAIL = "api/mail/send_code";
    /**
     * BIND_MAIL posts to the mail code path and BIND_CODE to the mail bind path, so the code is
     * sent first and then used to bind.
     */
    public static final String BIND_CODE = "api/mail/bind";
    /**
     * Used in this order for password recovery: send a code, check it to get a token, then change
     * the password with that token.
     */
    public static final String SEND_CHANGE_PWD_CODE = "api/password/send_code";
    public static final String CHECK_CHANGE_PWD_CODE = "api/password/check_code";
    public static final String CHANGE_PWD = "api/password/change";

    // 配置
    public static final String LOGIN_TYPE = "api/config/login_type";
    public static final String TRANSLATE_INFO = "api/config/translate";
    /**
     * Read by EventTokenRequest; the reply fills the EVENT_TOKEN fields in SdkConfig.
     */
    public static final String EVENT_TOKEN = "api/config/event_token";
    public static final String ADS_SWITCH = "api/ads/switch";

    // 上报
    public static final String LOG_INFO = "api/report/log_info";
    public static final String PUSH = "api/report/push";
    public static final String FACEBOOK_SHARE = "api/report/facebook_share";
    public static final String RECORD_SCREEN = "api/report/record_screen";
    public static final String ADS_REPORT = "api/report/ads";
    public static final String GAME_ROLE = "api/role/report";
    public static final String ONLINE_ROLE = "api/role/online";

    // 支付
    public static final String PAY_NOTIFY = "api/pay/notify";
    public static final String PAY_FAILURE = "api/pay/failure";
    public static final String PAY_INFO = "api/pay/info";

    // 游戏邀请分享链接（本地拼接 "&game_id=..." 等参数，不请求服务器）
    public static final String GAME_INVITE_SHARE_URL = "share/invite?platform=android";
}
