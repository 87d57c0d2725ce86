// Stand-in for the StartApp SDK (com.startapp): not the real library. The ad handed to the
// listeners; StartAppAd and StartAppNativeAd are ads.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    /** Runs an answer later on the main looper, never inside the caller's call. */
    protected static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
