// Stand-in for the Facebook Android SDK's SharePhoto: only the members this project calls.
package com.facebook.share.model;

import android.graphics.Bitmap;

import java.util.Arrays;

public class SharePhoto extends ShareMedia {

    private final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        if (bitmap == null) {
            return "photo:none";
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return "photo:" + w + "x" + h + ":" + Integer.toHexString(Arrays.hashCode(pixels));
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
