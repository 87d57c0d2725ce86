// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real library. Holds
// the one switch of this network: tests set AdSettings.noFill to make every Facebook load (banner,
// native, native banner, interstitial) answer onError with AdError.NO_FILL ("No fill").
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {
    /** Set only by tests: every Facebook load then answers no fill. */
    public static boolean noFill = false;

    /**
     * The SDK registers this hash so the device gets test ads; here it is ignored.
     */
    public static void addTestDevice(String deviceIdHash) {
    }

    /** Runs an answer later on the main looper, never inside the caller's call. */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
