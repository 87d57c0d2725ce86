// Stand-in for the Facebook Audience Network SDK: not the real library. A native ad with plain
// placeholder texts; loadAd answers later on the main looper (onAdLoaded, then onMediaDownloaded).
// registerViewForInteraction (in the subclasses) and unregisterView track no clicks here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.function.Predicate;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    /**
     * The context and placement id are ignored; the SDK uses them to request an ad for that
     * placement.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdSettings.later(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (AdSettings.noFill) {
                    listener.onError(NativeAdBase.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(NativeAdBase.this);
                    listener.onMediaDownloaded(NativeAdBase.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public String getAdSocialContext() {
        return "Ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        // Always true here; in the SDK it depends on whether the served ad has a call to action.
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    /** Which views an adapter looks through for clicks: here every view. */
    public static Predicate<View> getViewTraversalPredicate() {
        return new Predicate<View>() {
            @Override
            public boolean test(View view) {
                return true;
            }
        };
    }
}
