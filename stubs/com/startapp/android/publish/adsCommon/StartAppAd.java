// Stand-in for the StartApp SDK: not the real library. Holds the switches of this network:
// tests set StartAppAd.noFill to make every StartApp load (interstitial and native) answer
// no-fill, and StartAppAd.noDisplay to make a loaded interstitial fail to show. loadAd answers
// later on the main looper; showAd reports adDisplayed, then adHidden.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    /** Set only by tests: every StartApp load then answers onFailedToReceiveAd. */
    public static boolean noFill = false;
    /** Set only by tests: every show of a loaded ad then answers adNotDisplayed. */
    public static boolean noDisplay = false;

    private boolean ready;

    public StartAppAd(Context context) {
    }

    /**
     * Does nothing, whereas the StartApp SDK's disableSplash turns off its splash ad.
     */
    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                ready = !noFill;
                if (ready) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is shown once; one that is not ready reports adNotDisplayed. */
    public void showAd(final AdDisplayListener listener) {
        final boolean shown = ready && !noDisplay;
        ready = false;
        later(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        if (shown) {
            later(new Runnable() {
                @Override
                public void run() {
                    listener.adHidden(StartAppAd.this);
                }
            });
        }
    }
}
