// Stand-in for the Vungle SDK's LoadAdCallback: only the members this project calls.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
