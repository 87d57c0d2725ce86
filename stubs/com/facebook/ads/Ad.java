// Stand-in for the Facebook Audience Network SDK: not the real library. What every ad is.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
