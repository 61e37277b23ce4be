// Stand-in for the Facebook Android SDK's SharePhotoContent: only the members this project calls.
package com.facebook.share.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent extends ShareContent {

    private final List<SharePhoto> photos;
    private final Uri contentUrl;

    private SharePhotoContent(Builder b) {
        super(b.shareHashtag);
        photos = b.photos;
        contentUrl = b.contentUrl;
    }

    @Override
    public String toString() {
        return "photos:" + photos + "|" + contentUrl + "|" + shareHashtag;
    }

    public static class Builder {
        private ShareHashtag shareHashtag;
        private List<SharePhoto> photos = new ArrayList<SharePhoto>();
        private Uri contentUrl;

        public Builder setPhotos(List<SharePhoto> photos) {
            this.photos = new ArrayList<SharePhoto>(photos);
            return this;
        }

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
