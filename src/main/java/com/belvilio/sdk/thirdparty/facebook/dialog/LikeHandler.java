/*
 * Opens the Facebook like dialog for a page id in the activity held by FacebookUtilAct and passes
 * the result to the like callback fetched from FacebookHub. start registers the callback on the
 * shared callback manager and then shows the dialog; success, cancel and error each end in
 * cleanup, which unregisters the hub callback and finishes the activity.
 */
package com.belvilio.sdk.thirdparty.facebook.dialog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.LikeDialog;
import com.facebook.share.widget.LikeView;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookUtilAct;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookLikeResult;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;

public class LikeHandler {

    private static final String tag = FacebookApi.TAG + "-FbLikePage";

    private FacebookUtilAct facebookUtil;
    private LikeDialog likeDialog;
    private String objectId;

    /**
     * Fetched once when the handler is built; when it is null, outcomes are only logged.
     */
    private Unlock.SdkCallback<FacebookLikeResult> sdkCallback;

    public LikeHandler(FacebookUtilAct facebookUtil, String objectId) {
        this.facebookUtil = facebookUtil;
        this.objectId = objectId;
        likeDialog = new LikeDialog(this.facebookUtil.unlockGameActivity);
        sdkCallback = FacebookHub.getInstance().getLikeCallback();
    }

    private void registerCallback() {
        likeDialog.registerCallback(facebookUtil.getCallbackManager(), new FacebookCallback<LikeDialog.Result>() {
            public void onSuccess(LikeDialog.Result result) {
                Logger.debug(tag, "FacebookCallback onSuccess() called");
                if (sdkCallback != null) {
                    sdkCallback.onSuccess(new FacebookLikeResult(result.getData()));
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

    private void showLikeDialog() {
        LikeContent.Builder builder = new LikeContent.Builder();
        // The id is always treated as a page, and the type is passed as the string form of
        // LikeView.ObjectType.PAGE.
        LikeContent likeContent = builder.setObjectId(objectId).setObjectType(LikeView.ObjectType.PAGE.toString()).build();
        likeDialog.show(likeContent);
    }

    /**
     * Runs once per outcome, so the hub callback is cleared and the activity closes whatever the
     * result.
     */
    private void cleanup() {
        FacebookHub.getInstance().unregisterLikeCallback();
        facebookUtil.unlockGameActivity.finish();
    }

    /**
     * The callback is registered first so that the dialog's result has a handler waiting for it.
     */
    public void start() {
        registerCallback();
        showLikeDialog();
    }
}
