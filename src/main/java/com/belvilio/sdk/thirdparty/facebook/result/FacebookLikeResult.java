package com.belvilio.sdk.thirdparty.facebook.result;

import android.os.Bundle;

/**
 * The data bundle the like dialog hands back; its "completionGesture" tells whether the page was
 * liked.
 */
public class FacebookLikeResult {
    private final Bundle data;

    public FacebookLikeResult(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
