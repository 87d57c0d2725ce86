// Stand-in for the AdMob SDK: not the real library. A banner is a plain TextView saying "Ad";
// loadAd answers later on the main looper to the listener set at that time.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads with no check of size or unit id, whereas AdMob's loadAd throws IllegalStateException
     * when either is unset.
     */
    public void loadAd(AdRequest request) {
        AdRequest.later(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (AdRequest.noFill) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
