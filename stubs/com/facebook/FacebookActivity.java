// Stand-in for the Facebook Android SDK's FacebookActivity.
// It exists so that FacebookApi's gate can load it (and the manifest can name it); it has no behaviour.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
}
