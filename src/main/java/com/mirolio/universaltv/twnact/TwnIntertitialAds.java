/*
 * Loads interstitial ads through a chain of three networks and opens a target screen when a shown
 * ad closes. loadIntertitialAd starts the Facebook ad. A Facebook error starts displayAdMobInAd,
 * an AdMob load failure starts StartAppLoadAds, and a StartApp failure only logs. Each network
 * sets its static flag when its ad loads, which lets other code see which ad is ready. The close
 * callbacks of Facebook and StartApp, and of AdMob when a destination is set, run callHome. The
 * context, the ad objects and the flags are static, so every instance shares whatever the newest
 * constructor or load set.
 */
package com.mirolio.universaltv.twnact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mirolio.universaltv.utils.CommonUtilities;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class TwnIntertitialAds {

    Class destination;
    String key;
    String keyOne;
    String params;
    /**
     * Starts empty rather than null; callHome sends it only when key is also set.
     */
    String[] arrayParams = {};
    /**
     * Once setFinishFlag sets it, it stays true for this instance; callHome then finishes the
     * context, which must then be an Activity.
     */
    boolean finishFlag;
    /**
     * Static, so constructing another instance replaces the context that earlier instances use in
     * callHome and for new ads.
     */
    static Context context;

    /**
     * Each is set to true when its network reports a loaded ad, and back to false when a new load
     * starts.
     */
    public static boolean fbIntertitialFlag;
    public static boolean amIntertitialFlag;
    public static boolean startIntertitialFlag;

    public static InterstitialAd interstitial;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static StartAppAd startAppAd;

    public TwnIntertitialAds(Context ctx) {

        finishFlag = false;
        context = ctx;
        startAppAd = new StartAppAd(context);
    }

    /**
     * Array extra; when both keys and values are non-null, callHome prefers this pair over the
     * string pair set by the other overload.
     */
    public void setParams(String key, String[] arrayParams) {

        this.key = key;
        this.arrayParams = arrayParams;
    }

    public void setParams(String keyOne, String params) {

        this.keyOne = keyOne;
        this.params = params;
    }

    public void setDestination(Class destination) {

        this.destination = destination;
    }

    public void setFinishFlag() {

        this.finishFlag = true;
    }

    /**
     * Clears all three ready flags first, so a flag left from an earlier load can't report an ad
     * that this cycle hasn't loaded; the Facebook result then decides whether the chain goes on.
     */
    public void loadIntertitialAd() {

        fbIntertitialFlag = amIntertitialFlag = startIntertitialFlag = false;
        interstitialAd = new com.facebook.ads.InterstitialAd(context, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {


            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Closing the Facebook ad goes straight to the destination; callHome does nothing
                // if none is set.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("TwnIntertitialAds_FB", "Add Error");
                Log.e("TwnIntertitialAds_FB", "" + adError.getErrorMessage());
                // A Facebook failure moves on to AdMob, the second step of the chain.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                fbIntertitialFlag = true;
                Log.e("TwnIntertitialAds_FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Creates a new AdMob interstitial for the configured unit and loads it with a request that
     * marks the configured test device; a load failure falls through to StartApp.
     */
    public void displayAdMobInAd() {

        try {

            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);

        } catch (NullPointerException e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                super.onAdClosed();
                if (destination != null) {

                    callHome();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                super.onAdFailedToLoad(errorCode);
                try {

                    // This is the third and last step; any exception from starting the StartApp
                    // load is printed and swallowed, so the AdMob callback returns normally.
                    StartAppLoadAds();

                } catch (Exception e) {

                    e.printStackTrace();
                }
                Log.e("TwnIntertitialAds_AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {

                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
                Log.e("TwnIntertitialAds_AM", "Add Loaded");
                amIntertitialFlag = true;
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }
        });
    }

    /**
     * Builds an intent for the destination and attaches at most one extra: the array pair first,
     * else the string pair, else none. Without a destination nothing happens, so ads shown without
     * setDestination just close.
     */
    private void callHome() {

        if (destination != null) {

            Intent intent = new Intent(context, destination);
            if (key != null && arrayParams != null) {

                intent.putExtra(key, arrayParams);

            } else if (keyOne != null && params != null) {

                intent.putExtra(keyOne, params);
            }
            // With finishFlag set, the context is cast to Activity and finished after the start,
            // so the calling screen leaves the back stack.
            context.startActivity(intent);
            if (finishFlag) {

                ((Activity) context).finish();
            }
        }
    }

    /**
     * Only loads; showing happens in StartAppShowAds. A failed receive only logs and leaves
     * startIntertitialFlag false, so the chain stops with no network ready.
     */
    public void StartAppLoadAds() {

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                startIntertitialFlag = true;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "onFailedToReceiveAd");
            }
        });
    }

    /**
     * Shows the shared StartApp ad; hiding it runs callHome.
     */
    public void StartAppShowAds() {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adHidden");
                callHome();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adClicked");
            }

            // A StartApp ad that is not shown opens the destination as its close would.
            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                Log.e("Start", "adNotDisplayed");
                callHome();
            }
        });
    }

}
