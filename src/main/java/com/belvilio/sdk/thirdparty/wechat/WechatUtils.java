package com.belvilio.sdk.thirdparty.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WechatUtils {

    /**
     * PNG bytes of the bitmap, used as a share's thumbnail; the bitmap is recycled afterwards when
     * recycle is true.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * A transaction string unique to this request that contains the tag, so WechatApi can match
     * the response back to its callback.
     */
    public static String buildTransaction(String tag) {
        return tag + System.currentTimeMillis();
    }
}
