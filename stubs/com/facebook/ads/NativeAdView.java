// Stand-in for the Facebook Audience Network SDK: not the real library. render gives a plain
// TextView showing the ad's advertiser name ("Ad").
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        // The type is ignored; in the SDK it sets the rendered view's height.
        TextView view = new TextView(context);
        view.setText(nativeAd.getAdvertiserName());
        return view;
    }
}
