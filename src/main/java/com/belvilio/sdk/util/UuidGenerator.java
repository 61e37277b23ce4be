/*
 * Returns a random version 4 UUID as its 36-character hyphenated string.
 */
package com.belvilio.sdk.util;

import java.util.UUID;

/**
 * 生成随机uuid
 */
public class UuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
