/*
 * Shows short toasts from any thread. On the main thread the toast runs at once; on any other
 * thread it is posted to a Handler on the main looper. A null context, or a null text reaching
 * show, makes the call do nothing.
 */
package com.belvilio.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * Toast：showResString 按字符串资源名显示，show 显示已有的文字。可在任意线程调用。
 */
public class ToastUtil {

    /**
     * 按字符串资源名（如 "unlock_network_error"）显示
     */
    public static void showResString(Context context, String name) {
        if (context == null) return;
        show(context, ResourceUtil.getString(context, name));
    }

    /**
     * 显示文字
     */
    public static void show(final Context context, final String text) {
        if (context == null || text == null) return;
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        // A Toast needs a thread with a Looper, and posting to the main looper covers worker
        // threads that have none.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
