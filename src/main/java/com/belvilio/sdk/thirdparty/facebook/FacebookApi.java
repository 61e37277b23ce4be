/*
 * Wraps the Facebook SDK behind one process-wide object for login, link/photo/media/video sharing,
 * app invites, page likes and app-event logging. Operations take one of two paths. Login, the
 * context-based shares, invites and likes store the caller's callback in FacebookHub and then
 * launch UnlockActivity with an op code and a data bundle. The activity-based shares build a
 * ShareDialog or MessageDialog on the given activity and register it with a shared
 * CallbackManager, whose result only arrives when the host forwards onActivityResult here. Most
 * public methods first pass an isClassRun gate and report THIRD_PARTY_SDK_MISSING or return
 * silently when it fails. State shared across calls is callbackManager, shareBitmap and
 * firstCheck.
 */
package com.belvilio.sdk.thirdparty.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareMessengerMediaTemplateContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.belvilio.UnlockConstant;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.UnlockActivity;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.InstallMarker;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.thirdparty.facebook.result.AppInviteResult;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookLikeResult;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookPostResult;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;

import java.io.File;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class FacebookApi extends ClassRunChecker {
    public final static String TAG = FacebookApi.class.getSimpleName();

    /**
     * Keys for the data bundle and the intent extras built below. Whatever reads the launch intent
     * must look values up by exactly these strings, so match the invite-link key's value character
     * for character as written.
     */
    protected interface BundleKeys {
        String EXTRA_OP = "op";
        String EXTRA_DATA = "data";
        String EXTRA_LOGIN_PERMISSIONS = "login_permissions";
        String EXTRA_WITH_PUBLISH = "with_publish";
        String EXTRA_LINK_CONTENT_URL = "link_content_url";
        String EXTRA_LINK_CONTENT_TITLE = "link_content_title";
        String EXTRA_LINK_IMAGE_URL = "link_image_url";
        String EXTRA_LINK_CONTENT_DESCRIPTION = "link_content_description";
        String EXTRA_PHOTO_CONTENT_URL = "photo_content_url";
        String EXTRA_INVITE_LINK_URL = "inivte_link_url";
        String EXTRA_INVITE_IMG_URL = "invite_img_url";
        String EXTRA_INVITE_PROMOTION_TEXT = "invite_promotion_text";
        String EXTRA_INVITE_PROMOTION_CODE = "invite_promotion_code";
        String EXTRA_LIKE_PAGE_URL = "like_page_url";
    }

    /**
     * Custom app-event names; EVENT_PAY_IN_SDK is logged by eventsLogger_PAY_IN_SDK alongside the
     * standard purchase event.
     */
    public interface EventNames{
        String EVENT_PAY_IN_SDK = "pay_in_sdk";

    }

    /**
     * Set by startPhotoShare just before the photo-share launch, because only the image URL goes
     * into the bundle. Nothing in this class resets it, so the last bitmap stays referenced until
     * the next photo share replaces it.
     */
    public Bitmap shareBitmap = null;
    /**
     * Package names checked with InstallMarker before a share. -5111 pairs with the Messenger
     * check and -5110 with the Facebook app check.
     */
    private static final String MESSENGER_PACKAGE = "com.facebook.orca";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static FacebookApi instance = null;
    /**
     * One manager for every dialog registered by the activity-based shares. onActivityResult feeds
     * this same instance, which is how a dialog's FacebookCallback finally fires.
     */
    private CallbackManager callbackManager;
    private FacebookApi() {

    }

    /**
     * Created on first use and then reused, so registerCallback and onActivityResult always meet
     * the same manager.
     */
    private CallbackManager getCallbackManager() {
        if (null == callbackManager) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Lazily creates the single process-wide instance. callbackManager, firstCheck and shareBitmap
     * therefore live for the whole process and are shared by every caller.
     */
    public static FacebookApi getInstance() {
        // The outer test skips locking once the instance exists. The inner test stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (FacebookApi.class) {
                if (instance == null) {
                    instance = new FacebookApi();
                }
            }
        }
        return instance;
    }

    // op selects what FacebookUtilAct does: 0 login, 1 link share, 2 photo share, 3 app invite, 4 like page
    private Intent createLaunchIntent(Context context, int op, Bundle data) {
        Intent intent = new Intent(context, UnlockActivity.class);
        // The target class is always UnlockActivity. FacebookUtilAct appears only through its
        // simple name in the action string, so renaming that class changes the action value the
        // receiver sees.
        intent.setAction(FacebookUtilAct.class.getSimpleName());
        intent.putExtra(BundleKeys.EXTRA_OP, op);
        intent.putExtra(BundleKeys.EXTRA_DATA, data);
        // Required by Android when startActivity is called with a non-Activity context, which the
        // context-based entry points accept.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Launches op 0 with EXTRA_WITH_PUBLISH false. It differs from startPublishLogin only in that
     * flag.
     */
    private void startLoginWithPermissions(Context context, String[] permissions) {
        Bundle data = new Bundle();
        data.putStringArray(BundleKeys.EXTRA_LOGIN_PERMISSIONS, permissions);
        data.putBoolean(BundleKeys.EXTRA_WITH_PUBLISH, false);
        context.startActivity(createLaunchIntent(context, 0, data));
    }

    /**
     * Same op 0 launch as startLoginWithPermissions, but with EXTRA_WITH_PUBLISH set to true.
     */
    private void startPublishLogin(Context context, String[] permissions) {
        Bundle data = new Bundle();
        data.putStringArray(BundleKeys.EXTRA_LOGIN_PERMISSIONS, permissions);
        data.putBoolean(BundleKeys.EXTRA_WITH_PUBLISH, true);
        context.startActivity(createLaunchIntent(context, 0, data));
    }

    /**
     * Launches op 1. Null strings are stored as null entries, not skipped, so the reader sees
     * every key.
     */
    private void startLinkShare(Context context, String contentTitle, String contentURL, String contentDescription, String contentImageURL) {
        Bundle data = new Bundle();
        data.putString(BundleKeys.EXTRA_LINK_CONTENT_URL, contentURL);
        data.putString(BundleKeys.EXTRA_LINK_CONTENT_TITLE, contentTitle);
        data.putString(BundleKeys.EXTRA_LINK_IMAGE_URL, contentImageURL);
        data.putString(BundleKeys.EXTRA_LINK_CONTENT_DESCRIPTION, contentDescription);

        context.startActivity(createLaunchIntent(context, 1, data));
    }

    /**
     * The bitmap goes through shareBitmap. Only the URL travels in the bundle.
     */
    private void startPhotoShare(Context context, Bitmap image, String imgURL) {
        shareBitmap = image;
        Bundle data = new Bundle();
        data.putString(BundleKeys.EXTRA_PHOTO_CONTENT_URL, imgURL);
        context.startActivity(createLaunchIntent(context, 2, data));
    }

    /**
     * Launches op 3 with all four invite strings, whether or not they are null.
     */
    private void startAppInvite(Context context, String inviteLinkURL, String previewImageUrl, String promotionText, String promotionCode) {
        Bundle data = new Bundle();
        data.putString(BundleKeys.EXTRA_INVITE_LINK_URL, inviteLinkURL);
        data.putString(BundleKeys.EXTRA_INVITE_IMG_URL, previewImageUrl);
        data.putString(BundleKeys.EXTRA_INVITE_PROMOTION_TEXT, promotionText);
        data.putString(BundleKeys.EXTRA_INVITE_PROMOTION_CODE, promotionCode);

        context.startActivity(createLaunchIntent(context, 3, data));
    }

    /**
     * Launches op 4 with the page URL as the only entry.
     */
    private void startLikePage(Context context, String likePageUrl) {
        Bundle data = new Bundle();
        data.putString(BundleKeys.EXTRA_LIKE_PAGE_URL, likePageUrl);

        context.startActivity(createLaunchIntent(context, 4, data));
    }

    /**
     * Resolves a token in up to three steps. A non-null current token succeeds at once, without
     * checking expiry (isLogin, by contrast, also checks expiry and profile). Without a token,
     * quick mode fails with NO_ACCESS_TOKEN. Otherwise the interactive login screen is launched.
     */
    private void loginWithAccessToken(Context context, Unlock.SdkCallback<AccessToken> callback, boolean isQuick) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            Logger.debug(TAG, "Facebook AccessToken:Login()");
            callback.onSuccess(token);
            return;
        } else {
            Logger.warn(TAG, "Facebook AccessToken:Login() Null", true);
            if (isQuick) {
                callback.onError(ErrorCodes.NO_ACCESS_TOKEN);
                return;
            }
        }
        // The callback must be stored before the launch, so it is already in FacebookHub when the
        // login screen reports back. An empty permission array is passed.
        FacebookHub.getInstance().setLoginCallback(callback);
        startLoginWithPermissions(context, new String[]{});
    }

    /**
     * Logs the SDK's standard purchase event with payment as the value to sum. Unlike
     * logCustomEvent it has no null guard, so its caller must already have checked context.
     */
    private void logPurchaseEvent(Context context, double payment, Bundle extras){
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, payment,extras);
        Logger.info(TAG, "autoLoggerEventPurchased event_name = " + AppEventsConstants.EVENT_NAME_PURCHASED + " value_to_sum = " + payment);
    }

    /**
     * Returns silently, with nothing logged, when context is null or eventName is null or empty.
     */
    private void logCustomEvent(Context context, String eventName, double payment, Bundle extras){
        if (null == context || TextUtils.isEmpty(eventName)) {
            return;
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName, payment, extras);
        Logger.info(TAG, "eventsLogger event_name = " + eventName + " value_to_sum = " + payment);
    }

    private void initAppEvents(Application application) {
        Logger.debug(TAG, "init - Application() ");
        AppEventsLogger.activateApp(application);
    }

    /**
     * Process-wide and reset only with a new process, so logOutIfNeeded acts at most once per
     * process.
     */
    private boolean firstCheck = true;

    // Runs once: logs out of Facebook unless the cached login flag is 2
    private void logOutIfNeeded(Context context) {
        if (firstCheck) {
            // For example, a cached flag of 0 or 1 triggers logOut, while 2 keeps the current
            // Facebook session. firstCheck is cleared in either case, so the test is never
            // repeated.
            if (2 != LoginCache.getLoginFlag(context))
            {
                logOut();
            }
            firstCheck = false;
        }
    }

    @Override
    public boolean isClassRun(StackTraceElement caller, String... targetClzNames) {
        // Ignores the targetClzNames passed in and always hands the base check this fixed list of
        // Facebook SDK, bolts and zxing class names.
        return super.isClassRun(caller,
                "com.facebook.all.All",
                "com.facebook.applinks.AppLinks",
                "com.facebook.FacebookActivity",
                "com.facebook.FacebookSdk",
                "com.facebook.login.Login",
                "com.facebook.marketing.ViewIndexer",
                "com.facebook.messenger.Messenger",
                "com.facebook.places.PlaceManager",
                "com.facebook.share.ShareApi",
                "com.facebook.notifications.NotificationsManager",
                "bolts.BuildConfig",
                "bolts.AppLink",
                "bolts.Task",
                "com.google.zxing.client.android.camera.CameraConfigurationUtils",
                "com.google.zxing.integration.android.IntentIntegrator",
                "com.google.zxing.FormatException"
        );
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The gate gets the stack element at index 2 of the current thread's trace. The same
        // pattern opens the other public methods below.
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "init - context() ");
            // The cast throws when context is not an Application. The catch then initializes the
            // SDK and activates app events on the application context instead.
            try {
                initAppEvents((Application) context);
            } catch (Exception e) {
                FacebookSdk.sdkInitialize(context);
                AppEventsLogger.activateApp(context.getApplicationContext());
            }
        }
    }


    public void logOut() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "logOut() called, TID = " + Thread.currentThread().getId());
            // Clears the Facebook login state held by LoginManager. It does not touch LoginCache's
            // flag.
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Lets loginWithAccessToken fall through to the login screen when no token exists. quickLogin
     * is the variant that only ever reports an existing token.
     */
    public void startLogin(Context context, final Unlock.SdkCallback<AccessToken> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        loginWithAccessToken(context, callback, false);
    }

    /**
     * Never opens any UI. It succeeds with the current token or fails with NO_ACCESS_TOKEN.
     */
    public void quickLogin(Context context, final Unlock.SdkCallback<AccessToken> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        loginWithAccessToken(context, callback, true);
    }

    public void shareLink(Context context, String contentTitle, String contentURL, String contentDescription, String contentImageURL, final Unlock.SdkCallback<FacebookPostResult> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        Logger.debug(TAG, "shareLink() ");
        Logger.debug(TAG, "linkContentUrl = " + contentURL);

        // The possible one-time logout runs before the callback is stored and the share screen is
        // launched. This path does no install check, unlike sharePhoto's context variant.
        logOutIfNeeded(context);
        FacebookHub.getInstance().setShareCallback(callback);
        startLinkShare(context, contentTitle, contentURL, contentDescription, contentImageURL);
    }

    /**
     * Shares a link directly from the caller's activity. MESSENGER_FRIENDS selects MessageDialog.
     * Any other value, or a null sceneType (type 0), selects ShareDialog. Every early exit reports
     * one error code and returns before a dialog is shown.
     */
    public void shareLink(final Activity activity, UnlockConstant.FBShareSceneType sceneType, String contentUrl, String quote, String hashTag, final Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        int type = 0;
        if (sceneType != null) {
            type = sceneType.value();
        }

        Logger.debug(TAG, "shareLink() sceneType:" + type
                + " contentUrl:" + contentUrl
                + " quote:" + quote
                + " hashTag:" + hashTag);

        logOutIfNeeded(activity);

        Object shareDialog = null;
        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {

            // Messenger must be installed before canShow is asked. A missing app gives a toast
            // plus code -5111 with the same localized text.
            if (!InstallMarker.isInstalled(activity, MESSENGER_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_messenger_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5111, err));
                return;
            }

            if (!MessageDialog.canShow(ShareLinkContent.class)) {
                Logger.error(TAG, "MessageDialog can not show the ShareLinkContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.MESSAGE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new MessageDialog(activity);
        } else {
            // This branch does not check that the Facebook app is installed; it relies on
            // ShareDialog.canShow alone.
            if (!ShareDialog.canShow(ShareLinkContent.class)) {
                Logger.error(TAG, "ShareDialog can not show the ShareLinkContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.SHARE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new ShareDialog(activity);
        }

        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
        // An empty URL is allowed for ShareDialog, which is then shown without a content URL. Only
        // the Messenger branch rejects it, with SHARE_CONTENT_URL_EMPTY.
        if (!TextUtils.isEmpty(contentUrl)) {
            contentBuilder.setContentUrl(Uri.parse(contentUrl));
        } else {
            if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {
                Logger.error(TAG, "MessageDialog can not contentUrl is null");
                if (null != callback) {
                    callback.onError(ErrorCodes.SHARE_CONTENT_URL_EMPTY);
                }
                return;
            }
        }

        if (!TextUtils.isEmpty(quote)) {
            contentBuilder.setQuote(quote);
        }

        if (!TextUtils.isEmpty(hashTag)) {
            contentBuilder.setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build());
        }

        ((FacebookDialogBase) shareDialog).registerCallback(getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleSuccess(result);
            }

            // A null result is reported as SHARE_RESULT_EMPTY, not as success. The share report to
            // LogReportControl is sent in both cases, even with no callback.
            private void handleSuccess(Sharer.Result result) {
                if (null != callback) {
                    if (null != result) {
                        callback.onSuccess(result.getPostId());
                    } else {
                        callback.onError(ErrorCodes.SHARE_RESULT_EMPTY);
                    }
                }
                LogReportControl.reportFacebook(activity, "sharelink", 1);
            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                if (null != callback) {
                    callback.onError(new SdkError(-5108, e.getLocalizedMessage()));
                }
            }
        });

        // MessageDialog uses the base show. ShareDialog is shown in AUTOMATIC mode, which lets the
        // SDK pick how to present the share.
        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {
            ((FacebookDialogBase) shareDialog).show(contentBuilder.build());
        } else {
            ((ShareDialog) shareDialog).show(contentBuilder.build(), ShareDialog.Mode.AUTOMATIC);
        }
    }

    public void sharePhoto(Context context, Bitmap image, String imageURL, final Unlock.SdkCallback<FacebookPostResult> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        Logger.debug(TAG, "sharePhoto() ");
        // If the Facebook app is not installed, the method returns after the toast, with code
        // -5110 to the callback as the scene shares give; the callback is not stored in FacebookHub.
        if (!InstallMarker.isInstalled(context, "com.facebook.katana")) {
            ToastUtil.showResString(context, "unlock_facebook_uninstall");
            if (null != callback) {
                callback.onError(new SdkError(-5110, ResourceUtil.getString(context, "unlock_facebook_uninstall")));
            }
            return;
        }
        // Stored before the launch of op 2, so the callback is in place when that screen reports.
        // The bitmap itself travels through shareBitmap.
        FacebookHub.getInstance().setShareCallback(callback);
        startPhotoShare(context, image, imageURL);
    }

    /**
     * Both branches require their app to be installed (-5111 for Messenger, -5110 for Facebook)
     * before canShow is checked for SharePhotoContent.
     */
    public void sharePhoto(final Activity activity, UnlockConstant.FBShareSceneType sceneType, List<Bitmap> imageList, String hashTag, final Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        int type = 0;
        if (sceneType != null) {
            type = sceneType.value();
        }
        int imageListSize = imageList != null ? imageList.size() : 0;
        Logger.debug(TAG, "sharePhoto() sceneType:" + type + " imageListSize:" + imageListSize + " hashTag:" + hashTag);

        logOutIfNeeded(activity);

        Object shareDialog = null;
        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {

            if (!InstallMarker.isInstalled(activity, MESSENGER_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_messenger_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5111, err));
                return;
            }

            if (!MessageDialog.canShow(SharePhotoContent.class)) {
                Logger.error(TAG, "MessageDialog can not show the SharePhotoContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.MESSAGE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new MessageDialog(activity);
        } else {

            if (!InstallMarker.isInstalled(activity, FACEBOOK_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_facebook_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5110, err));
                return;
            }

            if (!ShareDialog.canShow(SharePhotoContent.class)) {
                Logger.error(TAG, "ShareDialog can not show the SharePhotoContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.SHARE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new ShareDialog(activity);
        }

        List<SharePhoto> photos = new ArrayList<SharePhoto>();
        // Each list entry, including a null one, becomes a SharePhoto. An empty or null list
        // leaves photos empty, and the builder still receives that empty list.
        if (imageListSize > 0) {
            for (Bitmap image : imageList) {
                photos.add(new SharePhoto.Builder().setBitmap(image).build());
            }
        }

        SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
        if (photos != null) {
            contentBuilder.setPhotos(photos);
        }
        if (!TextUtils.isEmpty(hashTag)) {
            contentBuilder.setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build());
        }

        ((FacebookDialogBase) shareDialog).registerCallback(getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleSuccess(result);
            }

            private void handleSuccess(Sharer.Result result) {
                if (null != callback) {
                    if (null != result) {
                        callback.onSuccess(result.getPostId());
                    } else {
                        callback.onError(ErrorCodes.SHARE_RESULT_EMPTY);
                    }
                }
                // The report tag is sharephoto. Otherwise the callback handling matches the link
                // share.
                LogReportControl.reportFacebook(activity, "sharephoto", 1);
            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                if (null != callback) {
                    callback.onError(new SdkError(-5108, e.getLocalizedMessage()));
                }
            }
        });

        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {
            ((FacebookDialogBase) shareDialog).show(contentBuilder.build());
        } else {
            ((ShareDialog) shareDialog).show(contentBuilder.build(), ShareDialog.Mode.AUTOMATIC);
        }
    }

    /**
     * Combines images and videos into one ShareMediaContent for Facebook. For Messenger it builds
     * a separate ShareMessengerMediaTemplateContent and shows only that one.
     */
    public void shareMedia(final Activity activity, UnlockConstant.FBShareSceneType sceneType, List<Bitmap> imageList, List<File> videoFileList, String hashTag, final Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        int type = 0;
        if (sceneType != null) {
            type = sceneType.value();
        }

        int imageListSize = imageList != null ? imageList.size() : 0;
        int videoListSize = videoFileList != null ? videoFileList.size() : 0;
        Logger.debug(TAG, "shareMedia() sceneType:" + type + " imageListSize:" + imageListSize + " videoFileListSize:" + videoListSize + " hashTag:" + hashTag);
        logOutIfNeeded(activity);

        Object shareDialog = null;
        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {

            if (!InstallMarker.isInstalled(activity, MESSENGER_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_messenger_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5111, err));
                return;
            }

            if (!MessageDialog.canShow(ShareMessengerMediaTemplateContent.class)) {
                Logger.error(TAG, "MessageDialog can not show the ShareMediaContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.MESSAGE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new MessageDialog(activity);
        } else {
            if (!InstallMarker.isInstalled(activity, FACEBOOK_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_facebook_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5110, err));
                return;
            }

            if (!ShareDialog.canShow(ShareMediaContent.class)) {
                Logger.error(TAG, "ShareDialog can not show the ShareMediaContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.SHARE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new ShareDialog(activity);
        }

        List<ShareMedia> mediaList = new ArrayList<ShareMedia>();
        // Null bitmaps are skipped. Video files that are null or do not exist on disk are also
        // skipped. For example, 2 images plus 3 videos with one missing file yield 4 media
        // entries.
        if (imageListSize > 0) {
            for (Bitmap image : imageList) {
                if (null == image) {
                    continue;
                }
                mediaList.add(new SharePhoto.Builder().setBitmap(image).build());
            }
        }
        if (videoListSize > 0) {
            for (File videoFile : videoFileList) {
                if (null == videoFile || !videoFile.exists()) {
                    continue;
                }
                mediaList.add(new ShareVideo.Builder().setLocalUrl(Uri.fromFile(videoFile)).build());
            }
        }
        ShareMessengerMediaTemplateContent.Builder messengerContentBuilder = new ShareMessengerMediaTemplateContent.Builder();
        // Messenger gets only the first video file, typed as VIDEO. With no videos, the template
        // carries just the page id and any hashtag, and no images.
        if (videoListSize > 0) {
            messengerContentBuilder.setMediaUrl(Uri.fromFile(videoFileList.get(0)));
            messengerContentBuilder.setMediaType(ShareMessengerMediaTemplateContent.MediaType.VIDEO);
        }
        messengerContentBuilder.setPageId(
                "xxxx"
        );

        if (!TextUtils.isEmpty(hashTag)) {
            messengerContentBuilder.setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build());
        }

        ShareMediaContent.Builder contentBuilder = new ShareMediaContent.Builder();
        // Media is set only when at least one entry survived the filtering.
        if (mediaList != null && mediaList.size() > 0) {
            contentBuilder.setMedia(mediaList);
        }
        if (!TextUtils.isEmpty(hashTag)) {
            contentBuilder.setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build());
        }

        ((FacebookDialogBase) shareDialog).registerCallback(getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleSuccess(result);
            }

            // Unlike the link and photo shares, success here sends nothing to LogReportControl.
            private void handleSuccess(Sharer.Result result) {
                if (null != callback) {
                    if (null != result) {
                        callback.onSuccess(result.getPostId());
                    } else {
                        callback.onError(ErrorCodes.SHARE_RESULT_EMPTY);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                if (null != callback) {
                    callback.onError(new SdkError(-5108, e.getLocalizedMessage()));
                }
            }
        });


        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {
            ((FacebookDialogBase) shareDialog).show(messengerContentBuilder.build());
        } else {
            ((ShareDialog) shareDialog).show(contentBuilder.build(), ShareDialog.Mode.AUTOMATIC);
        }
    }

    /**
     * One video share for either scene. Both dialogs are tested with canShow(ShareVideoContent)
     * and receive the same built content.
     */
    public void shareVideo(final Activity activity, UnlockConstant.FBShareSceneType sceneType, String contentTitle, String contentDescription, Bitmap previewPhoto, File videoFile, String hashTag, final Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        int type = 0;
        if (sceneType != null) {
            type = sceneType.value();
        }

        Logger.debug(TAG, "shareVideo() sceneType:" + type
                + " contentTitle:" + contentTitle
                + " contentDescription:" + contentDescription
                + " previewPhoto:" + previewPhoto
                + " hashTag:" + hashTag
        );

        logOutIfNeeded(activity);

        Object shareDialog = null;
        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {

            if (!InstallMarker.isInstalled(activity, MESSENGER_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_messenger_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5111, err));
                return;
            }

            if (!MessageDialog.canShow(ShareVideoContent.class)) {
                Logger.error(TAG, "MessageDialog can not show the ShareVideoContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.MESSAGE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new MessageDialog(activity);
        } else {
            if (!InstallMarker.isInstalled(activity, FACEBOOK_PACKAGE)) {
                String err = activity.getString(ResourceUtil.getStringId(activity, "unlock_facebook_uninstall"));
                ToastUtil.show(activity, err);
                callback.onError(new SdkError(-5110, err));
                return;
            }

            if (!ShareDialog.canShow(ShareVideoContent.class)) {
                Logger.error(TAG, "ShareDialog can not show the ShareVideoContent");
                if (null != callback) {
                    callback.onError(ErrorCodes.SHARE_DIALOG_UNAVAILABLE);
                }
                return;
            }

            shareDialog = new ShareDialog(activity);
        }

        ShareVideoContent.Builder contentBuilder = new ShareVideoContent.Builder();
        // Every field is optional. Empty text, a null preview or a missing video file is left
        // unset, not rejected, so the dialog may receive content with no video.
        if (!TextUtils.isEmpty(contentTitle)) {
            contentBuilder.setContentTitle(contentTitle);
        }
        if (!TextUtils.isEmpty(contentDescription)) {
            contentBuilder.setContentDescription(contentDescription);
        }
        if (previewPhoto != null) {
            contentBuilder.setPreviewPhoto(new SharePhoto.Builder().setBitmap(previewPhoto).build());
        }
        if (videoFile != null && videoFile.exists()) {
            contentBuilder.setVideo(new ShareVideo.Builder().setLocalUrl(Uri.fromFile(videoFile)).build());
        }
        if (!TextUtils.isEmpty(hashTag)) {
            contentBuilder.setShareHashtag(new ShareHashtag.Builder().setHashtag(hashTag).build());
        }

        ((FacebookDialogBase) shareDialog).registerCallback(getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleSuccess(result);
            }

            // No LogReportControl report on success, matching shareMedia.
            private void handleSuccess(Sharer.Result result) {
                if (null != callback) {
                    if (null != result) {
                        callback.onSuccess(result.getPostId());
                    } else {
                        callback.onError(ErrorCodes.SHARE_RESULT_EMPTY);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                if (null != callback) {
                    callback.onError(new SdkError(-5108, e.getLocalizedMessage()));
                }
            }
        });

        if (type == UnlockConstant.FBShareSceneType.MESSENGER_FRIENDS.value()) {
            ((FacebookDialogBase) shareDialog).show(contentBuilder.build());
        } else {
            ((ShareDialog) shareDialog).show(contentBuilder.build(), ShareDialog.Mode.AUTOMATIC);
        }
    }

    /**
     * Returns true only when a current token and a current profile both exist and the token has
     * not expired. If the gate fails, it reports false.
     */
    public boolean isLogin() {
        if(!isClassRun(Thread.currentThread().getStackTrace()[2])){
            return false;
        }

        Logger.debug(TAG, "isLogin() called, TID = " + Thread.currentThread().getId());
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        return (null != accessToken && null != profile) && (!accessToken.isExpired());
    }

    public void appInvite(Context context, String inviteAppLinkUrl, String invitePreviewImageUrl, String promotionText, String promotionCode, final Unlock.SdkCallback<AppInviteResult> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        Logger.debug(TAG, "appInvite() ");
        Logger.debug(TAG, "inviteAppLinkUrl = " + inviteAppLinkUrl+ ", invitePreviewImageUrl = " + invitePreviewImageUrl);
        // Follows the same order as shareLink's context variant: possible one-time logout, then
        // callback storage, then the op 3 launch.
        logOutIfNeeded(context);
        FacebookHub.getInstance().setAppInviteCallback(callback);
        startAppInvite(context, inviteAppLinkUrl, invitePreviewImageUrl, promotionText, promotionCode);
    }

    public void likePage(Context context, String likePageUrl, final Unlock.SdkCallback<FacebookLikeResult> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.THIRD_PARTY_SDK_MISSING);
            }
            return;
        }

        Logger.debug(TAG, "likePage() called, TID = " + Thread.currentThread().getId());
        // Follows the same order: possible one-time logout, then callback storage, then the op 4
        // launch.
        logOutIfNeeded(context);
        FacebookHub.getInstance().setLikeCallback(callback);
        startLikePage(context, likePageUrl);
    }

    /**
     * Passes through the gate, then to logCustomEvent, which drops a null context or an empty name
     * without any signal.
     */
    public void addEventsLogger(Context context, String eventName, double valueToSum, Bundle parameters){
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            logCustomEvent(context, eventName, valueToSum, parameters);
        }
    }

    public void eventsLogger_PAY_IN_SDK(Context context, double payment, Currency currency, Bundle extras) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }

        if(null == context || null == currency){
            return;
        }

        // When extras is non-null, the caller's own bundle gains the currency entry. For example,
        // payment 4.99 with Currency USD adds the currency code USD.
        Bundle bundle = null == extras ? new Bundle() : extras;
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.getCurrencyCode());
        logCustomEvent(context, EventNames.EVENT_PAY_IN_SDK, payment, bundle);
        Logger.info(TAG, "eventsLogger_PAY_IN_SDK event_name = " + EventNames.EVENT_PAY_IN_SDK + " value_to_sum = " + payment);

        // The same bundle and amount are logged a second time as the standard purchase event. One
        // call therefore produces two app events.
        logPurchaseEvent(context,payment,bundle);
    }

    public void onCreate(Activity activity){
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }

        // Starts the SDK's fetch of deferred app link data for this activity. The completion
        // handler leaves the fetched data unused.
        AppLinkData.fetchDeferredAppLinkData(activity, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {

            Logger.debug(TAG, "onActivityResult() requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + (data != null ? data.toString() : "null"));

            // Hosts must forward their activity results here. Otherwise the FacebookCallback
            // registered by an activity-based share never receives success, cancel or error.
            getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStop(Activity activity){
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "onStop()");
            // Pairs with the app-event activation done in init.
            AppEventsLogger.onContextStop();
        }
    }
}
