/*
 * Stores string values in the app's private files directory with their content Base64-encoded.
 * writeSecureFile maps the logical name through FileNameUtil.toFileName, then encodes and writes;
 * readSecureFile applies the same mapping, reads the whole file and decodes it. deleteFile removes
 * the mapped file, so all three must be given the same logical name.
 */
package com.belvilio.sdk.order;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.util.Base64Codec;
import com.belvilio.sdk.util.FileNameUtil;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.db.DbUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * App私有目录中的文件存储，内容编码后保存
 */

public class FileStorage {

    /**
     * 编码文件内容
     */
    private static String encodeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Base64Codec base64Codec = new Base64Codec();
        return base64Codec.encode(content);
    }

    /**
     * 保存文件内容（app私有目录，编码）
     */
    public static boolean writeSecureFile(Context context, String filename, String content) {
        // Null or empty content and empty names are rejected up front, so nothing is written and
        // false is returned.
        if (content == null || TextUtils.isEmpty(filename) || TextUtils.isEmpty(content)) {
            return false;
        }

        boolean result = false;
        FileOutputStream fos = null;
        try {
            filename = FileNameUtil.toFileName(filename);
            // MODE_PRIVATE replaces any existing file, so a write overwrites the previous value
            // rather than appending.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            content = encodeContent(content);
            fos.write(content.getBytes("utf-8"));
            fos.flush();
            // Reached only when every step succeeded; any exception leaves result false, and the
            // stream is still closed in finally.
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(fos);
        }

        return result;
    }

    /**
     * 解码文件内容
     */
    private static String decodeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Base64Codec base64Codec = new Base64Codec();
        return base64Codec.decode(content);
    }

    /**
     * 读取文件内容（app私有目录，解码）
     *
     * @param context
     * @param filename 文件名称
     * @return
     */
    public static String readSecureFile(Context context, String filename) {
        if (context == null || TextUtils.isEmpty(filename)) {
            // A missing context or name reads as an empty value rather than null.
            return "";
        }

        FileInputStream fis = null;
        String content = "";
        try {
            filename = FileNameUtil.toFileName(filename);
            fis = context.openFileInput(filename);
            byte[] buffer = new byte[512];
            int len = -1;
            // Reads 512 bytes at a time, appending each chunk, until read returns -1 at end of
            // file.
            while ((len = fis.read(buffer)) > -1) {
                content += new String(buffer, 0, len, "utf-8");
            }
        } catch (Exception ex) {
            //读取失败时丢弃已读取的内容
            content = "";
        } finally {
            DbUtil.close(fis);
        }

        // A missing or empty file returns "" without decoding, the same as the failure case above.
        if (!TextUtils.isEmpty(content)) {
            return decodeContent(content);
        }

        return "";
    }

    /**
     * 从 app 文件中清除内容.
     */
    public static boolean deleteFile(Context context, String filename) {
        Logger.debug("clear content from app file called");

        boolean result = false;
        String path = context.getFilesDir().getAbsolutePath() + File.separator + FileNameUtil.toFileName(filename);

        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // An absent file leaves result false, the same as a failed delete.
                if (file.exists()) {
                    result = file.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }
}
