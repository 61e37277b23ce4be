// Stand-in for Twitter Kit's OAuthActivity: empty; exists so the TwitterApi gate can load it.
package com.twitter.sdk.android.core.identity;

public class OAuthActivity extends android.app.Activity {
}
