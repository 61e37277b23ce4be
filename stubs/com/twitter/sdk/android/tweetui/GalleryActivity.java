// Stand-in for Twitter Kit's GalleryActivity: empty; exists so the TwitterApi gate can load it.
package com.twitter.sdk.android.tweetui;

public class GalleryActivity extends android.app.Activity {
}
