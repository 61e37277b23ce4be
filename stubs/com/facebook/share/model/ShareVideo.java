// Stand-in for the Facebook Android SDK's ShareVideo: only the members this project calls.
package com.facebook.share.model;

import android.net.Uri;

public class ShareVideo extends ShareMedia {

    private final Uri localUrl;

    private ShareVideo(Uri localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public String toString() {
        return "video:" + localUrl;
    }

    public static class Builder {
        private Uri localUrl;

        public Builder setLocalUrl(Uri localUrl) {
            this.localUrl = localUrl;
            return this;
        }

        public ShareVideo build() {
            return new ShareVideo(localUrl);
        }
    }
}
