// Stand-in for the Facebook Android SDK's ShareMessengerMediaTemplateContent: only the members this project calls.
package com.facebook.share.model;

import android.net.Uri;

public class ShareMessengerMediaTemplateContent extends ShareContent {

    /**
     * Only VIDEO exists here; the SDK's enum also has IMAGE.
     */
    public enum MediaType { VIDEO }

    private final Uri mediaUrl;
    private final MediaType mediaType;
    private final String pageId;

    private ShareMessengerMediaTemplateContent(Builder b) {
        super(b.shareHashtag);
        mediaUrl = b.mediaUrl;
        mediaType = b.mediaType;
        pageId = b.pageId;
    }

    @Override
    public String toString() {
        return "messenger:" + pageId + "|" + mediaType + "|" + mediaUrl + "|" + shareHashtag;
    }

    public static class Builder {
        private ShareHashtag shareHashtag;
        private Uri mediaUrl;
        private MediaType mediaType;
        private String pageId;

        public Builder setMediaUrl(Uri mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareMessengerMediaTemplateContent build() {
            return new ShareMessengerMediaTemplateContent(this);
        }
    }
}
