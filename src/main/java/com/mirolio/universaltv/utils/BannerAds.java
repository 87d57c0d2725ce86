/*
 * Fills a banner container through a fallback chain: a 50dp Facebook banner, then a Facebook
 * native banner, then an AdMob smart banner, then a StartApp banner. Each step starts only inside
 * the failure callback of the step before, so the requests run one after another. Views are added
 * only when an ad arrives. Setup exceptions are swallowed at every step, which ends the chain
 * without notice.
 */
package com.mirolio.universaltv.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerAds {

    /**
     * Second step: loads a Facebook native banner and, on success, builds its views from a custom
     * layout; on error it moves to AdMob.
     */
    private static void fbNativeBannerAdd(final Context context, final RelativeLayout BannerContainer) {
        try {
            final NativeBannerAd fbNativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_Native_Banner);
            fbNativeBannerAd.setAdListener(new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
                // Third step: an AdMob smart banner for the home unit, requested with the
                // configured test device added to the request.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    try {
                        final AdView adMobView = new AdView(context);
                        adMobView.setAdSize(AdSize.SMART_BANNER);
                        adMobView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                        adMobView.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
                        adMobView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                                super.onAdLoaded();
                                try {
                                    // Clears the container first, so the AdMob view replaces
                                    // anything already in it.
                                    BannerContainer.removeAllViews();
                                    BannerContainer.addView(adMobView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // Last step: a StartApp banner is added without clearing the
                                // container, and no further fallback follows.
                                Banner startAppBanner = new Banner(context);
                                BannerContainer.addView(startAppBanner);
                            }
                        });

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                        // Ignores callbacks for any ad other than the one requested in this call.
                        return;
                    }
                    // Unregister last ad
                    fbNativeBannerAd.unregisterView();
                    // Inflated unattached and then added explicitly, so it is appended after any
                    // views the container already holds.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_small_native_adds, BannerContainer, false);
                    BannerContainer.addView(adView);
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.rlAdChoiceContainer);
                    AdChoicesView adChoicesView = new AdChoicesView(context, fbNativeBannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    TextView txtNativeTitle = adView.findViewById(R.id.txtNativeTitle);
                    TextView txtSocialContext = adView.findViewById(R.id.txtSocialContext);
                    TextView txtSponsoredLabel = adView.findViewById(R.id.txtSponsoredLabel);
                    AdIconView adIconView = adView.findViewById(R.id.adIconView);
                    Button btnAdCallAction = adView.findViewById(R.id.btnAdCallAction);

                    // Set the Text.
                    btnAdCallAction.setText(fbNativeBannerAd.getAdCallToAction());
                    // INVISIBLE keeps the button's space when the ad has no call to action.
                    btnAdCallAction.setVisibility(fbNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    txtNativeTitle.setText(fbNativeBannerAd.getAdvertiserName());
                    txtSocialContext.setText(fbNativeBannerAd.getAdSocialContext());
                    txtSponsoredLabel.setText(fbNativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(txtNativeTitle);
                    clickableViews.add(btnAdCallAction);
                    // Also passes adIconView, so the SDK can show the ad's icon in that slot.
                    fbNativeBannerAd.registerViewForInteraction(adView, adIconView, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // Request an ad
            fbNativeBannerAd.loadAd();
        } catch (Exception e) {
        }

    }

    /**
     * Entry point and first step. The banner is 50dp tall and is added only once it loads; on
     * error the chain moves to fbNativeBannerAdd. Exceptions during setup are swallowed.
     */
    public static void BannerAdds(final Context context, final RelativeLayout BannerContainer) {
        try {
            final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(context, CommonUtilities.BG_BANNER_ON_HOME, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            fbAdView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any Facebook banner error moves on to the native banner step with the same
                    // container.
                    fbNativeBannerAdd(context, BannerContainer);
                }

                // The container stays untouched while the ad loads; the banner is appended only
                // here, without clearing existing children.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    BannerContainer.addView(fbAdView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // Request an ad
            fbAdView.loadAd();

        } catch (Exception e) {
        }
    }
}
