// Stand-in for the Facebook Android SDK's ShareVideoContent: only the members this project calls.
package com.facebook.share.model;

/**
 * Holds a video share's title, description, preview photo, video and hashtag; toString joins them
 * with | so ShareDialog.postFor hashes it into a post id.
 */
public class ShareVideoContent extends ShareContent {

    private final String contentTitle;
    private final String contentDescription;
    private final SharePhoto previewPhoto;
    private final ShareVideo video;

    private ShareVideoContent(Builder b) {
        super(b.shareHashtag);
        contentTitle = b.contentTitle;
        contentDescription = b.contentDescription;
        previewPhoto = b.previewPhoto;
        video = b.video;
    }

    @Override
    public String toString() {
        return "video:" + video + "|" + contentTitle + "|" + contentDescription + "|" + previewPhoto + "|" + shareHashtag;
    }

    public static class Builder {
        private ShareHashtag shareHashtag;
        private String contentTitle;
        private String contentDescription;
        private SharePhoto previewPhoto;
        private ShareVideo video;

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setPreviewPhoto(SharePhoto previewPhoto) {
            this.previewPhoto = previewPhoto;
            return this;
        }

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(this);
        }
    }
}
