/* Stand-in for the IronSource mediation SDK (not served by any registry here): only the members the app calls. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    /**
     * Empty here, unlike the SDK.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
