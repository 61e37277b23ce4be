/*
 * Defines the SDK's errors as shared SdkError constants, each a code and a message, grouped by
 * range: -1000 and below for general errors, -51xx Facebook, -52xx Twitter, -53xx Amazon, -54xx
 * WeChat, and the positive 5501 for Google. getMessageByCode finds a message by scanning the
 * class's public fields with reflection. A new public SdkError constant is therefore found without
 * further changes. The default code and message both come from DEFAULT_ERROR.
 */
package com.belvilio.sdk.api;

/**
 * SDK错误码：每个错误是一个 SdkError(code, message)
 */
public class ErrorCodes {

    /**
     * Pairs a numeric code with its text; neither value changes after construction since there are
     * no setters.
     */
    public static class SdkError {

        private int code;

        private String message;

        public SdkError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // For example NO_PERMISSION prints as "-1009 : Permission not granted".
            return code + " : " + message;
        }
    }

    // 通用
    public static final SdkError DEFAULT_ERROR = new SdkError(-1000, "Request failed");
    public static final SdkError EMPTY_RESPONSE = new SdkError(-1001, "Response is null");
    public static final SdkError USER_CANCELLED = new SdkError(-1002, "User cancelled");
    // -1003 ~ -1007：各登录方式失败（Facebook、Google、WeChat、Amazon、Twitter），由 LoginPresenter 直接给出
    public static final SdkError ErrorInfo = new SdkError(-1008, "Translate failed");
    public static final SdkError NO_PERMISSION = new SdkError(-1009, "Permission not granted");
    public static final SdkError PARAM_ERROR = new SdkError(-1010, "Parameter error");
    public static final SdkError CLASS_NOT_FOUND = new SdkError(-1011, "Third-party SDK class not found");
    public static final SdkError USER_ID_EMPTY = new SdkError(-1012, "User id is empty, please login first");
    public static final SdkError SDK_NOT_INTEGRATED = new SdkError(-1013, "Third-party SDK is not integrated");
    public static final SdkError THIRD_PARTY_SDK_MISSING = new SdkError(-1014, "Third-party SDK is missing");
    public static final SdkError NOT_SUPPORTED = new SdkError(-1015, "Not supported");
    public static final SdkError NOT_INITIALIZED = new SdkError(-1016, "Not initialized");

    // Facebook（-5108、-5110、-5111 由 FacebookApi 直接给出）
    public static final SdkError NO_ACCESS_TOKEN = new SdkError(-5101, "Facebook access token is null");
    public static final SdkError MESSAGE_DIALOG_UNAVAILABLE = new SdkError(-5102, "Facebook message dialog is unavailable");
    public static final SdkError SHARE_DIALOG_UNAVAILABLE = new SdkError(-5103, "Facebook share dialog is unavailable");
    public static final SdkError SHARE_CONTENT_URL_EMPTY = new SdkError(-5104, "Share content url is empty");
    public static final SdkError SHARE_RESULT_EMPTY = new SdkError(-5105, "Share result is empty");

    // Twitter
    public static final SdkError LOGIN_FAILED = new SdkError(-5201, "Twitter login failed");
    public static final SdkError NO_AUTH_TOKEN = new SdkError(-5202, "Twitter auth token is null");
    public static final SdkError REQUEST_EMAIL_FAILED = new SdkError(-5203, "Twitter request email failed");
    public static final SdkError COMPOSE_INTENT_FAILED = new SdkError(-5204, "Twitter compose intent failed");
    public static final SdkError COMPOSE_TWEET_FAILED = new SdkError(-5205, "Twitter compose tweet failed");

    // Amazon
    public static final SdkError AUTHORIZE_FAILED = new SdkError(-5301, "Amazon authorize failed");

    // WeChat
    public static final SdkError WECHAT_BANNED = new SdkError(-5401, "WeChat banned");
    public static final SdkError WECHAT_UNSUPPORTED = new SdkError(-5402, "WeChat unsupported");
    public static final SdkError WECHAT_AUTH_DENIED = new SdkError(-5403, "WeChat auth denied");
    public static final SdkError WECHAT_SENT_FAILED = new SdkError(-5404, "WeChat sent failed");
    public static final SdkError WECHAT_COMMON_ERROR = new SdkError(-5405, "WeChat common error");
    public static final SdkError WECHAT_UNKNOWN_ERROR = new SdkError(-5406, "WeChat unknown error");
    public static final SdkError WECHAT_API_NULL = new SdkError(-5407, "WeChat api is null");

    // Google：GoogleApi 也把这个错误码当作 Play 服务错误对话框的 requestCode，所以取正数
    public static final SdkError PLAY_SERVICES_UNAVAILABLE = new SdkError(5501, "Google Play services unavailable");

    /**
     * 上面各错误码的 message；没有这个错误码时返回 ""
     */
    public static String getMessageByCode(int code) {
        // Every public field is read as a static SdkError, so any public field added here must be
        // static, non-null and of that type or the cast and the lookup fail. Codes must stay
        // unique because getFields has no fixed order and the first match wins.
        for (java.lang.reflect.Field field : ErrorCodes.class.getFields()) {
            try {
                SdkError error = (SdkError) field.get(null);
                if (error.getCode() == code) return error.getMessage();
            } catch (IllegalAccessException e) {
                // 公开字段，不会发生
            }
        }
        // Reached for any code with no constant; for example -1003, whose error is given
        // elsewhere, returns "".
        return "";
    }

    public static int getDefaultCode() {
        // Returns -1000.
        return DEFAULT_ERROR.getCode();
    }

    public static String getDefaultMessage() {
        return DEFAULT_ERROR.getMessage();
    }
}
