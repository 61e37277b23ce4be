// Stand-in for the Facebook Android SDK's MessageDialog: only the members this project calls.
// A sent message answers like a share: a post id computed from the content sent.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class MessageDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {

    public MessageDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return contentType != null;
    }

    @Override
    protected Sharer.Result resultFor(ShareContent content) {
        return ShareDialog.postFor(content);
    }
}
