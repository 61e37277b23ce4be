/*
 * Wraps the WeChat open SDK for login and several kinds of share behind one lazily built instance.
 * init creates and registers a single IWXAPI. startLogin and each share method store the caller's
 * callback in a per-kind field, check the API and the arguments, build a request and pass it to
 * IWXAPI.sendReq. Results come back through onCreate or onNewIntent, which hand the intent to
 * handleIntent, and then through onReq or onResp; onResp looks up the stored callback by response
 * type and transaction and reports success, cancel or an error code. Every public entry point
 * first passes a frame of the current stack to isClassRun and stops when that check fails.
 */
package com.belvilio.sdk.thirdparty.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvilio.UnlockConstant;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.util.Logger;

/**
 * Extends ClassRunChecker; isClassRun is overridden below to supply this SDK's interface name and
 * the host's entry activity name.
 */
public class WechatApi extends ClassRunChecker {
    protected static final String TAG = WechatApi.class.getSimpleName();

    /**
     * Type codes that onResp compares with resp.getType() to pick a callback. startLogin and the
     * share methods overwrite them with the type of the request actually sent, so matching follows
     * the SDK's own type values once a request has gone out.
     */
    private static int LOGIN_TYPE = 1;
    private static int SHARE_TYPE = 2;
    private static int PAY_TYPE = 5;
    /**
     * Edge length in pixels of every thumbnail. Thumbnails are scaled to exactly 150 by 150, so a
     * non-square source is stretched rather than cropped.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Created once by init. While it is null, every send reports WECHAT_API_NULL and the intent
     * handlers skip handleIntent.
     */
    private IWXAPI api;

    /**
     * One pending callback per kind. A new call of the same kind replaces the previous callback,
     * so only the latest caller of each kind receives the result.
     */
    private Unlock.SdkCallback<String> loginCallback = null;
    private Unlock.SdkCallback<String> payCallback = null;

    private Unlock.SdkCallback<String> textCallback = null;
    private Unlock.SdkCallback<String> imageCallback = null;
    private Unlock.SdkCallback<String> musicCallback = null;
    private Unlock.SdkCallback<String> videoCallback = null;
    private Unlock.SdkCallback<String> webpageCallback = null;
    private Unlock.SdkCallback<String> appDataCallback = null;

    /**
     * Tags passed to WechatUtils.buildTransaction for each share kind, and matched back as
     * substrings of resp.transaction in getCallback.
     */
    private interface MessageType {
        String TEXT = "text";
        String IMG = "img";
        String MUSIC = "music";
        String VIDEO = "video";
        String WEBPAGE = "webpage";
        String APPDATA = "appdata";
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private WechatApi() {
    }

    private IWXAPI getApi() {
        return api;
    }

    /**
     * Login and pay are chosen by type alone. Shares are chosen by testing the transaction for
     * each tag in the order text, img, music, video, webpage, appdata, and the first match wins.
     * Because contains is used, a transaction holding several tags goes to the earliest in that
     * order, and one holding none falls back to textCallback. Any other type returns null, which
     * makes onResp skip reporting.
     */
    private Unlock.SdkCallback<String> getCallback(int type, String messageType) {
        Unlock.SdkCallback<String> callback = null;

        if (type == LOGIN_TYPE) {
            callback = loginCallback;
        } else if (type == SHARE_TYPE) {
            if (messageType.contains(MessageType.TEXT)) {
                callback = textCallback;
            } else if (messageType.contains(MessageType.IMG)) {
                callback = imageCallback;

            } else if (messageType.contains(MessageType.MUSIC)) {
                callback = musicCallback;

            } else if (messageType.contains(MessageType.VIDEO)) {
                callback = videoCallback;

            } else if (messageType.contains(MessageType.WEBPAGE)) {
                callback = webpageCallback;

            } else if (messageType.contains(MessageType.APPDATA)) {
                callback = appDataCallback;
            } else {
                callback = textCallback;
            }
        } else if (type == PAY_TYPE) {
            callback = payCallback;
        }

        return callback;
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls still end with
     * one shared instance.
     */
    public static WechatApi getInstance() {
        if (null == instance) {
            synchronized (WechatApi.class) {
                if (null == instance) {
                    instance = new WechatApi();
                }
            }
        }
        return instance;
    }

    private static WechatApi instance = null;

    @Override
    public void init(Context context) {
        // Runs before the isClassRun check, which reads the inherited superContext.
        super.init(context);

        // When the check fails, nothing further happens and api stays null.
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.info(TAG, "init() ");

            // Keeps repeated init calls from creating and registering a second IWXAPI; only the
            // first context passed is used.
            if (null == api) {
                String appId = AppConfig.getWechatAppId(context);

                // The app id from AppConfig is used both to create the API and to register the app
                // with WeChat; false is the checkSignature flag.
                api = WXAPIFactory.createWXAPI(context, appId, false);
                api.registerApp(appId);
            }
        }
    }

