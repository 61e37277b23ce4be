// Stand-in for the Facebook Audience Network SDK's AudienceNetworkActivity.
// It exists so that AudienceNetworkApi's gate can load it (and the manifest can name it); it has no behaviour.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
