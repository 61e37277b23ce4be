/*
 * Bridges the intent extras to the Facebook dialog handlers and owns the CallbackManager they
 * share, so activity results reach the SDK. onCreate decodes the op code and payload bundle once
 * and picks one handler. Afterwards onActivityResult forwards every result of the host activity to
 * that same manager, so it must be kept for the whole life of the delegate.
 */
package com.belvilio.sdk.thirdparty.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.belvilio.sdk.base.ActivityDelegate;
import com.belvilio.sdk.thirdparty.facebook.dialog.AppInviteHandler;
import com.belvilio.sdk.thirdparty.facebook.dialog.FacebookSharePhoto;
import com.belvilio.sdk.thirdparty.facebook.dialog.LikeHandler;
import com.belvilio.sdk.thirdparty.facebook.dialog.LoginHandler;
import com.belvilio.sdk.thirdparty.facebook.dialog.ShareHandler;
import com.belvilio.sdk.util.Logger;

/**
 * Runs one Facebook op inside UnlockActivity: reads the op and its bundle that FacebookApi put on
 * the intent and starts the matching handler, which finishes the activity on its outcome.
 */
public class FacebookUtilAct extends ActivityDelegate {
    private static final String TAG = FacebookApi.TAG + "-FbUtilAct";

    /**
     * The handlers register their dialogs here; results coming back to the activity go to it.
     */
    private CallbackManager callbackManager;

    public FacebookUtilAct(Activity activity) {
        super(activity);
    }

    /**
     * Created on first use, either by a handler registering its dialog or by onActivityResult, so
     * both paths see one instance; a fresh instance would not hold callbacks already registered on
     * the old one.
     */
    public CallbackManager getCallbackManager() {
        if (null == callbackManager) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = unlockGameActivity.getIntent();
        // -1 is the default for a missing extra; it matches no case and so falls to the branch
        // that finishes the activity.
        int op = intent.getIntExtra(FacebookApi.BundleKeys.EXTRA_OP, -1);
        Bundle data = intent.getBundleExtra(FacebookApi.BundleKeys.EXTRA_DATA);
        Logger.debug(TAG, "onCreate() op = " + op);
        // A missing bundle becomes an empty one, so each getter below yields null or false instead
        // of throwing, and the handlers receive those defaults.
        if (data == null) {
            data = new Bundle();
        }
        switch (op) {
            case 0:
                new LoginHandler(this, data.getStringArray(FacebookApi.BundleKeys.EXTRA_LOGIN_PERMISSIONS),
                        data.getBoolean(FacebookApi.BundleKeys.EXTRA_WITH_PUBLISH)).start();
                break;
            case 1:
                new ShareHandler(this, data.getString(FacebookApi.BundleKeys.EXTRA_LINK_CONTENT_URL),
                        data.getString(FacebookApi.BundleKeys.EXTRA_LINK_CONTENT_TITLE),
                        data.getString(FacebookApi.BundleKeys.EXTRA_LINK_IMAGE_URL),
                        data.getString(FacebookApi.BundleKeys.EXTRA_LINK_CONTENT_DESCRIPTION)).start();
                break;
            case 2:
                // The bitmap does not travel in the intent; it is read from the FacebookApi
                // singleton, so it must be set there before this activity starts.
                new FacebookSharePhoto(this, FacebookApi.getInstance().shareBitmap,
                        data.getString(FacebookApi.BundleKeys.EXTRA_PHOTO_CONTENT_URL)).share();
                break;
            case 3:
                new AppInviteHandler(this, data.getString(FacebookApi.BundleKeys.EXTRA_INVITE_LINK_URL),
                        data.getString(FacebookApi.BundleKeys.EXTRA_INVITE_IMG_URL),
                        data.getString(FacebookApi.BundleKeys.EXTRA_INVITE_PROMOTION_TEXT),
                        data.getString(FacebookApi.BundleKeys.EXTRA_INVITE_PROMOTION_CODE)).start();
                break;
            case 4:
                new LikeHandler(this, data.getString(FacebookApi.BundleKeys.EXTRA_LIKE_PAGE_URL)).start();
                break;
            // No handler is started for an unknown op, so the activity is finished here instead of
            // staying open with nothing to do.
            default:
                Logger.error(TAG, "unknown op = " + op);
                unlockGameActivity.finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }
}
