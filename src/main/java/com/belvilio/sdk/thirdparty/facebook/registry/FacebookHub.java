/*
 * Four independent nullable slots on a lazily created singleton, each with set, get and
 * unregister. Nothing is queued, and get does not clear its slot, so a reader must call the
 * matching unregister itself. No locking guards the fields.
 */
package com.belvilio.sdk.thirdparty.facebook.registry;

import com.facebook.AccessToken;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.thirdparty.facebook.result.AppInviteResult;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookLikeResult;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookPostResult;

/**
 * Holds the caller's callback while FacebookUtilAct runs the request: FacebookApi sets it before
 * launching, the dialog handler reads it and unregisters it once the outcome is delivered. One slot
 * per kind, so a new request of the same kind replaces the waiting one.
 */
public class FacebookHub {
    /**
     * Created on the first getInstance call and kept for the process, so slots outlive the
     * activity that filled them.
     */
    private static FacebookHub instance = null;

    /**
     * Null when no login is waiting; getLoginCallback then returns null, so readers must check
     * before calling it.
     */
    private Unlock.SdkCallback<AccessToken> loginCallback;
    private Unlock.SdkCallback<FacebookPostResult> shareCallback;
    private Unlock.SdkCallback<AppInviteResult> appInviteCallback;
    private Unlock.SdkCallback<FacebookLikeResult> likeCallback;

    private FacebookHub() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static FacebookHub getInstance() {
        if (instance == null) {
            synchronized (FacebookHub.class) {
                if (instance == null) {
                    instance = new FacebookHub();
                }
            }
        }
        return instance;
    }

    public void setLoginCallback(Unlock.SdkCallback<AccessToken> callback) {
        loginCallback = callback;
    }

    public Unlock.SdkCallback<AccessToken> getLoginCallback() {
        return loginCallback;
    }

    /**
     * Only nulls the slot; the removed callback is not told anything.
     */
    public void unregisterLoginCallback() {
        loginCallback = null;
    }

    // 分享链接和分享图片共用一个槽
    public void setShareCallback(Unlock.SdkCallback<FacebookPostResult> callback) {
        shareCallback = callback;
    }

    public Unlock.SdkCallback<FacebookPostResult> getShareCallback() {
        return shareCallback;
    }

    public void unregisterShareCallback() {
        shareCallback = null;
    }

    public void setAppInviteCallback(Unlock.SdkCallback<AppInviteResult> callback) {
        appInviteCallback = callback;
    }

    public Unlock.SdkCallback<AppInviteResult> getAppInviteCallback() {
        return appInviteCallback;
    }

    public void unregisterAppInviteCallback() {
        appInviteCallback = null;
    }

    public void setLikeCallback(Unlock.SdkCallback<FacebookLikeResult> callback) {
        likeCallback = callback;
    }

    public Unlock.SdkCallback<FacebookLikeResult> getLikeCallback() {
        return likeCallback;
    }

    public void unregisterLikeCallback() {
        likeCallback = null;
    }
}
