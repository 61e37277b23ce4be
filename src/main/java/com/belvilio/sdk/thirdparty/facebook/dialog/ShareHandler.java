/*
 * Shares a link through the Facebook share dialog in the activity held by FacebookUtilAct and
 * reports the post id or the failure to the share callback fetched from FacebookHub. start
 * registers the dialog callback on the shared callback manager, then checks whether link content
 * can be shown and builds it from the stored fields. Success, cancel, error and an unavailable
 * dialog all end in cleanup, which unregisters the hub callback and finishes the activity.
 */
package com.belvilio.sdk.thirdparty.facebook.dialog;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookUtilAct;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookPostResult;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;

public class ShareHandler {

    private static final String tag = FacebookApi.TAG + "-FbShareLink";

    private FacebookUtilAct facebookUtil;
    private ShareDialog shareDialog;
    private String contentUrl;
    private String contentTitle;
    private String imageUrl;
    private String contentDescription;

    /**
     * Fetched once when the handler is built; when it is null, outcomes are only logged.
     */
    private Unlock.SdkCallback<FacebookPostResult> sdkCallback;

    public ShareHandler(FacebookUtilAct facebookUtil, String contentUrl, String contentTitle, String imageUrl, String contentDescription) {
        this.facebookUtil = facebookUtil;
        this.contentUrl = contentUrl;
        this.contentTitle = contentTitle;
        this.imageUrl = imageUrl;
        this.contentDescription = contentDescription;
        shareDialog = new ShareDialog(this.facebookUtil.unlockGameActivity);
        sdkCallback = FacebookHub.getInstance().getShareCallback();
    }

    private void showShareLink() {
        // When link content cannot be shown, the error is reported at once with code -6002 and the
        // activity finishes.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            Logger.debug(tag, "ShareDialog can show the ShareLinkContent");
            // The content URL is always parsed, while the title, description and image are set
            // only when they are neither null nor empty, so blank values keep the builder's
            // defaults.
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(contentUrl));

            if (!TextUtils.isEmpty(contentTitle)) {
                builder.setContentTitle(contentTitle);
            }
            if (!TextUtils.isEmpty(contentDescription)) {
                builder.setContentDescription(contentDescription);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                builder.setImageUrl(Uri.parse(imageUrl));
            }
            ShareLinkContent shareLinkContent = builder.build();
            shareDialog.show(shareLinkContent);
        } else {
            Logger.error(tag, "ShareDialog can not show the ShareLinkContent");

            if (sdkCallback != null) {
                sdkCallback.onError(new ErrorCodes.SdkError(-6002, "ShareDialog can not show the ShareLinkContent"));
            }
            cleanup();
        }
    }

    private void registerCallback() {
        shareDialog.registerCallback(facebookUtil.getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            public void onSuccess(Sharer.Result result) {
                Logger.debug(tag, "FacebookCallback onSuccess() called result = " + result.toString() + " PostId = " + result.getPostId());

                if (sdkCallback != null) {
                    // The post id from the share result is wrapped in FacebookPostResult and
                    // passed to the callback.
                    sdkCallback.onSuccess(new FacebookPostResult(result.getPostId()));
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
                    sdkCallback.onError(new ErrorCodes.SdkError(-6002, error.getLocalizedMessage()));
                }
                cleanup();
            }
        });
    }

    /**
     * Called on every outcome, so the hub's share callback is cleared and the activity closes in
     * each case.
     */
    private void cleanup() {
        FacebookHub.getInstance().unregisterShareCallback();
        this.facebookUtil.unlockGameActivity.finish();
    }

    /**
     * The callback is registered before the dialog can open, so its result has a handler waiting
     * for it.
     */
    public void start() {
        registerCallback();
        showShareLink();
    }
}
