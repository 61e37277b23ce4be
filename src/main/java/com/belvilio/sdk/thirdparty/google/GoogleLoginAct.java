/*
 * Two static entry points feed one delegate: start either answers at once from the silent sign-in
 * task, or parks the callback in a static field and launches the host activity with this class's
 * simple name as the action. onCreate then opens the sign-in screen, and onActivityResult maps the
 * returned task to success, cancel or error and finishes the host.
 */
package com.belvilio.sdk.thirdparty.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.UnlockActivity;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.base.ActivityDelegate;
import com.belvilio.sdk.util.Logger;

/**
 * Google sign-in. A quick login takes the account already signed in, without a screen. Otherwise
 * the sign-in screen is started for a result from UnlockActivity, which hosts this delegate (action
 * GoogleLoginAct), and the account, a cancel or an error goes to the waiting callback.
 */
public class GoogleLoginAct extends ActivityDelegate {
    private static final String TAG = GoogleApi.TAG + "-LoginAct";

    private static final int REQUEST_CODE_SIGN_IN = 9001;

    /**
     * The callback of the sign-in in progress; a new start replaces it.
     */
    private static Unlock.SdkCallback<GoogleSignInAccount> callback;

    public GoogleLoginAct(Activity activity) {
        super(activity);
    }

    private static GoogleSignInClient getClient(Context context) {
        // Built fresh on each call with DEFAULT_SIGN_IN, so start, logOut and onCreate share no
        // client object but use the same options.
        return GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    public static void start(Context context, Unlock.SdkCallback<GoogleSignInAccount> sdkCallback, boolean quick) {
        if (quick) {
            // The quick path answers through sdkCallback directly and leaves the static slot
            // untouched, so a sign-in screen already waiting keeps its callback.
            Task<GoogleSignInAccount> task = getClient(context).silentSignIn();
            if (task.isSuccessful()) {
                sdkCallback.onSuccess(task.getResult());
            } else {
                sdkCallback.onError(toError(task.getException()));
            }
            return;
        }
        // Stored statically because the delegate that handles the result is not reached from this
        // call; a second start before that result replaces the first caller's callback, which then
        // never hears back.
        callback = sdkCallback;
        Intent intent = new Intent(context, UnlockActivity.class);
        intent.setAction(GoogleLoginAct.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void logOut(Context context) {
        getClient(context).signOut();
    }

    private static ErrorCodes.SdkError toError(Exception e) {
        // An ApiException keeps its own status code; any other exception, or null, gets
        // SIGN_IN_FAILED, and the message then ends in "null".
        int code = e instanceof ApiException ? ((ApiException) e).getStatusCode() : GoogleSignInStatusCodes.SIGN_IN_FAILED;
        return new ErrorCodes.SdkError(code, "google sign in failed: " + e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        unlockGameActivity.startActivityForResult(getClient(unlockGameActivity).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Taken and cleared before dispatch, so a callback that starts a new sign-in stores its
        // fresh callback without it being wiped here.
        Unlock.SdkCallback<GoogleSignInAccount> sdkCallback = callback;
        callback = null;
        if (sdkCallback != null) {
            if (task.isSuccessful()) {
                sdkCallback.onSuccess(task.getResult());
            } else if (task.getException() instanceof ApiException
                    && ((ApiException) task.getException()).getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                sdkCallback.onCancel();
            } else {
                sdkCallback.onError(toError(task.getException()));
            }
        }
        Logger.debug(TAG, "sign in finished, success = " + task.isSuccessful());
        unlockGameActivity.finish();
    }
}
