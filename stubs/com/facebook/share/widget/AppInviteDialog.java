// Stand-in for the Facebook Android SDK's AppInviteDialog: only the members this project calls.
// A shown invite answers that it was sent, with what it carried.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialogBase<AppInviteContent, AppInviteDialog.Result> {

    public AppInviteDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow() {
        return true;
    }

    @Override
    protected Result resultFor(AppInviteContent content) {
        Bundle data = new Bundle();
        data.putBoolean("didComplete", true);
        data.putString("applink_url", content.getApplinkUrl());
        data.putString("preview_image_url", content.getPreviewImageUrl());
        data.putString("promo_text", content.getPromotionText());
        data.putString("promo_code", content.getPromotionCode());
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
