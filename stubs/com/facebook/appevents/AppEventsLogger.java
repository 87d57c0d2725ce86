// Stand-in for the Facebook SDK's analytics: not the real library. Activating does nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * The Facebook SDK's activateApp logs an app-activation event; this empty body logs nothing.
     */
    public static void activateApp(Context context) {
    }
}
