/*
 * close ignores null and prints any exception thrown while closing, so it can be called from
 * finally blocks. isArscExist opens the apk as a zip and looks for a resources.arsc entry at the
 * top level.
 */
package com.belvilio.sdk.util.db;

import java.io.Closeable;
import java.util.zip.ZipFile;

/**
 * 关闭数据库、游标和文件流；检查apk中是否有资源表
 */
public class DbUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * apk（zip）中是否有 resources.arsc
     */
    public static boolean isArscExist(String apkPath) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            return zipFile.getEntry("resources.arsc") != null;
        } catch (Exception e) {
            // A missing or unreadable file counts as not having the table.
            return false;
        } finally {
            close(zipFile);
        }
    }
}
