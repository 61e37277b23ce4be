/*
 * Converts strings to and from NO_WRAP Base64 through their UTF-8 bytes, so decode(encode(s))
 * gives back s.
 */
package com.belvilio.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 文字的 Base64 编码与解码（UTF-8）
 */
public class Base64Codec {

    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
