// Stand-in for the Facebook Android SDK's ShareMedia (the common type of SharePhoto and ShareVideo).
package com.facebook.share.model;

public abstract class ShareMedia {
}
