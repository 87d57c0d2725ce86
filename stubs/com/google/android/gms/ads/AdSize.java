// Stand-in for the AdMob SDK: not the real library. Only the banner size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no dimensions, unlike AdMob's SMART_BANNER, which sizes the banner to the screen
     * width.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
