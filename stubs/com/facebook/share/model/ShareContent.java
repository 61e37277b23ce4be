// Stand-in for the Facebook Android SDK's ShareContent: only the members this project calls.
// toString() of each content describes what is shared; the stand-in dialogs derive the post id from it.
package com.facebook.share.model;

public abstract class ShareContent {

    protected final ShareHashtag shareHashtag;

    protected ShareContent(ShareHashtag shareHashtag) {
        this.shareHashtag = shareHashtag;
    }
}
