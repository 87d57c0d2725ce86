// Stand-in for the Facebook Audience Network SDK: not the real library. A placement; a() is its
// definition, whose j() is the load timeout in ms. Test hook: c.timeout (30000 by default).
package com.facebook.ads.internal.m;

public class c {
    /** Set only by tests. */
    public static long timeout = 30000;

    public c a() {
        return this;
    }

    public long j() {
        return timeout;
    }
}
