// Stand-in for the Vungle SDK's VungleActivity: empty; exists so the VungleApi gate can load it.
package com.vungle.warren.ui;

public class VungleActivity extends android.app.Activity {
}
