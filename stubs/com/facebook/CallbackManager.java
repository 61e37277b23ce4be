// Stand-in for the Facebook Android SDK's CallbackManager: only the members this project calls.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The stand-in dialogs and login hand their results straight to the registered
                    // callbacks, so no activity result is ever pending here.
                    return false;
                }
            };
        }
    }
}
