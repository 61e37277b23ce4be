// Stand-in for Login with Amazon's RequestContext: only the members this project calls.
// An authorization outcome waits here and reaches the registered listener on the main looper,
// or at onResume() if that comes first.
package com.amazon.identity.auth.device.api.workflow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

public class RequestContext {

    private final Activity activity;
    private AuthorizeListener listener;
    private Runnable pending;

    private RequestContext(Activity activity) {
        this.activity = activity;
    }

    public static RequestContext create(Activity activity) {
        return new RequestContext(activity);
    }

    public Context getContext() {
        return activity;
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        Runnable r = pending;
        pending = null;
        if (r != null) {
            r.run();
        }
    }

    /** Stand-in plumbing for AuthorizationManager: exactly one of the three is non-null. */
    public void deliver(final AuthorizeResult result, final AuthError error, final AuthCancellation cancellation) {
        pending = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onSuccess(result);
                } else if (cancellation != null) {
                    listener.onCancel(cancellation);
                } else {
                    listener.onError(error);
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResume();
            }
        });
    }
}
