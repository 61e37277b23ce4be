// Stand-in for the Facebook Android SDK's AppInviteContent: only the members this project calls.
package com.facebook.share.model;

public class AppInviteContent {

    private final String applinkUrl;
    private final String previewImageUrl;
    private final String promotionText;
    private final String promotionCode;

    private AppInviteContent(Builder b) {
        applinkUrl = b.applinkUrl;
        previewImageUrl = b.previewImageUrl;
        promotionText = b.promotionText;
        promotionCode = b.promotionCode;
    }

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getPromotionText() {
        return promotionText;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public static class Builder {
        private String applinkUrl;
        private String previewImageUrl;
        private String promotionText;
        private String promotionCode;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        /**
         * Both values are stored unchecked; the SDK's builder rejects promotion text over 80
         * characters and codes over 10.
         */
        public Builder setPromotionDetails(String promotionText, String promotionCode) {
            this.promotionText = promotionText;
            this.promotionCode = promotionCode;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
