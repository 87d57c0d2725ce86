// Stand-in for the Facebook Audience Network SDK: not the real library. The listener of a load
// step (its field c); com.facebook.ads.InterstitialAd passes these on to the app's listener.
package com.facebook.ads.internal.b;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;

public interface b {
    /** An ad has loaded through this adapter. */
    void a(AdAdapter adapter);

    /** The loaded ad passed the display check: show it. */
    void a(i adapter);

    /** The ad was clicked. */
    void a();

    /** The load ended without an ad. */
    void a(com.facebook.ads.internal.protocol.a error);
}
