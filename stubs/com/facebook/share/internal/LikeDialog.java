// Stand-in for the Facebook Android SDK's LikeDialog: only the members this project calls.
// A shown like dialog answers that the user liked the object it was given.
package com.facebook.share.internal;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;

public class LikeDialog extends FacebookDialogBase<LikeContent, LikeDialog.Result> {

    public LikeDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected Result resultFor(LikeContent content) {
        Bundle data = new Bundle();
        data.putString("completionGesture", "like");
        data.putBoolean("object_is_liked", true);
        data.putString("object_id", content.getObjectId());
        data.putString("object_type", content.getObjectType());
        return new Result(data);
    }

    public static class Result {
        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
