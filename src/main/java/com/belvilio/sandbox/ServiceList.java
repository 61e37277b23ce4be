/*
 * Holds a fixed list of fourteen service descriptions (component class name, enabled, exported and
 * required permission), built once per construction with chained setters. The list is static, so
 * each new ServiceList replaces it for all callers, and getServices returns that shared list
 * directly. ServiceEntry mirrors ReceiverList.ReceiverInfo, but its four-argument constructor
 * orders the flags differently.
 */
package com.belvilio.sandbox;

import android.content.Context;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceList {

    private static List<ServiceEntry> services;

    public ServiceList(Context context) {
        // Entries keep insertion order; flags left unset stay false and unset permissions stay
        // null, so both Firebase messaging entries, for example, are stored exported but not
        // enabled.
        services = new ArrayList<>();
        services.add(new ServiceEntry("com.belvilio.sdk.UnlockService")
                .setEnabled(true)
                .setExported(false));

        services.add(new ServiceEntry("com.google.android.gms.auth.api.signin.RevocationBoundService")
                .setExported(true)
                .setPermission("com.google.android.gms.auth.api.signin.permission.REVOCATION_NOTIFICATION"));

        services.add(new ServiceEntry("com.google.android.gms.analytics.AnalyticsService")
                .setEnabled(true)
                .setExported(false));

        // Only four of the fourteen entries carry a permission, three of them the job-binding one;
        // every other entry keeps null.
        services.add(new ServiceEntry("com.google.android.gms.analytics.AnalyticsJobService")
                .setEnabled(true)
                .setExported(false)
                .setPermission("android.permission.BIND_JOB_SERVICE"));

        services.add(new ServiceEntry("com.belvilio.sdk.thirdparty.firebase.FirebaseMessagingService")
                .setExported(true));

        services.add(new ServiceEntry("com.belvilio.sdk.thirdparty.firebase.FirebaseInstanceIDService")
                .setExported(true));

        services.add(new ServiceEntry("com.google.firebase.messaging.FirebaseMessagingService")
                .setExported(true));

        services.add(new ServiceEntry("com.google.firebase.iid.FirebaseInstanceIdService")
                .setExported(true));

        services.add(new ServiceEntry("com.google.android.gms.measurement.AppMeasurementService")
                .setEnabled(true)
                .setExported(false));

        services.add(new ServiceEntry("com.twitter.sdk.android.tweetcomposer.TweetUploadService")
                .setEnabled(true)
                .setExported(false));

        services.add(new ServiceEntry("com.evernote.android.job.v21.PlatformJobService")
                .setExported(false)
                .setPermission("android.permission.BIND_JOB_SERVICE"));

        services.add(new ServiceEntry("com.evernote.android.job.v14.PlatformAlarmService")
                .setExported(false));

        services.add(new ServiceEntry("com.evernote.android.job.gcm.PlatformGcmService")
                .setExported(true));

        services.add(new ServiceEntry("com.evernote.android.job.JobRescheduleService")
                .setExported(false)
                .setPermission("android.permission.BIND_JOB_SERVICE"));

    }

    /**
     * Returns the static list itself, so changes made through it are seen by every caller.
     */
    public List<ServiceEntry> getServices() {
        return services;
    }

    public static class ServiceEntry {
        public ServiceEntry(String name) {
            componentName = name;
        }

        /**
         * A null info leaves all fields at their defaults: null name and permission, and both
         * flags false.
         */
        public ServiceEntry(ServiceInfo info) {
            if (info != null) {
                componentName = info.name;
                exported = info.exported;
                enabled = info.enabled;
                permission = info.permission;
            }
        }

        /**
         * Takes exported before enabled, the reverse of ReceiverInfo's constructor, so swapping
         * the boolean arguments silently flips the two settings.
         */
        public ServiceEntry(String name, boolean exported, boolean enable, String permiss) {
            componentName = name;
            this.exported = exported;
            enabled = enable;
            permission = permiss;
        }

        public ServiceEntry setPermission(String permiss) {
            permission = permiss;
            return this;
        }

        public ServiceEntry setExported(boolean export) {
            exported = export;
            return this;
        }

        public ServiceEntry setEnabled(boolean enable) {
            enabled = enable;
            return this;
        }

        String componentName;
        /**
         * The explicit false matches the default for a boolean field; every entry holds it until
         * setExported or a constructor sets it.
         */
        boolean exported = false;
        boolean enabled;
        String permission;
    }
}
