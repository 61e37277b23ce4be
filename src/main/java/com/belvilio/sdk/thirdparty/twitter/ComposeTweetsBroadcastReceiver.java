/*
 * Turns the tweet composer's result broadcasts into calls on the callback that TwitterApi stored
 * for the latest compose request. A success becomes onSuccess with the tweet id as text, a failure
 * becomes onError, and a cancel becomes onCancel. When no callback is stored, or the action
 * matches none of the three, nothing happens.
 */
package com.belvilio.sdk.thirdparty.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.util.Logger;

public class ComposeTweetsBroadcastReceiver extends BroadcastReceiver {


    private static final String TAG = ComposeTweetsBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.info(TAG,"onReceive -> intent ： " + intent.toString());
        
        String action = intent.getAction();
        Unlock.SdkCallback<String> callback  = TwitterApi.getInstance().composeTweetsCallback;

        if (null == callback)
            return;

        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(action)) {

            String tweetId = "";
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing or zero id leaves tweetId empty, so the callback gets "". An id of
                // 12345 is appended to the empty string and arrives as "12345".
                long extra = bundle.getLong("EXTRA_TWEET_ID", 0L);
                if (extra != 0L) {
                    tweetId += extra;
                }
            }

            callback.onSuccess(tweetId);

        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(action)) {

            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // When the failure carries a retry intent, its toString text is sent as the
                // message under the COMPOSE_TWEET_FAILED code. Otherwise the shared
                // COMPOSE_TWEET_FAILED error is sent as is.
                Parcelable extra = bundle.getParcelable("EXTRA_RETRY_INTENT");
                if (extra != null) {
                    callback.onError(new ErrorCodes.SdkError(ErrorCodes.COMPOSE_TWEET_FAILED.getCode(), extra.toString()));
                    return;
                }
            }

            callback.onError(ErrorCodes.COMPOSE_TWEET_FAILED);

        } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(action)) {
            callback.onCancel();
        }
    }

}
