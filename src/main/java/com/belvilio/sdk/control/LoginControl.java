/*
 * Decides whether a cached login should be replayed, signs the user out of the provider the cached
 * login flag points to, and refreshes which login options are enabled. The methods share
 * process-wide state: the flag from LoginCache, the "AutoLoginComplete" preference and the static
 * login switches in SdkConfig. refreshLoginType fills those switches on a background thread. It
 * first copies the server reply and then turns off any provider whose isClassRun check fails, so
 * readers can see older values until that thread finishes.
 */
package com.belvilio.sdk.control;

import android.app.Activity;
import android.content.Context;

import com.belvilio.sdk.api.request.common.GetLoginTypeRequest;
import com.belvilio.sdk.api.request.common.LoginTypeResponse;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.thirdparty.amazon.AmazonApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.google.GoogleApi;
import com.belvilio.sdk.thirdparty.twitter.TwitterApi;
import com.belvilio.sdk.thirdparty.wechat.WechatApi;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.PrefUtil;

public class LoginControl {

    /**
     * Returns true only when the cached flag is 1 through 5 and the "AutoLoginComplete" preference
     * is still false, with a missing preference counting as false. For example, flag 3 with no
     * preference gives true, flag 3 after the preference is set gives false, and flag 0 or 6 gives
     * false either way.
     */
    public static boolean shouldAutoLogin(Context context) {

        boolean result = false;
        int loginId = LoginCache.getLoginFlag(context);
        boolean isLoginComplete = PrefUtil.getBoolean(context, "AutoLoginComplete", false);

        // login types 1 to 5 support auto login
        switch (loginId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (!isLoginComplete) {
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;

    }


    /**
     * Only flags 2, 3 and 5 lead to a provider sign-out, and only the flag-3 path needs the
     * activity; flags 1, 4 and any other value return without doing anything.
     */
    public static void logOut(Activity activity) {
        int loginId = LoginCache.getLoginFlag(activity);

        switch (loginId) {
            case 2: // Facebook
                FacebookApi.getInstance().logOut();
                break;
            case 3: // Google
                GoogleApi.getInstance().logOut(activity);
                break;
            case 5: // Twitter
                TwitterApi.getInstance().logOut();
                break;
            default:
                break;


        }

    }


    /**
     * Returns at once, because the request and every SdkConfig update run on a thread started for
     * each call; two quick calls race, and the thread that finishes last decides the final switch
     * values.
     */
    public static void refreshLoginType(Context context) {

        // 获取登陆类型,使某些登陆按钮不显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetLoginTypeRequest loginTypeRequest = new GetLoginTypeRequest(context);
                Logger.verbose("getLoginType is called");
                // HttpUtil.request is called synchronously here, so the network wait happens on
                // this worker thread rather than on the caller's.
                String loginTypeData = HttpUtil.request(loginTypeRequest);
                LoginTypeResponse loginTypeResponse = new LoginTypeResponse(loginTypeData);
                // On failure the six switches keep whatever values they had before, and that
                // branch only logs them.
                if (loginTypeResponse.isSuccess()) {
                    // 调用成功
                    SdkConfig.facebookLogin = loginTypeResponse.isFacebookOpen();
                    SdkConfig.googleLogin = loginTypeResponse.isGoogleOpen();
                    SdkConfig.twitterLogin = loginTypeResponse.isTwitterOpen();
                    SdkConfig.guestLogin = loginTypeResponse.isGuestOpen();
                    SdkConfig.wechatLogin = loginTypeResponse.isWechatOpen();
                    SdkConfig.amazonLogin = loginTypeResponse.isAmazonOpen();

                    Logger.verbose("LoginType -> Facebook:"
                            + SdkConfig.facebookLogin + " Google:"
                            + SdkConfig.googleLogin + " Twitter:"
                            + SdkConfig.twitterLogin + " Guest:"
                            + SdkConfig.guestLogin + " Wechat:"
                            + SdkConfig.wechatLogin + " Amazon:"
                            + SdkConfig.amazonLogin
                    );

                } else {
                    // 调用失败
                    Logger.debug("LoginType -> Facebook:"
                            + SdkConfig.facebookLogin + " Google:"
                            + SdkConfig.googleLogin + " Twitter:"
                            + SdkConfig.twitterLogin + " Guest:"
                            + SdkConfig.guestLogin + " Wechat:"
                            + SdkConfig.wechatLogin + " Amazon:"
                            + SdkConfig.amazonLogin
                    );
                }

                // Frame 2 of this worker thread's stack is read once, and that same element is
                // passed to all four provider checks below.
                StackTraceElement element = Thread.currentThread().getStackTrace()[2];

                // facebook
                boolean facebookLogin = FacebookApi.getInstance().isClassRun(element);
                // Each check can only switch a provider off: a true result leaves the server's
                // value in place. The checks run after the server values are copied, so a failed
                // check overrides an enabled server switch. The guest and Google switches are
                // never checked here.
                if (!facebookLogin) {
                    Logger.warn("FacebookApiLogin -> " + facebookLogin + " , So chang to No Open Facebook");
                    SdkConfig.facebookLogin = facebookLogin;
                }

                // twitter
                boolean twitterLogin = TwitterApi.getInstance().isClassRun(element);
                if (!twitterLogin) {
                    Logger.warn("TwitterApiLogin -> " + twitterLogin + " , So chang to No Open Twitter");
                    SdkConfig.twitterLogin = twitterLogin;
                }

                // amazon
                boolean amazonLogin = AmazonApi.getInstance().isClassRun(element);
                if (!amazonLogin) {
                    Logger.warn("AmazonApiLogin -> " + amazonLogin + " , So chang to No Open Amazon");
                    SdkConfig.amazonLogin = amazonLogin;
                }

                // wechat
                boolean wechatLogin = WechatApi.getInstance().isClassRun(element);
                if (!wechatLogin) {
                    Logger.warn("WechatApiLogin -> " + wechatLogin + " , So chang to No Open Wechat");
                    SdkConfig.wechatLogin = wechatLogin;
                }
            }
        }).start();
    }

}
