// Stand-in for the Amazon In-App Purchasing SDK's ResponseReceiver.
// It exists so that AmazonApi's pay gate can load it (and the manifest can name it); it has no behaviour.
package com.amazon.device.iap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResponseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
