/*
 * Loads one native banner per call and binds it inside listener callbacks, so the method returns
 * before anything is shown. On load, it inflates a small ad row into the caller's container, fills
 * the texts, AdChoices badge, icon and action button, and registers the row for interaction. On an
 * error, the same context and container go to BigNativeAdds.CustomSmallNativeStartAppAdd instead.
 */
package com.mirolio.universaltv.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The small native ad of a screen: a com.facebook.ads native banner in custom_small_native_adds
 * first, then BigNativeAdds' StartApp native ad if that fails. Both are added without clearing
 * the container.
 */
public class SmallNativeAdds {

    /**
     * Entry point. The native banner is bound as BannerAds binds it; any error falls back to the
     * StartApp ad of BigNativeAdds in the same container. Exceptions during setup are swallowed.
     */
    public static void NativeBannerAdd(final Context context, final FrameLayout BannerContainer) {
        // The try covers only building the ad, setting the listener and starting the load.
        // Exceptions thrown later inside the callbacks happen after this method has returned, so
        // they are not caught here.
        try {
            // The placement id comes from CommonUtilities.BG_Native_Banner. The parameters are
            // final so the anonymous listener can capture them.
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, CommonUtilities.BG_Native_Banner);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                // Media download, clicks and impressions need no handling, so their callbacks are
                // empty.
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Every error, no-fill included, takes the fallback path. The banner is not
                    // retried.
                    BigNativeAdds.CustomSmallNativeStartAppAdd(context, BannerContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any other ad object, so only the banner created by
                    // this call is bound.
                    if (nativeBannerAd != ad) {
                        return;
                    }
                    // Unregister last ad
                    nativeBannerAd.unregisterView();
                    // Inflated with attachToRoot false so the layout params come from the
                    // container; the next line adds the row itself.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_small_native_adds, BannerContainer, false);
                    BannerContainer.addView(adView);
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.rlAdChoiceContainer);
                    // Index 0 places the AdChoices view ahead of anything the layout already put
                    // in its container.
                    adChoicesContainer.addView(new AdChoicesView(context, nativeBannerAd, true), 0);

                    TextView txtNativeTitle = adView.findViewById(R.id.txtNativeTitle);
                    TextView txtSocialContext = adView.findViewById(R.id.txtSocialContext);
                    TextView txtSponsoredLabel = adView.findViewById(R.id.txtSponsoredLabel);
                    AdIconView adIconView = adView.findViewById(R.id.adIconView);
                    Button btnAdCallAction = adView.findViewById(R.id.btnAdCallAction);

                    btnAdCallAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space, so the row's layout
                    // does not shift when there is no call to action.
                    btnAdCallAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    txtNativeTitle.setText(nativeBannerAd.getAdvertiserName());
                    txtSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    txtSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(txtNativeTitle);
                    clickableViews.add(btnAdCallAction);
                    // adIconView is handed over so the SDK fills it with the ad's icon. Binding
                    // must finish before this call, because the list holds the views created
                    // above.
                    nativeBannerAd.registerViewForInteraction(adView, adIconView, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Starts the asynchronous load. Everything else happens in the listener above.
            nativeBannerAd.loadAd();
        } catch (Exception e) {
        }
    }
}
