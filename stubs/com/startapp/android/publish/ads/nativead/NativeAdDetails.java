// Stand-in for the StartApp SDK: not the real library. A placeholder native ad titled "Ad", each
// with a package of its own.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class NativeAdDetails {
    private static int made;
    private final String packageName = "ad.placeholder" + ++made;

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public String getPackacgeName() {
        return packageName;
    }

    public Bitmap getImageBitmap() {
        Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GRAY);
        return image;
    }

    /**
     * Reports nothing, whereas the StartApp SDK's sendImpression records an impression for this
     * ad.
     */
    public void sendImpression(Context context) {
    }
}