    @Override
    public boolean isClassRun(StackTraceElement ste, String... params) {
        // Builds the entry activity name from the host package: com.example.app gives
        // com.example.app.wxapi.WXEntryActivity, and an empty package name gives
        // com.wxapi.WXEntryActivity. Both class names go to the inherited check together with the
        // frame.
        String packageName = superContext.getApplicationContext().getPackageName();
        return super.isClassRun(ste, "com.tencent.mm.opensdk.openapi.IWXAPI",
                ((TextUtils.isEmpty(packageName) ? "com" : packageName) + ".wxapi.WXEntryActivity"));

    }

    public void onCreate(Activity activity, IWXAPIEventHandler handler) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.info(TAG, "onCreate()");

            try {
                if (null != api) {
                    // Hands the launching intent to the SDK, which calls back into handler's onReq
                    // or onResp. Exceptions are printed and swallowed, so a bad intent does not
                    // crash the activity.
                    api.handleIntent(activity.getIntent(), handler);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onNewIntent(Activity activity, Intent intent, IWXAPIEventHandler handler) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.info(TAG, "onNewIntent() ");

            if (null != activity) {

                // Stored on the activity so later getIntent calls return the new intent instead of
                // the original one. The whole step is skipped when activity is null.
                activity.setIntent(intent);
                try {
                    if (null != api) {
                        api.handleIntent(intent, handler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onReq(Activity activity, BaseReq req) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.info(TAG, "onReq()");

            // Every request type falls to default. No request from WeChat is acted on; the
            // activity is simply closed.
            switch (req.getType()) {
                default:
                    if (null != activity)
                        activity.finish();
                    break;
            }
        }
    }

    public void onResp(Activity activity, BaseResp resp) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.info(TAG, "onResp() -> Type = " + resp.getType() + " transaction = " + resp.transaction + " errCode = " + resp.errCode + " errStr = " + resp.errStr);

            // For login the transaction is empty and only the type matters. For shares, the
            // transaction string decides which share callback is used.
            Unlock.SdkCallback<String> callback = getCallback(resp.getType(), resp.transaction);

            if (null != callback) {
                // User cancel goes to onCancel, each known failure to its matching ErrorCodes
                // value, and any unlisted code to WECHAT_UNKNOWN_ERROR.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_BAN:
                        callback.onError(ErrorCodes.WECHAT_BANNED);
                        break;

                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                        callback.onError(ErrorCodes.WECHAT_UNSUPPORTED);
                        break;

                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        callback.onError(ErrorCodes.WECHAT_AUTH_DENIED);
                        break;

                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                        callback.onError(ErrorCodes.WECHAT_SENT_FAILED);
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        callback.onCancel();
                        break;

                    case BaseResp.ErrCode.ERR_COMM:
                        callback.onError(ErrorCodes.WECHAT_COMMON_ERROR);
                        break;

                    case BaseResp.ErrCode.ERR_OK:
                        // A login success carries the authorization code, so the response is cast
                        // to SendAuth.Resp and the code is returned. Other successes return the
                        // transaction string.
                        if (resp.getType() == LOGIN_TYPE) {
                            Logger.info(TAG, "onResp -> ERR_OK - Login");
                            SendAuth.Resp auth = (SendAuth.Resp) resp;
                            callback.onSuccess(auth.code);
                        } else {
                            Logger.info(TAG, "onResp -> ERR_OK - Other");
                            callback.onSuccess(resp.transaction);
                        }
                        break;

                    default:
                        callback.onError(ErrorCodes.WECHAT_UNKNOWN_ERROR);
                        break;
                }
            }

            // Closed whether or not a callback was found, so the entry activity does not linger
            // after a response.
            if (null != activity)
                activity.finish();
        }
    }

    public void shareImage(Context context, UnlockConstant.WXShareSceneType sceneType, Bitmap img, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "shareImage() -> scene_type = " + sceneType);

        // A null callback turns the whole call into a logged no-op. Otherwise the callback is
        // stored first, so the null-API and parameter errors below report through it at once.
        if (null != callback) {
            imageCallback = callback;

            if (null == api) {
                Logger.error(TAG, "shareImage -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }

            if (null == img) {
                Logger.error(TAG, "shareImage -> img is null!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            // img is read here and by the scaling below before it is recycled. The caller must not
            // use the bitmap after this call.
            WXImageObject imgObj = new WXImageObject(img);

            Bitmap thumbBmp = Bitmap.createScaledBitmap(img, THUMB_SIZE, THUMB_SIZE, true);
            img.recycle();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The thumbnail bytes are taken before the scaled bitmap is recycled on the next line.
            msg.thumbData = WechatUtils.bitmapToBytes(thumbBmp, true);
            thumbBmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WechatUtils.buildTransaction(MessageType.IMG);
            req.message = msg;
            // A null scene sends to a chat session.
            req.scene = null == sceneType ? SendMessageToWX.Req.WXSceneSession : sceneType.value();
            // Records the request's own type so that onResp can recognize the share response in
            // getCallback.
            SHARE_TYPE = req.getType();

            // Sending only opens WeChat; the result arrives later through onResp. checkArgs is
            // evaluated after sending and is only logged, so it never stops the request.
            this.api.sendReq(req);
            Logger.info(TAG, "shareImage() checkArgs -> " + req.checkArgs());

        } else {
            Logger.error(TAG, "shareImage -> callback is null!");
        }
    }

    public void shareMiniProgram(Context context, UnlockConstant.WXShareSceneType sceneType, String miniWebpageUrl, String miniUsername, String miniPath, String miniTitle, String miniDescription, Bitmap miniThumb, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "shareMiniProgram() -> scene_type = " + sceneType + " mini_webpage_url = " + miniWebpageUrl + " mini_username = " + miniUsername + " mini_path = " + miniPath + " mini_title = " + miniTitle + " mini_description = " + miniDescription);

        if (null != callback) {
            appDataCallback = callback;

            if (null == api) {
                Logger.error(TAG, "shareMiniProgram -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }

            // The webpage URL, username and path must all be non-empty; title, description and
            // thumbnail are optional.
            if (TextUtils.isEmpty(miniWebpageUrl)) {
                Logger.error(TAG, "shareMiniProgram -> mini_webpage_url is empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            if (TextUtils.isEmpty(miniUsername)) {
                Logger.error(TAG, "shareMiniProgram -> mini_username is empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            if (TextUtils.isEmpty(miniPath)) {
                Logger.error(TAG, "shareMiniProgram -> mini_path is empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = miniWebpageUrl;// 兼容低版本的网页链接
            miniProgramObj.userName = miniUsername;// 小程序原始id
            miniProgramObj.path = miniPath;// 小程序页面路径；
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;// 正式版:0
            miniProgramObj.withShareTicket = false;

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = miniTitle;
            // An empty description falls back to the title; for example, title Shop with no
            // description sends Shop for both. The music, video and webpage shares follow the same
            // rule.
            msg.description = TextUtils.isEmpty(miniDescription) ? miniTitle : miniDescription;

            // The thumbnail is optional. When one is given, the caller's bitmap is recycled after
            // scaling.
            if (null != miniThumb) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(miniThumb, THUMB_SIZE, THUMB_SIZE, true);
                miniThumb.recycle();

                msg.thumbData = WechatUtils.bitmapToBytes(thumbBmp, true);
                thumbBmp.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WechatUtils.buildTransaction(MessageType.APPDATA);
            req.message = msg;
            req.scene = null == sceneType ? SendMessageToWX.Req.WXSceneSession : sceneType.value();
            SHARE_TYPE = req.getType();

            this.api.sendReq(req);
            Logger.info(TAG, "shareMiniProgram() checkArgs -> " + req.checkArgs());

        } else {
            Logger.error(TAG, "shareMiniProgram -> callback is null!");
        }
    }

    public void shareMusic(Context context, UnlockConstant.WXShareSceneType sceneType, String musicUrl, String musicDataUrl, String msgTitle, String msgDescription, Bitmap msgThumb, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "shareMusic() -> scene_type = " + sceneType + " music_url = " + musicUrl + " music_data_url = " + musicDataUrl + " music_title = " + msgTitle + " music_description = " + msgDescription);

        if (null != callback) {
            musicCallback = callback;

            if (null == api) {
                Logger.error(TAG, "shareMusic -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }

            if (TextUtils.isEmpty(musicUrl)) {
                Logger.error(TAG, "shareMusic -> music_url is empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            WXMusicObject musicObj = new WXMusicObject();
            musicObj.musicUrl = musicUrl;
            // With no data URL, both the normal and the low-band data URLs reuse musicUrl. The
            // low-band page URL is always musicUrl.
            musicObj.musicDataUrl = TextUtils.isEmpty(musicDataUrl) ? musicUrl : musicDataUrl;
            musicObj.musicLowBandUrl = musicUrl;
            musicObj.musicLowBandDataUrl = TextUtils.isEmpty(musicDataUrl) ? musicUrl : musicDataUrl;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = musicObj;
            msg.title = msgTitle;
            msg.description = TextUtils.isEmpty(msgDescription) ? msgTitle : msgDescription;

            if (null != msgThumb) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(msgThumb, THUMB_SIZE, THUMB_SIZE, true);
                msgThumb.recycle();

                msg.thumbData = WechatUtils.bitmapToBytes(thumbBmp, true);
                thumbBmp.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WechatUtils.buildTransaction(MessageType.MUSIC);
            req.message = msg;
            req.scene = null == sceneType ? SendMessageToWX.Req.WXSceneSession : sceneType.value();
            SHARE_TYPE = req.getType();

            this.api.sendReq(req);
            Logger.info(TAG, "shareMusic() checkArgs -> " + req.checkArgs());
        } else {
            Logger.error(TAG, "shareMusic -> callback is null!");
        }
    }

    public void shareText(Context context, UnlockConstant.WXShareSceneType sceneType, String textContent, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "shareText() -> scene_type = " + sceneType + " text_content = " + textContent);

        if (null != callback) {
            textCallback = callback;

            if (null == api) {
                Logger.error(TAG, "shareText -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }

            if (TextUtils.isEmpty(textContent)) {
                Logger.error(TAG, "shareText -> text_content is Empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            // The same text is also set as the message description below.
            WXTextObject textObj = new WXTextObject(textContent);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = textContent;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WechatUtils.buildTransaction(MessageType.TEXT);
            req.message = msg;
            req.scene = null == sceneType ? SendMessageToWX.Req.WXSceneSession : sceneType.value();
            SHARE_TYPE = req.getType();

            this.api.sendReq(req);
            Logger.info(TAG, "shareText() checkArgs -> " + req.checkArgs());
        } else {
            Logger.error(TAG, "shareText -> callback is null!");
        }
    }

    public void shareVideo(Context context, UnlockConstant.WXShareSceneType sceneType, String videoUrl, String msgTitle, String msgDescription, Bitmap msgThumb, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "shareVideo() -> scene_type = " + sceneType + " video_url = " + videoUrl + " video_title = " + msgTitle + " video_description = " + msgDescription);


        if (null != callback) {
            videoCallback = callback;

            if (null == api) {
                Logger.error(TAG, "shareVideo -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }
            if (TextUtils.isEmpty(videoUrl)) {
                Logger.error(TAG, "shareVideo -> video_url is empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            WXVideoObject videoObj = new WXVideoObject();
            videoObj.videoUrl = videoUrl;
            // The same URL is used as the low-band URL.
            videoObj.videoLowBandUrl = videoUrl;

            WXMediaMessage msg = new WXMediaMessage(videoObj);
            msg.title = msgTitle;
            msg.description = TextUtils.isEmpty(msgDescription) ? msgTitle : msgDescription;

            if (null != msgThumb) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(msgThumb, THUMB_SIZE, THUMB_SIZE, true);
                msgThumb.recycle();

                msg.thumbData = WechatUtils.bitmapToBytes(thumbBmp, true);
                thumbBmp.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WechatUtils.buildTransaction(MessageType.VIDEO);
            req.message = msg;
            req.scene = null == sceneType ? SendMessageToWX.Req.WXSceneSession : sceneType.value();
            SHARE_TYPE = req.getType();

            this.api.sendReq(req);
            Logger.info(TAG, "shareVideo() checkArgs -> " + req.checkArgs());
        } else {
            Logger.error(TAG, "shareVideo -> callback is null!");
        }
    }

    public void shareWebpage(Context context, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String webpageExtinfo, String msgTitle, String msgDescription, Bitmap msgThumb, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "shareWebpage() -> scene_type = " + sceneType + " webpage_url = " + webpageUrl + " webpage_extinfo = " + webpageExtinfo + " webpage_title = " + msgTitle + " webpage_description = " + msgDescription);

        if (null != callback) {
            webpageCallback = callback;

            if (null == api) {
                Logger.error(TAG, "shareWebpage -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }

            if (TextUtils.isEmpty(webpageUrl)) {
                Logger.error(TAG, "shareWebpage -> webpage_url is empty!");
                callback.onError(ErrorCodes.PARAM_ERROR);
                return;
            }

            WXWebpageObject webpageObj = new WXWebpageObject();
            webpageObj.webpageUrl = webpageUrl;
            // extInfo is passed through even when null or empty; only the URL is checked.
            webpageObj.extInfo = webpageExtinfo;

            WXMediaMessage msg = new WXMediaMessage(webpageObj);
            msg.title = msgTitle;
            msg.description = TextUtils.isEmpty(msgDescription) ? msgTitle : msgDescription;

            if (null != msgThumb) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(msgThumb, THUMB_SIZE, THUMB_SIZE, true);
                msgThumb.recycle();

                msg.thumbData = WechatUtils.bitmapToBytes(thumbBmp, true);
                thumbBmp.recycle();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WechatUtils.buildTransaction(MessageType.WEBPAGE);
            req.message = msg;
            req.scene = null == sceneType ? SendMessageToWX.Req.WXSceneSession : sceneType.value();
            SHARE_TYPE = req.getType();

            this.api.sendReq(req);
            Logger.info(TAG, "shareWebpage() checkArgs -> " + req.checkArgs());
        } else {
            Logger.error(TAG, "shareWebpage -> callback is null!");
        }
    }

    public void startLogin(Context context, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null) {
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            }
            return;
        }

        Logger.info(TAG, "startLogin() ");

        if (null != callback) {
            loginCallback = callback;

            if (null == api) {
                Logger.error(TAG, "startLogin -> IWXAPI is null!");
                callback.onError(ErrorCodes.WECHAT_API_NULL);
                return;
            }

            // Asks for the snsapi_userinfo scope with a fixed state string. An empty transaction
            // is acceptable because getCallback picks loginCallback by type alone.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "unlock_sdk_wechat_login";
            req.transaction = "";
            // Sets LOGIN_TYPE to the SendAuth request type, so the matching response reaches
            // loginCallback and is cast to SendAuth.Resp in onResp.
            LOGIN_TYPE = req.getType();

            this.api.sendReq(req);
            Logger.info(TAG, "startLogin() checkArgs -> " + req.checkArgs());

        } else {
            Logger.error(TAG, "startLogin -> callback is null!");
        }
    }
}
