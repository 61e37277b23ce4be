/*
 * Handles Firebase token refreshes. On each refresh it reads the current token, logs it, and then
 * reports it and passes it on to Adjust through sendPushToken.
 */
package com.belvilio.sdk.thirdparty.firebase;

import android.support.annotation.WorkerThread;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.thirdparty.adjust.AdjustApi;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = FirebaseInstanceIDService.class.getSimpleName();

    /**
     * 上报并更新 PushToken
     */
    private void sendPushToken(String pushToken) {
        // Reports with this service as the context, then gives the new token to AdjustApi.
        LogReportControl.reportFireBase(this);
        AdjustApi.getInstance().updatePushToken(pushToken);
    }

    @WorkerThread
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.debug(TAG, "onTokenRefresh() -> Refreshed FireBase Token: " + refreshedToken);
        sendPushToken(refreshedToken);
    }
}
