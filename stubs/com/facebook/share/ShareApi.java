// Stand-in for the Facebook Android SDK's com.facebook.share.ShareApi.
// It exists so that FacebookApi's gate can load it by name; it has no behaviour.
package com.facebook.share;

public class ShareApi {
}
