// Stand-in for the Facebook Android SDK's ShareDialog: only the members this project calls.
// A shown share answers with a post id computed from the content shared.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {

    public enum Mode { AUTOMATIC }

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return contentType != null;
    }

    public void show(ShareContent content, Mode mode) {
        show(content);
    }

    @Override
    protected Sharer.Result resultFor(ShareContent content) {
        return postFor(content);
    }

    static Sharer.Result postFor(ShareContent content) {
        return new Sharer.Result("post_" + Integer.toHexString(String.valueOf(content).hashCode()));
    }
}
