// Stand-in for the WeChat open SDK's WXImageObject: only the members this project calls.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    // The image is copied at once: the caller recycles the bitmap right after this constructor.
    private final byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imageData = out.toByteArray();
    }

    @Override
    public boolean checkArgs() {
        return imageData.length > 0;
    }
}
