/*
 * Fetches one URL over HttpURLConnection and writes the body to a file of the given name in the
 * app's files directory. The result is reported through DownloadFileCallback on the calling
 * thread: non-200 replies and I/O errors go to downloadError, a completed copy to downloadSuccess
 * with the written size. Each task holds one fixed request; startDownload can be called again to
 * repeat it.
 */
package com.belvilio.rely.hotfix;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.rely.RelyLog;
import com.belvilio.rely.util.FileIOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到私有目录 (context.getFilesDir()/fileName). 在调用线程中同步执行.
 */
public class DownloadTask {
    private static final String TAG = "DownloadTask";

    public interface DownloadFileCallback {
        void downloadError(String fileName, String msg);

        void downloadSuccess(String fileName, long fileSize);
    }

    private final Context context;
    private final String url;
    private final String token;
    private final String fileName;
    private final DownloadFileCallback callback;

    /**
     * @param token 非空时作为请求头 "token" 发送
     */
    public DownloadTask(Context context, String url, String token, String fileName, DownloadFileCallback callback) {
        this.context = context;
        this.url = url;
        this.token = token;
        this.fileName = fileName;
        this.callback = callback;
    }

    public void startDownload() {
        // FileOutputStream overwrites an existing file of that name, and a partial file from a
        // failed copy is not removed here.
        File file = new File(context.getFilesDir(), fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 seconds to connect and 30 seconds per read; a timeout is an IOException and takes
            // the error path.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
            }
            int code = connection.getResponseCode();
            // Any status other than 200, including 206 or 304, counts as an error.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.downloadError(fileName, "HTTP " + code);
                return;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                FileIOUtil.copy(in, out);
            }
            // The size is read after try-with-resources has closed the streams, so it counts all
            // written bytes.
            callback.downloadSuccess(fileName, file.length());
        } catch (IOException e) {
            RelyLog.showLogE(TAG, "download " + url + " failed " + e);
            callback.downloadError(fileName, e.toString());
        } finally {
            if (null != connection) {
                // Runs on every path, including the early return for a non-200 status.
                connection.disconnect();
            }
        }
    }
}
