// Stand-in for the Facebook Android SDK's com.facebook.marketing.ViewIndexer.
// It exists so that FacebookApi's gate can load it by name; it has no behaviour.
package com.facebook.marketing;

public class ViewIndexer {
}
