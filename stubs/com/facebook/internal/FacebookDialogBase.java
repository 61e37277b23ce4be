// Stand-in for the Facebook Android SDK's FacebookDialogBase: only the members this project calls.
// show() hands the outcome to the registered callback on the main looper; the result is computed
// by the subclass from the content shown.
package com.facebook.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class FacebookDialogBase<CONTENT, RESULT> {

    public enum Outcome { SUCCESS, CANCEL, ERROR }

    /** Tests only: the outcome of the next dialog shown (any dialog); it falls back to SUCCESS after use. */
    public static volatile Outcome nextOutcome = Outcome.SUCCESS;

    protected final Activity activity;

    private FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        Outcome outcome = nextOutcome;
        nextOutcome = Outcome.SUCCESS;
        deliver(callback, outcome, outcome == Outcome.SUCCESS ? resultFor(content) : null,
                getClass().getSimpleName() + " failed");
    }

    protected abstract RESULT resultFor(CONTENT content);

    /** Posts one outcome to the callback on the main looper, as the real dialogs answer after their activity. */
    public static <R> void deliver(final FacebookCallback<R> callback, final Outcome outcome, final R result, final String errorMessage) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (outcome == Outcome.CANCEL) {
                    callback.onCancel();
                } else if (outcome == Outcome.ERROR) {
                    callback.onError(new FacebookException(errorMessage));
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
