/*
 * Start screen that shows a rotating shadow image, a native ad and a banner, and leads to
 * SelectOptionActivity when the start image is tapped. When the device is online and
 * MyAds.AdLoadedFlag is false, navigation is handed to MyAds.AdShowQue along with the static
 * activity reference; otherwise SelectOptionActivity starts directly. Back opens an exit dialog
 * instead of leaving. onCreate also loads an exit native ad, trying Facebook first with StartApp
 * as the fallback, into public static fields whose flag value records which source is ready.
 */
package com.mirolio.universaltv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.BigNativeAddWithAnimation;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.mirolio.universaltv.utils.MyAds;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView imgStart,imgShadow,imgFree;
    ConnectionDetector cd;
    /**
     * Static reference to the latest instance, set in onCreate and passed to MyAds.AdShowQue.
     */
    public static Activity activity;
    public static StartAppNativeAd startAppNativeAd;
    public static NativeAd ExitnativeAd;
    /**
     * Exit ad state: 0 means none is ready, 1 means a Facebook native ad is loaded into
     * ExitnativeAd, and 3 means StartApp native ads are loaded into startAppNativeAd.
     */
    public static int flag=0;
    AlertDialog progressDialog;
    com.wang.avi.AVLoadingIndicatorView loadingView;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // The native ad request starts before the layout views are looked up, since it uses none
        // of them.
        NativeAdd();
        activity=this;
        cd=new ConnectionDetector(MainActivity.this);

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // init runs before setAnimation, setListener and the ad helpers, which use the views it
        // finds.
        init();
        setAnimation();
        setListener();
        BigNativeAddWithAnimation.NativeBannerAdd(MainActivity.this,nativeAddContainer,imgFree);
        BannerAds.BannerAdds(MainActivity.this,bannerAddContainer);
        // This runs after init, so the loadingView field ends up pointing at the view inside the
        // dialog layout rather than the one init found.
        loadingDialog();
    }

    private void loadingDialog()
    {
        LayoutInflater li = LayoutInflater.from(MainActivity.this);
        View promptsView = li.inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        progressDialog = builder.create();
        progressDialog.setView(promptsView);
        loadingView = promptsView.findViewById(R.id.loadingView);

    }

    private void setListener() {
        imgStart.setOnClickListener(this);
    }

    private void setAnimation() {
        Animation animRotate = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.rotation);
        imgShadow.startAnimation(animRotate);
    }

    private void init() {
        imgShadow=findViewById(R.id.imgShadow);
        imgStart=findViewById(R.id.imgStart);
        imgFree=findViewById(R.id.imgFree);
        loadingView=findViewById(R.id.loadingView);
        nativeAddContainer=findViewById(R.id.nativeAddContainer);
        bannerAddContainer=findViewById(R.id.bannerAddContainer);

    }

    @Override
    public void onClick(View v) {

        // When offline, SelectOptionActivity starts directly; the finish call below runs on every
        // path.
        if (cd.isConnectingToInternet())
        {
            // Example: online with AdLoadedFlag false goes through MyAds.AdShowQue with the "Fail"
            // tag, while online with it true starts SelectOptionActivity here.
            if (!MyAds.AdLoadedFlag)
                {
                    MyAds.AdShowQue(this, activity, SelectOptionActivity.class, "Fail");
                }
                else
                {
                    Intent intent = new Intent(MainActivity.this,SelectOptionActivity.class);
                    startActivity(intent);
                    finish();
                }
        }
        else
        {
            Intent  intent=new Intent(MainActivity.this, SelectOptionActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    /**
     * Builds a fresh dialog with its own native ad container on each back press. Yes opens
     * ThankyouActivity and finishes this screen; No only dismisses the dialog.
     */
    private void exitDialog() {
        LayoutInflater li = LayoutInflater.from(MainActivity.this);
        View promptsView = li.inflate(R.layout.custom_exit_dialog, null);
        Button button_yes=promptsView.findViewById(R.id.btnYes);
        Button button_no=promptsView.findViewById(R.id.btnNo);

        FrameLayout nativeAddContainer=promptsView.findViewById(R.id.nativeAddContainer);
        ImageView imgFree=promptsView.findViewById(R.id.imgFree);

        // Uses the containers from the dialog layout, not the fields that refer to the main
        // layout.
        BigNativeAddWithAnimation.NativeBannerAdd(MainActivity.this,nativeAddContainer,imgFree);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        final AlertDialog dialog = builder.create();

        dialog.setView(promptsView);

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(MainActivity.this, ThankyouActivity.class);
                startActivity(intent);
                finish();
            }
        });

        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Requests a Facebook native ad. onAdLoaded sets flag to 1; onError resets it to 0 and falls
     * back to StartApp.
     */
    public void NativeAdd()
    {
        // Held in a static field, so it stays reachable through the class after this activity is
        // gone.
        ExitnativeAd = new NativeAd(MainActivity.this, CommonUtilities.BG_Native_KEY);
        ExitnativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Error ","Error");
                flag=0;
                ExitCustomSmallNativeStartAdd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                flag=1;

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        ExitnativeAd.loadAd();

    }

    /**
     * Fallback loader: asks StartApp for two native ads, with images fetched during loading, and
     * sets flag to 3 when they are received or 0 on failure.
     */
    private void ExitCustomSmallNativeStartAdd() {

        startAppNativeAd = new StartAppNativeAd(MainActivity.this);
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(2)                // Number of ads preferred
                .setAutoBitmapDownload(true)    // Retrieve images during the loadAd operation
                .setPrimaryImageSize(2),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                        flag=3;
                    }
                    @Override
                    public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                        flag=0;
                    }
                });
    }


}
