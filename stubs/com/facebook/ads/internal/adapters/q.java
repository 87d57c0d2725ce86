// Stand-in for the Facebook Audience Network SDK: not the real library. What an interstitial
// adapter (i) reports to its load step.
package com.facebook.ads.internal.adapters;

public interface q {
    /** Loaded. */
    void a(i adapter);

    /** Failed to load. */
    void a(i adapter, com.facebook.ads.internal.protocol.a error);

    /** Impression. */
    void b(i adapter);

    /** Click. */
    void c(i adapter);
}
