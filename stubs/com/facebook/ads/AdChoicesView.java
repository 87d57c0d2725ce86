// Stand-in for the Facebook Audience Network SDK: not the real library. A plain TextView.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        // The SDK's view shows the AdChoices icon and is clickable; this one is only text.
        setText("AdChoices");
    }
}
