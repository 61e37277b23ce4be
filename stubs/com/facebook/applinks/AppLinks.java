// Stand-in for the Facebook Android SDK's com.facebook.applinks.AppLinks.
// It exists so that FacebookApi's gate can load it by name; it has no behaviour.
package com.facebook.applinks;

public class AppLinks {
}
