/*
 * Chains interstitial loads across three networks using static state. A cycle starts with a
 * Facebook load, falls to AdMob when Facebook errors, and falls to StartApp when AdMob fails.
 * AdRequestQue starts a cycle once, and AdShowQue later shows whatever is ready. Closing a shown
 * ad opens destination from source, then sets both flags and starts a new Facebook load, so the
 * cycle repeats. source, destination and Fail are read when callbacks fire, not when the load
 * began, so the latest AdShowQue arguments decide where each dismissal goes and whether source is
 * finished.
 */
package com.mirolio.universaltv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MyAds {
    /**
     * Set true when a load starts; onAdLoaded, onReceiveAd, StartApp failure and a successful show
     * each set it false.
     */
    public static boolean AdLoadedFlag = false;
    /**
     * True while a cycle is active; AdShowQue takes the show path only when it is set, and a show
     * or a StartApp failure clears it.
     */
    public static boolean AdRequestFlag = false;
    /**
     * Decides navigation: changeActivity finishes the source when this equals "FAIL" ignoring
     * case, and StartApp failure navigates only when it is not exactly "Fail".
     */
    private static String Fail;
    /**
     * Used by every ad constructor and by changeActivity to start activities; both public entry
     * points overwrite it first.
     */
    static Context mContext;
    private static Activity source;
    private static Class destination;

    private static StartAppAd startAppAd;

    private static InterstitialAd AmInterstitialAd;

    private static com.facebook.ads.InterstitialAd FbInterstitialAd;

    public static void AdRequestQue(Context context, Activity act, Class dest, String fail) {

        mContext = context;
        // A second call while a cycle is active only updates mContext; source, destination and
        // Fail keep their first values.
        if (!AdRequestFlag) {
            source = act;
            destination = dest;
            AdRequestFlag = true;
            AdLoadedFlag = true;
            Fail = fail;
            loadFbInterstitialAd();
        }
    }

    /**
     * Shows the first ready ad in the order Facebook, AdMob, StartApp; navigation then happens in
     * that ad's dismiss callback. When a cycle is active but nothing is ready, nothing is shown
     * and no navigation happens. Without an active cycle there is no ad to show: it opens the
     * destination at once and starts a fresh load, in the preload's "Fail" mode.
     */
    public static void AdShowQue(Context context, Activity act, Class dest, String fail) {
        mContext = context;
        source = act;
        destination = dest;
        if (AdRequestFlag) {
            try {
                if (FbInterstitialAd.isAdLoaded()) {
                    FbInterstitialAd.show();
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    // Flags drop as soon as the ad is shown; the dismiss callback reads Fail when
                    // it fires, so it uses this caller's value.
                    Fail = fail;
                } else if (AmInterstitialAd.isLoaded()) {
                    AmInterstitialAd.show();
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    Fail = fail;
                } else if (startAppAd.isReady()) {
                    Fail = fail;
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    StartAppShowAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Fail = fail;
            // Navigates with the caller's fail value, then resets Fail to "Fail" so a StartApp
            // failure in the new cycle does not navigate. With fail "keep", source stays open here
            // and the next cycle starts with Fail "Fail".
            changeActivity(act, dest);
            Fail = "Fail";
            AdRequestFlag = true;
            AdLoadedFlag = true;
            loadFbInterstitialAd();
        }
    }

    private static void loadFbInterstitialAd() {
        // A fresh Facebook object each cycle replaces the previous one, so AdShowQue's isAdLoaded
        // check sees only the newest load.
        FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        FbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Facebook", "Ad failed to load");
                // Facebook errors fall through to AdMob.
                displayAdmobInter();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only clears AdLoadedFlag; the loaded ad waits until AdShowQue shows it.
                AdLoadedFlag = false;
                Log.e("Facebook", "Ad Loaded successfully");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdRequestFlag = true;
                AdLoadedFlag = true;
                changeActivity(source, destination);
                loadFbInterstitialAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });

        FbInterstitialAd.loadAd();
    }

    private static void displayAdmobInter() {
        // Create ad request.
        try {
            AmInterstitialAd = new InterstitialAd(mContext);
            AmInterstitialAd.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built with TestDeviceID registered as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        // Begin loading your interstitial.
        try {
            AmInterstitialAd.loadAd(adRequest);
            AmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    AdRequestFlag = true;
                    AdLoadedFlag = true;
                    changeActivity(source, destination);
                    loadFbInterstitialAd();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Fall back to StartApp ads

                    try {
                        // AdMob failure starts the StartApp load inside its own try, so an
                        // exception there is printed and not passed on.
                        StartAppLoadAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("Admob", "Ad failed to load");

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLoadedFlag = false;
                    Log.e("AM", "Ad Loaded successfully");

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {

        }
    }

    private static void changeActivity(Activity act, Class dest) {

        // Starts dest through mContext with an explicit intent from act; act is finished only when
        // Fail equals "FAIL" in any case, such as "Fail" or "fail".
        mContext.startActivity(new Intent(act, dest));
        if (Fail.equalsIgnoreCase("FAIL"))
            act.finish();
    }

    private static void StartAppLoadAds() {

        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                AdLoadedFlag = false;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // StartApp failure ends the cycle: with both flags false, the next AdShowQue
                // navigates at once and starts a new Facebook load.
                AdRequestFlag = false;
                AdLoadedFlag = false;
                if (!Fail.equals("Fail")) {
                    changeActivity(source, destination);
                }
                Log.e("Start", "onFailedToReceiveAd");
            }

        });
    }

    /**
     * Called from AdShowQue after isReady(); hiding the ad, or failing to show it, navigates and
     * restarts the Facebook-first cycle.
     */
    private static void StartAppShowAds() {
        startAppAd.showAd(new AdDisplayListener() {

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adHidden");

                AdRequestFlag = true;
                AdLoadedFlag = true;
                changeActivity(source, destination);
                loadFbInterstitialAd();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                // An ad that fails to show moves on as a hidden one does.
                adHidden(ad);
            }
        });
    }
}
