/*
 * Builds, by reflection, a table of resource identifiers for each bundled library. For each
 * library group it loads a set of R classes by name, walks their nested resource-kind classes, and
 * records every declared field as a (kind, field name) pair. The constructor fills two static
 * lists in lockstep, so the group at index i belongs to the name at index i. Every new instance
 * replaces what earlier instances built, and the getters return those shared lists directly.
 */
package com.belvilio.sandbox;

import android.content.Context;

import com.belvilio.rely.RelyLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RClassScanner {

    /**
     * Shared by all instances and reset by each construction; an element is null when none of its
     * group's R classes could be loaded or none of them declared fields.
     */
    private static List<List<ResourceEntry>> resourceGroups;
    private static List<String> sdkNames;

    public RClassScanner(Context context) {
        sdkNames = new ArrayList<>();
        resourceGroups = new ArrayList<>();
        List<ResourceEntry> resources;
        //sdk-support-26.1.0
        resources = collectResourceEntries("android.support.compat.R",
                "android.support.coreui.R",
                "android.support.coreutils.R",
                "android.support.customtabs.R",
                "android.support.design.R",
                "android.support.fragment.R",
                "android.support.graphics.drawable.animated.R",
                "android.support.graphics.drawable.R",
                "android.support.mediacompat.R",
                "android.support.transition.R",
                "android.support.v4.R",
                "android.support.v7.appcompat.R",
                "android.support.v7.cardview.R",
                "android.support.v7.recyclerview.R");
        // ArrayList.add returns true, so the name is appended every time, even for a null group,
        // which keeps both lists the same length and index-aligned.
        if (resourceGroups.add(resources)) {
            sdkNames.add("sdk-support-26.1.0");
        }

        //sdk-play-services-15.0.1
        resources = collectResourceEntries("com.google.android.gms.ads.impl.R",
                "com.google.android.gms.ads.R",
                "com.google.android.gms.auth.api.R",
                "com.google.android.gms.base.R",
                "com.google.android.gms.common.R",
                "com.google.android.gms.gcm.R",
                "com.google.android.gms.plus.R");
        if (resourceGroups.add(resources)) {
            sdkNames.add("sdk-play-services-15.0.1");
        }

        //sdk-firebase-15.0.1
        resources = collectResourceEntries("com.google.firebase.messaging.R");
        if (resourceGroups.add(resources)) {
            sdkNames.add("sdk-firebase-15.0.1");
        }

        //sdk-facebook-4.34.0
        resources = collectResourceEntries("com.facebook.ads.R",
                "com.facebook.applinks.R",
                "com.facebook.common.R",
                "com.facebook.core.R",
                "com.facebook.login.R",
                "com.facebook.marketing.R",
                "com.facebook.messenger.R",
                "com.facebook.notifications.R",
                "com.facebook.places.R",
                "com.facebook.share.R",
                "com.facebook.R");
        if (resourceGroups.add(resources)) {
            sdkNames.add("sdk-facebook-4.34.0");
        }

        //twitter
        resources = collectResourceEntries("com.twitter.sdk.android.core.R",
                "com.twitter.sdk.android.tweetcomposer.R",
                "com.twitter.sdk.android.tweetui.R",
                "com.twitter.sdk.android.R");
        if (resourceGroups.add(resources)) {
            sdkNames.add("sdk-twitter-3.1.1");
        }

        //UnlockGame-SDK
        resources = collectResourceEntries("com.belvilio.R");
        if (resourceGroups.add(resources)) {
            sdkNames.add("UnlockGame-SDK");
        }
    }

    /**
     * Entries from all given names merge into one list, and the method returns null rather than an
     * empty list when no field was found. A class that fails to load is logged and skipped, so the
     * remaining names are still scanned.
     */
    private List<ResourceEntry> collectResourceEntries(String... names) {
        List<ResourceEntry> resources = null;
        for (String name : names) {
            try {
                Class clazz = Class.forName(name);
                Class[] kindClasses = clazz.getDeclaredClasses();
                for (Class kind : kindClasses) {
                    // The nested class's simple name becomes the kind; for example,
                    // R.string.app_name yields the pair ("string", "app_name").
                    String className = kind.getSimpleName();
                    Field[] fields = kind.getDeclaredFields();
                    for (Field field : fields) {
                        String fieldName = field.getName();
                        if (resources == null)
                            resources = new ArrayList<>();
                        ResourceEntry entry = new ResourceEntry(className, fieldName);
                        // Deduplicates through equals with a linear scan, so a pair declared in
                        // two R classes of the same group, say string/app_name, is stored once;
                        // the cost grows quadratically with the field count.
                        if (!resources.contains(entry)) {
                            resources.add(entry);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                RelyLog.showLogE("Projeck R Class: " + name + " -> " + e);
            }
        }
        return resources;
    }

    public List<List<ResourceEntry>> getResourceGroups() {
        return resourceGroups;
    }

    public List<String> getSdkNames() {
        return sdkNames;
    }

    /**
     * One resource identifier, compared on kind and field name together.
     */
    public static class ResourceEntry {
        String className;
        String fieldName;

        public ResourceEntry(String cName, String fName) {
            className = cName;
            fieldName = fName;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ResourceEntry) {
                ResourceEntry r = (ResourceEntry) obj;
                return (r.className.equals(className) && r.fieldName.equals(fieldName));
            }
            // For objects of any other type it falls back to identity comparison.
            return super.equals(obj);
        }
    }
}
