/*
 * Shows a two-button alert, created through the nested Builder, whose OK opens the system details
 * screen of the host package and whose Cancel only closes it. Nothing is reported back, so the
 * caller cannot learn whether the user went to settings.
 */
package com.belvilio.sdk.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * Tells the user that a permission was denied for good and offers to open this app's settings
 * page, where it can still be granted.
 */
public class AppSettingsDialog {
    /**
     * Host of the dialog; its package name also picks which app's settings screen opens.
     */
    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getString(activity, "unlock_permission_title_settings_dialog"))
                .setMessage(ResourceUtil.getString(activity, "unlock_permission_rationale_ask_again"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A "package" scheme URI built from the activity's own package name is how
                        // the details-settings action identifies the app to show.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
