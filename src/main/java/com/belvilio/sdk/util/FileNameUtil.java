/*
 * Replaces each disallowed character with "_": "a/b:c" becomes "a_b_c".
 */
package com.belvilio.sdk.util;

/**
 * 把键名变成可用的文件名：字母、数字、点、下划线、减号以外的字符换成下划线
 */
public class FileNameUtil {

    public static String toFileName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
