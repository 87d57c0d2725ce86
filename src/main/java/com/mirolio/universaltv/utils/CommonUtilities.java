/*
 * Static, non-final settings shared by the ad code: ad-unit and placement ids, test-device ids and
 * a link opened by moreApps. MyAds reads BG_Intertitial_KEY, AM_INTERTITIAL and TestDeviceID when
 * it builds each load.
 */
package com.mirolio.universaltv.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CommonUtilities {

    public static String startAppKey = "YOUR_STARTAPP_APP_ID";

    public static String TestDeviceFB = "";
    public static String TestDeviceID = "";

    static String MORE_APPS = "";

    // Native Ads
    public static String AM_NATIVE_BIG_HOME = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";

    // Banner Ads
    public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    // Intertitial
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    // Facebook Ads
    public static String BG_Native_Banner = "YOUR_FACEBOOK_NATIVE_BANNER_PLACEMENT_ID";
    public static String BG_BANNER_ON_HOME = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String BG_Intertitial_KEY = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String BG_Native_KEY = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";

    /**
     * Opens MORE_APPS with ACTION_VIEW from the given activity; the field is parsed as a URI on
     * each call, so a reassignment takes effect on the next call.
     */
    public static void moreApps(Activity mContext){
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS)));
    }

}
