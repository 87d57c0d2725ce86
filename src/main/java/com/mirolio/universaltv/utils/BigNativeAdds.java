/*
 * Loads a large native ad into a frame without animation. It first tries a Facebook native ad
 * rendered as a 300-high template. On error it falls back to a StartApp native ad shown in a
 * custom layout, with a button that opens the ad's store listing. Each step only appends views, so
 * the frame keeps whatever it already held, and if both networks fail the frame is left unchanged.
 */
package com.mirolio.universaltv.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class BigNativeAdds {

    /**
     * Package-private, so other classes in this package can call the StartApp step directly; it
     * asks for two ads and displays only the first.
     */
    static void CustomSmallNativeStartAppAdd(final Context context, final FrameLayout frameLayout) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(2)                // Load 2 Native Ads
                        .setAutoBitmapDownload(true)    // Retrieve Images object (not just URLs)
                        .setPrimaryImageSize(2)
                , new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                        ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
                        // An empty list shows nothing, as a failed load does. Each request keeps
                        // its own ad, so the button below opens the ad it shows.
                        if (ads.size() == 0) {
                            return;
                        }
                        final NativeAdDetails startBigNativeAd = ads.get(0);
                        // Attached only through addView, after any existing children of the frame.
                        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.large_start_app_native_ads, frameLayout, false);
                        frameLayout.addView(adView);
                        // The impression is sent once the view is in the frame, before its fields
                        // are filled.
                        startBigNativeAd.sendImpression(context);
                        ImageView imgFreeApp = adView.findViewById(R.id.imgStartFreeApp);
                        TextView txtFreeApp = adView.findViewById(R.id.txtStartFreeApp);
                        TextView txtDesc = adView.findViewById(R.id.txtStartDesc);
                        Button btnDownload = adView.findViewById(R.id.btnNativeCallAction);
                        imgFreeApp.setEnabled(true);
                        txtFreeApp.setEnabled(true);
                        imgFreeApp.setImageBitmap(startBigNativeAd.getImageBitmap());
                        txtFreeApp.setText(startBigNativeAd.getTitle());
                        txtDesc.setText(startBigNativeAd.getDescription());

                        btnDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the store listing for the ad's package. Without an app
                                // that handles market: links the tap does nothing.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + startBigNativeAd.getPackacgeName()));
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // A StartApp failure ends the chain, and the frame stays as it was.
                    @Override
                    public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });

    }

    /**
     * Entry point. Exceptions while creating or loading the Facebook ad are swallowed, and then
     * the StartApp step never runs.
     */
    public static void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {
        try {
            final NativeAd largeNativeAd = new NativeAd(context, CommonUtilities.BG_Native_KEY);
            // Set the listeners
            largeNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // The SDK builds its own 300-high template for the ad, so no custom layout is
                    // inflated on this path.
                    View adView = NativeAdView.render(context, largeNativeAd, NativeAdView.Type.HEIGHT_300);
                    // Logs every successful load at error level.
                    Log.e("Native Ad", "Loaded");
                    BannerContainer.addView(adView);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // Any Facebook error falls back to StartApp on the same frame.
                    CustomSmallNativeStartAppAdd(context, BannerContainer);
                }
            });

            // Initiate a request to load an ad.
            largeNativeAd.loadAd();

        } catch (Exception e) {
        }
    }
}
