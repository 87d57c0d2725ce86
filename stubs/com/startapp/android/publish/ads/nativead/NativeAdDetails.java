// Stand-in for the StartApp SDK: not the real library. A placeholder native ad titled "Ad".
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class NativeAdDetails {
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public String getPackacgeName() {
        return "ad.placeholder";
    }

    public Bitmap getImageBitmap() {
        Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GRAY);
        return image;
    }

    public void sendImpression(Context context) {
    }
}
