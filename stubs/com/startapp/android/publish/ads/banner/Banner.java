// Stand-in for the StartApp SDK: not the real library. The banner is a plain TextView saying "Ad".
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("Ad");
    }
}
