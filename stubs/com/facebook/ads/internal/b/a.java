// Stand-in for the Facebook Audience Network SDK: not the real library. An ad's configuration as
// com.facebook.ads.internal.b.g reads it: the placement id and h, the clear-text policy (NONE by
// default: no check).
package com.facebook.ads.internal.b;

import com.facebook.ads.internal.t.d;

public class a {
    public final String placementId;
    public d h = d.NONE;

    public a(String placementId) {
        this.placementId = placementId;
    }
}
