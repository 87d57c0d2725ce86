// Stand-in for the Facebook Audience Network SDK: not the real library.
package com.facebook.ads.internal.b;

import android.content.Context;

public class e {
    /** A setup problem to report instead of a load error, or null: the stand-in has none. */
    public static com.facebook.ads.internal.protocol.a a(Context context, Integer first, Integer second) {
        return null;
    }
}
