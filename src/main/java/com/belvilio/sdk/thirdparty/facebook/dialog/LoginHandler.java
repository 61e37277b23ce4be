/*
 * Starts a Facebook login through LoginManager in the activity held by FacebookUtilAct, with
 * either read or publish permissions, and passes the access token or the failure to the login
 * callback fetched from FacebookHub. start registers the callback on the shared callback manager
 * before requesting the login. Every outcome ends in cleanup, which unregisters the hub callback
 * and finishes the activity.
 */
package com.belvilio.sdk.thirdparty.facebook.dialog;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookUtilAct;
import com.belvilio.sdk.thirdparty.facebook.registry.FacebookHub;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LoginHandler {

    private static final String tag = FacebookApi.TAG + "-FbLogin";
    /**
     * Compared with the exception text to pick the separate error code for a different-user
     * failure.
     */
    private static final String differentUserMessage = "User logged in as different Facebook user.";

    private FacebookUtilAct facebookUtil;
    private Set<String> permissions;
    private boolean publishPermissions;
    private Unlock.SdkCallback<AccessToken> sdkCallback;

    public LoginHandler(FacebookUtilAct facebookUtil, String[] permissions, boolean publishPermissions) {
        this.facebookUtil = facebookUtil;
        // Copied into a HashSet, so duplicate names collapse and start can add public_profile
        // without changing the caller's array.
        this.permissions = new HashSet<String>(Arrays.asList(permissions));
        this.publishPermissions = publishPermissions;
        sdkCallback = FacebookHub.getInstance().getLoginCallback();
    }

    private void registerCallback(){
        // Registered on the LoginManager singleton through the shared callback manager, so login
        // results delivered through that manager reach this handler.
        LoginManager.getInstance().registerCallback(facebookUtil.getCallbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.debug(tag, "FacebookCallback onSuccess() called");
                if (sdkCallback != null) {
                    sdkCallback.onSuccess(loginResult.getAccessToken());
                }
                cleanup();
            }

            @Override
            public void onCancel() {
                Logger.warn(tag, "FacebookCallback onCancel() called");
                if (sdkCallback != null) {
                    sdkCallback.onCancel();
                }
                cleanup();
            }

            @Override
            public void onError(FacebookException e) {
                // The message, or the text "null", is used in both the log line and the error sent
                // to the callback.
                String exceptionString= e != null ? e.getLocalizedMessage() : "null";
                Logger.error(tag, "FacebookCallback onError() called, error : " + exceptionString);
                ErrorCodes.SdkError error;
                // Login failed if user logged in as different Facebook user to existing session.
                if (differentUserMessage.equals(e.getLocalizedMessage())) {
                    // Only an exact match with the different-user text gives -6003; any other
                    // message gets -6002.
                    error = new ErrorCodes.SdkError(-6003, exceptionString);
                } else {
                    error = new ErrorCodes.SdkError(-6002, exceptionString);
                }
                if (sdkCallback != null) {
                    sdkCallback.onError(error);
                }
                cleanup();
            }
        });
    }

    private void cleanup() {
        FacebookHub.getInstance().unregisterLoginCallback();
        this.facebookUtil.unlockGameActivity.finish();
    }

    private void logInWithReadPermissions(){
        LoginManager.getInstance().logInWithReadPermissions(facebookUtil.unlockGameActivity, this.permissions);
    }

    private void logInWithPublishPermissions(){
        LoginManager.getInstance().logInWithPublishPermissions(facebookUtil.unlockGameActivity, this.permissions);
    }

    public void start() {

        registerCallback();

        // Publish login uses only the caller's permissions, while read login always adds
        // public_profile to the set first.
        if (publishPermissions) {
            Logger.debug("Login", "FBLogin -> WithPublishPermissions ");
            logInWithPublishPermissions();
        } else {
            permissions.addAll(Arrays.asList("public_profile"));
            Logger.debug("Login", "FBLogin -> Permissions = 'public_profile' ");

            logInWithReadPermissions();
        }
    }
}
