/*
 * Shows the second launch screen: it initializes StartApp, the Facebook SDK and app-event logging,
 * then, when online, tries to show an interstitial before moving on to SkipActivity. A Facebook
 * interstitial is shown as soon as it loads. If it errors, an AdMob interstitial is requested and
 * shown on load through displayInterstitial. If AdMob also fails, StartApp's splash is disabled
 * and the screen moves on. Offline, callHome runs at once; otherwise it runs when an ad is
 * dismissed or closed, or when the AdMob request fails.
 */
package com.mirolio.universaltv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActivity1 extends Activity {
    ConnectionDetector cd;
    com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        try {
            cd = new ConnectionDetector(this);
            // Offline, no ad is requested at all and the screen moves straight on.
            if (cd.isConnectingToInternet()) {
                loadInterstitialAd();
            } else {

                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 100 ms on the main thread, starts SkipActivity and finishes, so the back button cannot
     * return to this splash screen.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                Intent goToNext = new Intent(SplashActivity1.this, SkipActivity.class);
                SplashActivity1.this.startActivity(goToNext);
                SplashActivity1.this.finish();
            }
        }, 100);
    }

    //facebookInterAds
    public void loadInterstitialAd() {

        // Uses the same key as the Facebook interstitial in SelectTvActivity.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the Facebook ad is what moves the app on from this screen.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // A Facebook error falls back to AdMob. There is no flag here, because the ad is
                // shown as soon as it loads.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Unlike SelectTvActivity, which waits for a tap, the ad is shown the moment it
                // loads.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");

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
     * Reached only from the Facebook onError callback. The AdMob result either shows the ad or
     * moves on to SkipActivity.
     */
    public void displayAdMobInAd() {
        // Prepare the Interstitial Ad
        try {
            interstitial = new InterstitialAd(this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception n) {
            n.printStackTrace();
        }

        // Build an ad request
        AdRequest adIRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID).build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adIRequest);

        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                // Shows the ad immediately, so onAdClosed later triggers callHome.
                displayInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // disableSplash is wrapped in its own try block, so an exception from it still
                // lets callHome run on the next line.
                try {
                    StartAppAd.disableSplash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callHome();
                Log.e("AM", "Add Error");
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad is the normal exit from this screen when Facebook failed.
                callHome();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }
    /**
     * Any exception, including one from a null interstitial, is ignored and nothing is shown.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch (Exception e){}
    }


}
