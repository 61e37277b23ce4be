package com.belvilio.sdk.thirdparty.facebook.result;

/**
 * The post id a share dialog hands back on success.
 */
public class FacebookPostResult {
    private final String postId;

    public FacebookPostResult(String postId) {
        this.postId = postId;
    }

    public String getData() {
        return postId;
    }
}
