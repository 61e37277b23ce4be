/*
 * Shares a single bitmap, with an optional content url, through the Facebook share dialog. The
 * constructor binds a ShareDialog to activity.unlockGameActivity and takes the share callback from
 * FacebookHub. share() first registers a FacebookCallback with the activity's CallbackManager, so
 * dialog results reach it, and then shows the dialog. Each success, cancel or error result is
 * passed to the captured callback when it is non-null, and then closeActivity runs, which
 * unregisters the hub's share callback and finishes the host activity.
 */
package com.belvilio.sdk.thirdparty.facebook.dialog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookUtilAct;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookPostResult;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;

/**
 * Shares one bitmap through the Facebook share dialog hosted by the activity's unlockGameActivity.
 * Every outcome (success, cancel, error, can't show) ends by closing that activity.
 */
public class FacebookSharePhoto {
    private static final String TAG = FacebookApi.TAG + "-FbSharePhoto";

    private FacebookUtilAct activity;

    /**
     * 要分享的图片
     */
    private Bitmap bitmap;

    private String url;

    private ShareDialog shareDialog;

    /**
     * Read once in the constructor, so a share callback that FacebookHub gets later is not seen by
     * this instance.
     */
    private Unlock.SdkCallback<FacebookPostResult> callback;

    public FacebookSharePhoto(FacebookUtilAct activity, Bitmap bitmap, String url) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.url = url;
        // The dialog is bound to unlockGameActivity, the same activity that closeActivity
        // finishes.
        shareDialog = new ShareDialog(this.activity.unlockGameActivity);
        callback = FacebookHub.getInstance().getShareCallback();
    }

    private void registerCallback() {
        // Dialog results come back through the activity's CallbackManager, so this has to run
        // before showShareDialog, which share() does.
        shareDialog.registerCallback(activity.getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Logger.info(TAG, "FacebookCallback onSuccess() called");
                if (null != callback) {
                    // The post id from the Sharer result is wrapped in a FacebookPostResult for
                    // the SDK callback.
                    callback.onSuccess(new FacebookPostResult(result.getPostId()));
                }
                closeActivity();
            }

            @Override
            public void onCancel() {
                Logger.warn(TAG, "FacebookCallback onCancel() called");
                if (null != callback) {
                    callback.onCancel();
                }
                closeActivity();
            }

            @Override
            public void onError(FacebookException e) {
                Logger.error(TAG, "FacebookCallback onError() called");
                if (null != callback) {
                    // Uses the same -6002 code as the can't-show branch in showShareDialog, with
                    // the exception's localized message as the text.
                    callback.onError(new ErrorCodes.SdkError(-6002,
                            e.getLocalizedMessage()));
                }
                closeActivity();
            }
        });
    }

    private void showShareDialog() {
        // The photo is built even when bitmap is null, but it is only used once the check below
        // passes.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        // Checked before showing. When there is no bitmap (a missing or unreadable image) or photo
        // content is unsupported, the caller gets an error instead of a dialog.
        if (null != bitmap && ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhotoContent.Builder builder = new SharePhotoContent.Builder()
                    .addPhoto(photo);
            // The shared content url is set only when non-empty, as ShareHandler does.
            if (!TextUtils.isEmpty(url)) {
                builder.setContentUrl(Uri.parse(url));
            }
            SharePhotoContent photoContent = builder.build();
            shareDialog.show(photoContent);
        } else {
            Logger.error(TAG, "ShareDialog can not show the SharePhotoContent");
            if (null != callback) {
                callback.onError(new ErrorCodes.SdkError(-6002,
                        "ShareDialog can not show the SharePhotoContent"));
            }
            closeActivity();
        }
    }

    /**
     * Called at the end of each outcome path: it unregisters the hub's share callback and then
     * finishes the host activity.
     */
    private void closeActivity() {
        FacebookHub.getInstance().unregisterShareCallback();
        activity.unlockGameActivity.finish();
    }

    /**
     * Registering before showing means any result from the dialog already has a callback to reach.
     */
    public void share() {
        registerCallback();
        showShareDialog();
    }
}
