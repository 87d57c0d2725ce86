// Stand-in for the Facebook Audience Network SDK: not the real library.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
