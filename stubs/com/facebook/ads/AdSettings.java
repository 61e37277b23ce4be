// Stand-in for the Facebook Audience Network SDK's AdSettings: only the members this project calls.
package com.facebook.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    /** The device hashes registered as test devices; tests may read it. */
    public static final Set<String> testDevices = Collections.synchronizedSet(new HashSet<String>());

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
