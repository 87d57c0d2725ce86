// Stand-in for the StartApp SDK: not the real library. loadAd answers later on the main looper:
// it fills getNativeAds() with placeholder ads, or, with StartAppAd.noFill set, reports a failure.
// With StartAppNativeAd.noAds set it reports a load that holds no ads.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    /** Set only by tests: every load then succeeds with an empty list. */
    public static boolean noAds = false;

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                if (StartAppAd.noFill) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                for (int i = 0; i < (noAds ? 0 : preferences.adsNumber); i++) {
                    nativeAds.add(new NativeAdDetails());
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>(nativeAds);
    }
}
