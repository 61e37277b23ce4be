// Stand-in for the Facebook Android SDK's ShareMediaContent: only the members this project calls.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class ShareMediaContent extends ShareContent {

    private final List<ShareMedia> media;

    private ShareMediaContent(Builder b) {
        super(b.shareHashtag);
        media = b.media;
    }

    @Override
    public String toString() {
        return "media:" + media + "|" + shareHashtag;
    }

    public static class Builder {
        private ShareHashtag shareHashtag;
        private List<ShareMedia> media = new ArrayList<ShareMedia>();

        public Builder setMedia(List<ShareMedia> media) {
            this.media = new ArrayList<ShareMedia>(media);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareMediaContent build() {
            return new ShareMediaContent(this);
        }
    }
}
