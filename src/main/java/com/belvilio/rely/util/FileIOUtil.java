/*
 * Reads, copies, rewrites and deletes files, mostly in the app's private directory from
 * Context.getFilesDir(), where a bare file name is resolved against that directory. The copy and
 * rewrite methods stream bytes through the shared copy helper. They log any IOException and return
 * false instead of throwing. No state is kept between calls apart from the log tag.
 */
package com.belvilio.rely.util;

import android.content.Context;

import com.belvilio.rely.RelyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 私有目录 (context.getFilesDir()) 中文件的读写
 */
public class FileIOUtil {
    private static final String TAG = "FileIOUtil";

    /**
     * @return 私有目录中名为 fileName 的文件, 不存在时返回 null
     */
    public static File readPrivateFileCache(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        // exists() is also true for a directory, so a directory with this name is returned as
        // well.
        return file.exists() ? file : null;
    }

    public static boolean deleteFile(File file) {
        // A null file counts as nothing deleted and gives false instead of throwing; File.delete
        // also gives false for a missing file or a non-empty directory.
        return null != file && file.delete();
    }

    public static boolean deletePrivateFile(Context context, String fileName) {
        return deleteFile(new File(context.getFilesDir(), fileName));
    }

    /**
     * 删除私有目录下的所有文件 (不含子目录, 插件目录保留)
     */
    public static void deleteAllPrivateFile(Context context) {
        File[] files = context.getFilesDir().listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        if (null == files) {
            return;
        }
        for (File file : files) {
            // Only plain files are removed, so subdirectories and everything inside them stay.
            if (file.isFile()) {
                RelyLog.showLogI(TAG, "delete " + file.getName() + " = " + file.delete());
            }
        }
    }

    /**
     * 用私有文件 srcFileName 的内容覆盖写入私有文件 dstFileName
     *
     * @return true 写入成功; srcFileName 不存在时 false
     */
    public static boolean writePrivateFileCover(Context context, String srcFileName, String dstFileName) {
        File src = new File(context.getFilesDir(), srcFileName);
        // Checked first so a missing source is logged as a warning and dst is never opened, since
        // opening it would truncate it.
        if (!src.exists()) {
            RelyLog.showLogW(TAG, srcFileName + " not exist");
            return false;
        }
        // Opening the FileOutputStream creates dst or truncates it, and both streams are closed
        // even when copy throws; a failure during the copy leaves dst partly written.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), dstFileName))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            RelyLog.showLogE(TAG, "writePrivateFileCover failed " + e);
            return false;
        }
    }

    /**
     * 读取小文件 srcFile, 将其中所有 target 替换为 replacement 后写入 dstFile
     *
     * @return true 写入成功
     */
    public static boolean replaceMiniFileContent(File srcFile, String target, String replacement, File dstFile) {
        // The whole file is held in memory twice, as bytes and as a String, so this only suits
        // small files.
        try (InputStream in = new FileInputStream(srcFile)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            // Bytes that are not valid UTF-8 are replaced when decoded, so such a file is not
            // written back byte for byte.
            String content = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            // The mkdirs result is ignored; if the directory still does not exist, the
            // FileOutputStream below throws an IOException that is caught.
            dstFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(dstFile)) {
                // String.replace swaps every literal occurrence, not a regex, so "a.b.a" with
                // target "a" and replacement "x" becomes "x.b.x".
                out.write(content.replace(target, replacement).getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            RelyLog.showLogE(TAG, "replaceMiniFileContent failed " + e);
            return false;
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1; a 20000-byte stream goes as 8192, 8192 and
     * 3616. The streams are not closed here, so the caller must close them.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
