/*
 * Runs one Facebook app invite in the activity held by FacebookUtilAct and reports the outcome to
 * the callback fetched from FacebookHub. start registers the dialog callback on the shared
 * callback manager before showing the dialog, so results delivered through that manager reach this
 * handler. Success, cancel, error and an unavailable dialog all end in cleanup, which unregisters
 * the hub callback and finishes the activity.
 */
package com.belvilio.sdk.thirdparty.facebook.dialog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookUtilAct;
import com.belvilio.sdk.thirdparty.facebook.result.AppInviteResult;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;

public class AppInviteHandler {

    private static final String tag = FacebookApi.TAG + "-FbAppInvite";

    private AppInviteDialog inviteDialog;
    private FacebookUtilAct facebookUtil;
    private String appLinkUrl;
    private String previewImageUrl;
    private String promotionTitle;
    private String promotionDetails;

    /**
     * Read once in the constructor, so a callback registered with the hub later is not seen; when
     * it is null, outcomes are only logged.
     */
    Unlock.SdkCallback<AppInviteResult> sdkCallback;

    public AppInviteHandler(FacebookUtilAct facebookUtil, String appLinkUrl, String previewImageUrl, String promotionTitle, String promotionDetails) {
        this.facebookUtil = facebookUtil;
        this.inviteDialog = new AppInviteDialog(facebookUtil.unlockGameActivity);
        this.appLinkUrl = appLinkUrl;
        this.previewImageUrl = previewImageUrl;
        this.promotionTitle = promotionTitle;
        this.promotionDetails = promotionDetails;
        this.sdkCallback = FacebookHub.getInstance().getAppInviteCallback();
    }

    private void registerCallback() {
        inviteDialog.registerCallback(facebookUtil.getCallbackManager(), new FacebookCallback<AppInviteDialog.Result>() {
            public void onSuccess(AppInviteDialog.Result result) {
                Logger.debug(tag, "FacebookCallback onSuccess() called");
                if (sdkCallback != null) {
                    sdkCallback.onSuccess(new AppInviteResult(result.getData()));
                }
                cleanup();
            }

            public void onCancel() {
                Logger.warn(tag, "FacebookCallback onCancel() called");
                if (sdkCallback != null) {
                    sdkCallback.onCancel();
                }
                cleanup();
            }

            public void onError(FacebookException error) {
                Logger.error(tag, "FacebookCallback onError() called");
                if (sdkCallback != null) {
                    // Dialog errors and an unavailable dialog both use code -6002; here the
                    // message is the exception's localized text.
                    sdkCallback.onError(new ErrorCodes.SdkError(-6002, error.getLocalizedMessage()));
                }
                cleanup();
            }
        });
    }

    private void showDialog() {
        // When the dialog cannot be shown, the error is reported at once and the activity finishes
        // without any dialog appearing.
        if (AppInviteDialog.canShow()) {
            inviteDialog.show(buildContent());
        } else {
            Logger.debug(tag, "AppInviteDialog can not show the AppInviteContent");
            if (sdkCallback != null) {
                sdkCallback.onError(new ErrorCodes.SdkError(-6002, "AppInviteDialog can not show the AppInviteContent"));
            }
            cleanup();
        }
    }

    private AppInviteContent buildContent() {
        return new AppInviteContent.Builder()
                .setApplinkUrl(appLinkUrl)
                .setPreviewImageUrl(previewImageUrl)
                .setPromotionDetails(promotionTitle, promotionDetails)
                .build();
    }

    private void cleanup() {
        FacebookHub.getInstance().unregisterAppInviteCallback();
        Logger.info(tag, "finish - FbICallbackRegister");
        this.facebookUtil.unlockGameActivity.finish();
    }

    /**
     * The callback must be registered before the dialog is shown, or a result could arrive with no
     * handler in place.
     */
    public void start() {
        registerCallback();
        showDialog();
    }
}
