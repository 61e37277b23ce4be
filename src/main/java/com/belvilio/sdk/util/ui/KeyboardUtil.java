/*
 * Asks the input method service to hide the soft keyboard shown for a view's window.
 */
package com.belvilio.sdk.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the view's window token is used, so any view in that window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
