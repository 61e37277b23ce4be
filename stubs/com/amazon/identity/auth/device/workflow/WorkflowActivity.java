// Stand-in for Login with Amazon's WorkflowActivity.
// It exists so that AmazonApi's gate can load it (and the manifest can name it); it has no behaviour.
package com.amazon.identity.auth.device.workflow;

import android.app.Activity;

public class WorkflowActivity extends Activity {
}
