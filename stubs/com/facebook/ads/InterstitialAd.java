// Stand-in for the Facebook Audience Network SDK: not the real library. Loads and shows through the
// app's own load step com.facebook.ads.internal.b.g and the stand-in adapter internal.adapters.i:
// loadAd answers later on the main looper (onAdLoaded, or onError with the error's message); show
// runs g's display check, then reports onInterstitialDisplayed and onInterstitialDismissed, each
// later on the main looper, as a user closing the ad would.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.b.a;
import com.facebook.ads.internal.b.b;
import com.facebook.ads.internal.b.g;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private g loadStep;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        loaded = false;
        loadStep = new g(context, new a(placementId));
        loadStep.c = new b() {
            @Override
            public void a(AdAdapter adapter) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }

            @Override
            public void a(i adapter) {
                // In the SDK, the dismissal waits for the user to close the full-screen ad. Here
                // both reports are posted at once, displayed first, so a test's idle runs the
                // close.
                loaded = false;
                adapter.b();
                AdSettings.later(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onInterstitialDisplayed(InterstitialAd.this);
                        }
                    }
                });
                AdSettings.later(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onInterstitialDismissed(InterstitialAd.this);
                        }
                    }
                });
            }

            @Override
            public void a() {
                if (listener != null) {
                    listener.onAdClicked(InterstitialAd.this);
                }
            }

            @Override
            public void a(com.facebook.ads.internal.protocol.a error) {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError(error.b()));
                }
            }
        };
        loadStep.load();
    }

    /** True after a fill until the ad is shown. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Throws IllegalStateException when no ad is ready or it was already shown. */
    public void show() {
        if (loadStep == null) {
            throw new IllegalStateException("ad is not loaded");
        }
        loadStep.show();
    }
}
