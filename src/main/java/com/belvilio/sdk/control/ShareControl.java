/*
 * Static share entry points that take an activity plus a URI, plain text, a bitmap, or a bitmap
 * with channel and link fields; every method body is empty and returns without doing anything.
 */
package com.belvilio.sdk.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

public class ShareControl {
    public static void shareUri(Activity activity, Uri uri, Bitmap bitmap, String title, String description, String callbackUrl) {
    }

    public static void shareText(Activity activity, String title, String description) {
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap, String title, String description) {
    }


    public static void shareBitmapWithText(Activity activity, String channelId, Bitmap bitmap, String httpUrl, String otherId, String title, String description) {
    }
}
