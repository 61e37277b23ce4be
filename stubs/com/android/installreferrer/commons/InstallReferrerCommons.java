// Stand-in for the Play Install Referrer library (AAR)'s com.android.installreferrer.commons.InstallReferrerCommons.
// It exists so that AdjustApi's gate can load it by name; it has no behaviour.
package com.android.installreferrer.commons;

public class InstallReferrerCommons {
}
