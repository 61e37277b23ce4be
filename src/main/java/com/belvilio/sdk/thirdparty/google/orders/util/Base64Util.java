/*
 * Wraps Android Base64 with NO_WRAP, so encoded text has no line breaks. On decode, null or
 * malformed input becomes a checked Base64DecodeException.
 */
package com.belvilio.sdk.thirdparty.google.orders.util;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws Base64DecodeException {
        if (text == null) {
            throw new Base64DecodeException("nothing to decode");
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Keeps the library's message so the caller can see why decoding failed.
            throw new Base64DecodeException(e.getMessage());
        }
    }
}
