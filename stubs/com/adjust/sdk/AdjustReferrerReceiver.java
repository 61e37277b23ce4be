// Stand-in for the Adjust SDK's AdjustReferrerReceiver.
// It exists so that AdjustApi's gate can load it (and the manifest can name it); it has no behaviour.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
