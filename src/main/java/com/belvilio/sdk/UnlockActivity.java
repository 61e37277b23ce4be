package com.belvilio.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.belvilio.sdk.base.ActivityDelegate;
import com.belvilio.sdk.base.BaseActivity;
import com.belvilio.sdk.thirdparty.facebook.FacebookUtilAct;
import com.belvilio.sdk.thirdparty.google.GoogleLoginAct;
import com.belvilio.sdk.util.Logger;

/**
 * The SDK's own host activity. The intent's action names the delegate that does the work
 * (FacebookUtilAct, GoogleLoginAct); the lifecycle calls are forwarded to it. An action without a
 * delegate finishes the activity at once.
 */
public class UnlockActivity extends BaseActivity {
    private static final String TAG = UnlockActivity.class.getSimpleName();

    private ActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        Logger.debug(TAG, "onCreate() action = " + action);
        if (FacebookUtilAct.class.getSimpleName().equals(action)) {
            delegate = new FacebookUtilAct(this);
        } else if (GoogleLoginAct.class.getSimpleName().equals(action)) {
            delegate = new GoogleLoginAct(this);
        }
        if (delegate == null) {
            finish();
            return;
        }
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }
}
