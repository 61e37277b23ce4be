package com.belvilio.sdk.thirdparty.facebook.result;

import android.os.Bundle;

/**
 * The data bundle the app invite dialog hands back on success.
 */
public class AppInviteResult {
    private final Bundle data;

    public AppInviteResult(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
