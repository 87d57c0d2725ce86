/*
 * Confirms a chosen remote before opening its control screen. onCreate starts loading a Facebook
 * interstitial and shows a spinner for five seconds, then reveals the llConnecting panel. Tapping
 * the panel saves the remote, using the type and name taken from the launching intent, and shows
 * whichever interstitial is ready. The ad sources form a chain: a Facebook load error triggers
 * AdMob, and an AdMob failure triggers StartApp, each setting its own flag when ready. Closing a
 * shown ad, or tapping with no flag set, calls callHome, which picks the next activity from
 * Common.ConnectType.
 */
package com.mirolio.universaltv.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.model.RemoteDetail;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.BigNativeAddWithAnimation;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class ConnectingActivity extends AppCompatActivity implements View.OnClickListener{

    LinearLayout llConnecting,llConnectingDevice;
    ImageView imgFree,imgBack,imgDest;
    RelativeLayout bannerAddContainer;
    TextView txtHeader;
    /**
     * Readiness flags, one per ad source, set true by that source's load callback; onClick checks
     * them in the order Facebook, AdMob, StartApp, so the first ready source is the one shown.
     */
    boolean fbflag=false,amflag=false,startflag=false;
    DBManager dbManager;
    ConnectionDetector cd;
    String name;
    private StartAppAd startAppAd ;
    /**
     * Built by loadingDialog; apart from that, it is only used when the Facebook ad loads, which
     * dismisses it.
     */
    AlertDialog progressDialog;
    com.facebook.ads.InterstitialAd interstitialAd;
    String type;
    FrameLayout nativeAddContainer;
    com.wang.avi.AVLoadingIndicatorView loadingView;
    /**
     * The AdMob interstitial, held by each instance.
     */
    private InterstitialAd interstitial;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connenctive);
        cd=new ConnectionDetector(ConnectingActivity.this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        dbManager=new DBManager(this);
        // The Facebook load starts here, before loadingDialog assigns progressDialog at the end of
        // onCreate; its onAdLoaded callback dismisses that dialog inside a try/catch.
        loadInterstitialAd();
        // init must run before setHeaderName, setListener, startLoading and the ad helpers, since
        // all of them use the views it looks up.
        init();
        setHeaderName();
        setTypeImage();
        setListener();
        startLoading();
        // Both ad helpers fill containers that init found in the main layout.
        BigNativeAddWithAnimation.NativeBannerAdd(ConnectingActivity.this,nativeAddContainer,imgFree);
        BannerAds.BannerAdds(ConnectingActivity.this, bannerAddContainer);

        loadingDialog();
    }

    private void loadingDialog()
    {
        LayoutInflater li = LayoutInflater.from(ConnectingActivity.this);
        View promptsView = li.inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ConnectingActivity.this);
        progressDialog = builder.create();
        progressDialog.setView(promptsView);
        // This spinner lives in the dialog layout and is separate from the loadingView field that
        // startLoading uses.
        final com.wang.avi.AVLoadingIndicatorView  loadingView = promptsView.findViewById(R.id.loadingView);
        loadingView.show();
    }

    private void setHeaderName() {
       // Both extras are read once here: name fills the header and the saved RemoteDetail, while
       // type decides the destination in callHome and is sent back to SelectTvActivity on back.
       name=getIntent().getStringExtra("remote_name");

        type=getIntent().getStringExtra("type");
        txtHeader.setText(name);
    }

    private void startLoading() {

        // The spinner from the main layout keeps running until the delayed task below hides it.
        loadingView.show();
        // After 5000 ms the spinner hides and llConnecting is shown with a 2000 ms entrance, while
        // llConnectingDevice fades out over the same 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();
                llConnecting.setVisibility(View.VISIBLE);
                ViewAnimator viewAnimator = new ViewAnimator();
                viewAnimator.addAnimationBuilder(llConnecting)
                        .duration(2000)
                        .newsPaper()
                        .start();
                viewAnimator.addAnimationBuilder(llConnectingDevice)
                        .duration(2000)
                        .fadeOut().start();
            }
        },5000);
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
        llConnecting.setOnClickListener(this);
    }

    private void init() {
        llConnecting=findViewById(R.id.llConnecting);
        llConnectingDevice=findViewById(R.id.llConnectingDevice);
        loadingView=findViewById(R.id.loadingView);
        imgBack=findViewById(R.id.imgBack);
        imgDest=findViewById(R.id.imgDest);
        txtHeader=findViewById(R.id.txtHeader);
        imgFree=findViewById(R.id.imgFree);
        nativeAddContainer=findViewById(R.id.nativeAddContainer);
        bannerAddContainer=findViewById(R.id.bannerAddContainer);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setTypeImage() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llConnecting:

                // The database is opened and the remote recorded on each tap of the panel, before
                // any ad is shown.
                dbManager.open();
                dbManager.addRemote(new RemoteDetail(type,name));

                // The type is kept in Common rather than passed as an extra; callHome reads it
                // back when its delayed task runs.
                Common.ConnectType=type;

                // Example: if Facebook failed and AdMob loaded, fbflag is false and amflag is
                // true, so the AdMob interstitial shows and its onAdClosed calls callHome. With no
                // flag set, callHome runs straight away.
                if(fbflag)
                {
                    interstitialAd.show();
                }
                else if (amflag)
                {
                    interstitial.show();
                }
                else if (startflag)
                {
                    StartAppShowAds();
                }
                else
                {
                    callHome();
                }
                break;
        }
    }

    /**
     * Waits 100 ms on the main thread, then starts the remote activity that matches
     * Common.ConnectType (tv, box, av, ac, dvd, pro or camera) and finishes this one. Any other
     * value starts nothing, and this screen stays open. ConnectType must be non-null here because
     * equals is called on it.
     */
    public void callHome()
    {
        // Records this screen as the source in shared Common state for the screens opened next.
        Common.activityname="Connecting";
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(Common.ConnectType.equals("tv"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemotTvActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(Common.ConnectType.equals("box"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemoteBoxActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(Common.ConnectType.equals("av"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemoteAvActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(Common.ConnectType.equals("ac"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemoteAcActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(Common.ConnectType.equals("dvd"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemoteDvdActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(Common.ConnectType.equals("pro"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemoteProjectorActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(Common.ConnectType.equals("camera"))
                {
                    Intent intent=new Intent(ConnectingActivity.this,RemoteCameraActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 100);
    }

    /**
     * First link of the ad chain. A successful load sets fbflag and closes progressDialog. An
     * error clears fbflag and moves on to AdMob. Dismissing the shown ad continues to callHome.
     */
    public void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(ConnectingActivity.this,CommonUtilities.BG_Intertitial_KEY);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
               callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                fbflag=false;
                displayAdMobInAd();


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                try{
                    progressDialog.dismiss();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                fbflag=true;
                Log.e("FB","Add Loaded");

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
          interstitialAd.loadAd();
    }

    /**
     * Second link of the chain, called here from the Facebook onError. loadAd is issued before the
     * listener is attached. The listener then sets amflag on load, starts the StartApp load on
     * failure and calls callHome when the ad is closed.
     */
    public void displayAdMobInAd() {
        try {
            // Creation is wrapped in try/catch, and any exception is only printed.
            interstitial = new InterstitialAd(ConnectingActivity.this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request registers the AdMob test device id from CommonUtilities.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM","Add Loaded");
                amflag=true;

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                amflag=false;
                StartAppLoadAds();
                Log.e("AM","Add Error");


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

        });
    }

    /**
     * Last link of the chain: creates a new StartAppAd and records in startflag whether it
     * received an ad. A failure here leaves all three flags false, so a tap on the panel goes
     * straight to callHome.
     */
    private void StartAppLoadAds() {

        startAppAd = new StartAppAd(ConnectingActivity.this);

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startflag=true;
                Log.e("Start","onReceiveAd3");
            }
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad failedAd) {
                startflag=false;
                Log.e("Start","onFailedToReceiveAd3");
            }
        });
    }

    /**
     * onClick calls this only while startflag is true, and that flag is set only after
     * StartAppLoadAds has assigned startAppAd. Hiding the ad continues to callHome.
     */
    private void StartAppShowAds() {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","adHidden");
                callHome();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","adNotDisplayed");
                // An ad that fails to show continues to the remote screen too.
                callHome();
            }
        });
    }

    /**
     * Back returns to SelectTvActivity with the same type extra instead of using the default back
     * behaviour, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SelectTvActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }
}
