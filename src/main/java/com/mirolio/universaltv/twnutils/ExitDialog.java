/*
 * Shows a full-style exit confirmation dialog about 97% of the screen wide, with a yes button that
 * ends the app and a no button that dismisses it. After the layout is set, onCreate passes the
 * nativebanner frame to NativeAdd. NativeAdd fills that frame from ads that MainActivity keeps in
 * static fields and picks the ad network by MainActivity.flag. MainActivity.activity, flag,
 * ExitnativeAd and startAppNativeAd must be set before the dialog is shown.
 */
package com.mirolio.universaltv.twnutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.activity.MainActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

public class ExitDialog extends Dialog {
    View dialog;
    Context context;
    FrameLayout nativebanner;
    /**
     * Shared by every dialog instance, it keeps the StartApp ad from the last call whose list had
     * one.
     */
    public static NativeAdDetails snativeAd;

    public ExitDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    /**
     * The theme argument is ignored: the dialog always uses R.style.fulldialog, so the 0 from the
     * one-argument constructor has no effect.
     */
    public ExitDialog(Context context, int theme) {
        super(context, R.style.fulldialog);
        this.context = context;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitdialogue);
        // Runs after setContentView, so the window and its attributes exist when the width is
        // changed.
        resizeDialog();
        dialog = getWindow().getDecorView().findViewById(android.R.id.content);
        nativebanner = findViewById(R.id.nativebanner);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes all activities in the task on API 16 and later; System.exit then ends the
                // process on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    MainActivity.activity.finishAffinity();
                }
                System.exit(0);
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExitDialog.super.dismiss();
            }
        });
        // Called last, once nativebanner has been looked up from the inflated layout.
        NativeAdd(nativebanner);
    }

    public void NativeAdd(FrameLayout BannerContainer) {
        // A flag of 1 uses the Facebook native ad and a flag of 3 uses the StartApp one; any other
        // value leaves the container as the layout defined it.
        if (MainActivity.flag == 1) {
            try {
                BannerContainer.setVisibility(View.VISIBLE);
                if (MainActivity.ExitnativeAd != null) {
                    // Detaches the ad from views an earlier dialog bound it to, before it is
                    // registered with the new layout below.
                    MainActivity.ExitnativeAd.unregisterView();
                }
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.exitfbcustomads, BannerContainer, false);
                BannerContainer.addView(adView);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, MainActivity.ExitnativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                nativeAdTitle.setText(MainActivity.ExitnativeAd.getAdvertiserName());
                nativeAdBody.setText(MainActivity.ExitnativeAd.getAdBodyText());
                nativeAdSocialContext.setText(MainActivity.ExitnativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(MainActivity.ExitnativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(MainActivity.ExitnativeAd.getAdCallToAction());
                sponsoredLabel.setText(MainActivity.ExitnativeAd.getSponsoredTranslation());
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button respond to taps; the media and icon
                // views are passed separately for the SDK to fill.
                MainActivity.ExitnativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            } catch (Exception e) {
                // Any failure, such as a null ExitnativeAd, is printed and the dialog still shows,
                // possibly with a partly filled ad.
                e.printStackTrace();
            }
        } else if (MainActivity.flag == 3) {
            try {
                ArrayList<NativeAdDetails> ads = MainActivity.startAppNativeAd.getNativeAds(); // get NativeAds list
                // With an empty list, snativeAd keeps the value from an earlier call; if there is
                // none, the next call on it throws and the catch below prints the error.
                if (ads.size() > 0) {
                    snativeAd = ads.get(0);
                }
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapplargenative, BannerContainer, false);
                BannerContainer.addView(adView);
                // Reports the impression as soon as the ad view is in the container, before its
                // fields are filled.
                snativeAd.sendImpression(context);
                ImageView imgFreeApp = adView.findViewById(R.id.imgFreeApp);
                TextView txtFreeApp = adView.findViewById(R.id.txtFreeApp);
                TextView txtDesc = adView.findViewById(R.id.txtDesc);
                Button btnDownload = adView.findViewById(R.id.native_ad_call_to_action);
                imgFreeApp.setEnabled(true);
                txtFreeApp.setEnabled(true);
                imgFreeApp.setImageBitmap(snativeAd.getImageBitmap());
                txtFreeApp.setText(snativeAd.getTitle());
                txtDesc.setText(snativeAd.getDescription());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resizeDialog() {

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Only the width changes. For a screen x value of 1080, 1080 * 0.97 = 1047.6, which is
        // truncated to 1047.
        layoutParams.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.97);
        getWindow().setAttributes(layoutParams);
    }
}
