package com.belvilio.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the lifecycle callbacks of the SDK's host activity (UnlockActivity), as ServiceDelegate
 * does for UnlockService. Implementations act on the Activity given to the constructor.
 */
public abstract class ActivityDelegate {
    public Activity unlockGameActivity;

    public ActivityDelegate(Activity activity) {
        unlockGameActivity = activity;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
