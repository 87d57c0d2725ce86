// Stand-in for the AdMob SDK (com.google.android.gms.ads): not the real library. Holds the one
// switch of this network: tests set AdRequest.noFill to make every AdMob load answer no-fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    static final int ERROR_CODE_NO_FILL = 3;

    /** Set only by tests: every AdMob load then answers onAdFailedToLoad(3). */
    public static boolean noFill = false;

    /** Runs an answer later on the main looper, never inside the caller's call. */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static class Builder {
        /**
         * Ignores the id, whereas AdMob's builder records it so that this device is served test
         * ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
