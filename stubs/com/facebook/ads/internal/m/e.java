// Stand-in for the Facebook Audience Network SDK: not the real library. The events with report URLs.
package com.facebook.ads.internal.m;

public enum e {
    REQUEST, IMPRESSION, CLICK
}
