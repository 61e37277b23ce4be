// Stand-in for the Vungle SDK's AdConfig: only the members this project calls.
package com.vungle.warren;

public class AdConfig {
    private boolean autoRotate;
    private boolean backButtonImmediatelyEnabled;

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        this.backButtonImmediatelyEnabled = enabled;
    }
}
