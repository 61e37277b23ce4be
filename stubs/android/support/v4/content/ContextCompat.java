// Stand-in for the Android support library's ContextCompat (support-compat, an AAR): only the members this project calls.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
