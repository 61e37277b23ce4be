// Stand-in for the Facebook Android SDK's com.facebook.all.All.
// It exists so that FacebookApi's gate can load it by name; it has no behaviour.
package com.facebook.all;

public class All {
}
