/*
 * Holds a fixed list of eight broadcast receiver descriptions, each giving a component class name
 * plus enabled, exported and permission settings, built in the constructor with chained setters.
 * The list is static, so each construction replaces it for every holder, and getReceivers returns
 * it as is.
 */
package com.belvilio.sandbox;

import android.content.Context;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ReceiverList {

    private static List<ReceiverInfo> receivers;

    public ReceiverList(Context context) {
        // Settings not set in a chain keep Java defaults: enabled and exported false, permission
        // null; for example, FirebaseInstanceIdReceiver is stored with enabled false.
        receivers = new ArrayList<>();

        receivers.add(new ReceiverInfo("com.google.android.gms.analytics.AnalyticsReceiver")
                .setEnabled(true)
                .setExported(false));

        receivers.add(new ReceiverInfo("com.google.firebase.iid.FirebaseInstanceIdReceiver")
                .setExported(true)
                .setPermission("com.google.android.c2dm.permission.SEND"));

        receivers.add(new ReceiverInfo("com.google.android.gms.measurement.AppMeasurementReceiver")
                .setEnabled(true)
                .setExported(false));

        receivers.add(new ReceiverInfo("com.facebook.CurrentAccessTokenExpirationBroadcastReceiver")
                .setExported(false));

        receivers.add(new ReceiverInfo("com.adjust.sdk.AdjustReferrerReceiver")
                .setExported(true)
                .setPermission("android.permission.INSTALL_PACKAGES"));

        receivers.add(new ReceiverInfo("com.evernote.android.job.v14.PlatformAlarmReceiver")
                .setExported(false));

        receivers.add(new ReceiverInfo("com.evernote.android.job.JobBootReceiver")
                .setExported(false));

        receivers.add(new ReceiverInfo("com.amazon.device.iap.ResponseReceiver")
                .setExported(true));
    }

    public List<ReceiverInfo> getReceivers() {
        return receivers;
    }

    public static class ReceiverInfo {

        public ReceiverInfo(String name) {
            componentName = name;
        }

        /**
         * A null info leaves every field at its default, including a null component name.
         */
        public ReceiverInfo(ActivityInfo info) {
            if (info != null) {
                componentName = info.name;
                enabled = info.enabled;
                exported = info.exported;
                permission = info.permission;
            }
        }

        /**
         * Arguments run name, enabled, exported, permission; ServiceEntry's four-argument
         * constructor swaps the two flags.
         */
        public ReceiverInfo(String name, boolean enable, boolean export, String permiss) {
            componentName = name;
            enabled = enable;
            exported = export;
            permission = permiss;
        }

        /**
         * Each setter returns this, so calls can be chained on a newly built instance.
         */
        public ReceiverInfo setPermission(String permiss) {
            permission = permiss;
            return this;
        }

        public ReceiverInfo setEnabled(boolean enable) {
            enabled = enable;
            return this;
        }

        public ReceiverInfo setExported(boolean export) {
            exported = export;
            return this;
        }

        String componentName;
        boolean enabled;
        boolean exported;
        String permission;
    }
}
