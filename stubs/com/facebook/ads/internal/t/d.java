// Stand-in for the Facebook Audience Network SDK: not the real library. Clear-text (http) policy of
// an ad: NONE needs no check; REQUIRED fails the load when the app forbids clear-text traffic.
package com.facebook.ads.internal.t;

public enum d {
    NONE, REQUIRED
}
