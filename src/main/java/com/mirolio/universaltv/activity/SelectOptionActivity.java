/*
 * Runs the main menu screen: device category tiles, a TV tile and a slide-down guillotine menu of
 * extra destinations. onCreate finds the views, inflates the menu, wires every click to onClick
 * and starts a chain of interstitial ads. The chain tries Facebook first, then AdMob if Facebook
 * reports an error, then StartApp if AdMob fails to load. Each network sets its own flag when its
 * ad loads. A category tap stores its name and device array in the static Common.destination and
 * Common.destArray fields. It then shows the first ready ad, and the ad's close callback calls
 * callHome, which reads those fields to open SelectTvActivity; with no ad ready, callHome runs at
 * once.
 */
package com.mirolio.universaltv.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.twnact.TwnSelectTvActivity;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.mirolio.universaltv.utils.MyAds;
import com.mirolio.universaltv.utils.SmallNativeAdds;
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
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.guillotine.animation.GuillotineAnimation;

public class SelectOptionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed to the guillotine builder as the start delay of the menu animation.
     */
    private static final long RIPPLE_DURATION = 250;
    /**
     * Assigned only after the Facebook interstitial reports an error.
     */
    private InterstitialAd interstitial;
    /**
     * Created and loading from onCreate; shown only while fbflag is true, which its own onAdLoaded
     * callback sets.
     */
    com.facebook.ads.InterstitialAd interstitialAd;
    Toolbar toolbar;
    /**
     * Category tiles and the TV tile from the activity layout, found in init().
     */
    ImageView imgTv, imgBox, imgAv, imgAc, imgDvd, imgPro, imgCamera, imgFree;
    View guillotineMenu;
    FrameLayout root;
    ImageView contentHamburger;
    ConnectionDetector cd;
    GuillotineAnimation guillotineAnimation;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;
    /**
     * Rows of the guillotine menu. They are looked up inside the inflated menu view by
     * setDrawerInit, not in the activity layout.
     */
    LinearLayout llTvRemote, llTheam, llHot, llCenter, llMore, llAbout, llPrivacy, llVersion, llMyRemote;
    AlertDialog progressDialog;
    /**
     * Set to this in onCreate and passed next to SelectOptionActivity.this to MyAds.AdShowQue.
     */
    Activity activity;

    /**
     * Ready flags, one per network. Each is set true only by that network's load callback and
     * false by its failure callback. onClick checks them in the order Facebook, AdMob, StartApp
     * and uses the first one that is true.
     */
    boolean fbflag = false, amflag = false, startappflag = false;
    private StartAppAd startAppAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // Must run before the toolbar, root and contentHamburger uses below, because those fields
        // stay null until init() assigns them.
        init();
        // Created before any click can arrive, since onClick asks it whether the device is online.
        cd = new ConnectionDetector(this);
        activity = this;
        // Loading is asynchronous, so all three flags stay false until a callback fires, and a
        // category tapped before then goes straight to callHome.
        loadInterstitialAd();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
        }
        // Inflated with no parent and then added to root, so the menu sits inside root on top of
        // the content.
        guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        root.addView(guillotineMenu);

        // The menu's own hamburger and the toolbar's contentHamburger are the two toggle views.
        // setClosedOnStart(true) keeps the menu hidden when the screen opens.
        guillotineAnimation = new GuillotineAnimation.GuillotineBuilder(guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true)
                .build();

        // Must follow the inflation above, because the rows live in guillotineMenu; setListener
        // needs these rows as well as the views from init().
        setDrawerInit(guillotineMenu);
        setListener();
        SmallNativeAdds.NativeBannerAdd(this, nativeAddContainer);
        BannerAds.BannerAdds(this, bannerAddContainer);
        loadingDialog();
    }

    /**
     * Prepares progressDialog with the loading layout. The indicator is started now, so it is
     * already running whenever the dialog appears.
     */
    private void loadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
        progressDialog = new AlertDialog.Builder(this).create();
        progressDialog.setView(dialogLayout);
        AVLoadingIndicatorView loadingIndicatorView = dialogLayout.findViewById(R.id.loadingView);
        loadingIndicatorView.show();
    }

    private void setDrawerInit(View guillotineMenu) {
        llTvRemote = guillotineMenu.findViewById(R.id.llTvRemote);
        llTheam = guillotineMenu.findViewById(R.id.llTheam);
        llHot = guillotineMenu.findViewById(R.id.llHot);
        llCenter = guillotineMenu.findViewById(R.id.llCenter);
        llMore = guillotineMenu.findViewById(R.id.llMore);
        llAbout = guillotineMenu.findViewById(R.id.llAbout);
        llPrivacy = guillotineMenu.findViewById(R.id.llPrivacy);
        llVersion = guillotineMenu.findViewById(R.id.llVersion);
        llMyRemote = guillotineMenu.findViewById(R.id.llMyRemote);
    }

    /**
     * Every view used here must be non-null, so init() and setDrawerInit() have to run first.
     * imgFree is looked up but gets no listener.
     */
    private void setListener() {
        imgTv.setOnClickListener(this);
        imgBox.setOnClickListener(this);
        imgAv.setOnClickListener(this);
        imgAc.setOnClickListener(this);
        imgDvd.setOnClickListener(this);
        imgPro.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        llTvRemote.setOnClickListener(this);
        llTheam.setOnClickListener(this);
        llHot.setOnClickListener(this);
        llCenter.setOnClickListener(this);
        llMore.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llMyRemote.setOnClickListener(this);
    }

    private void init() {
        root = findViewById(R.id.root);
        toolbar = findViewById(R.id.toolbar);
        contentHamburger = findViewById(R.id.content_hamburger);
        imgTv = findViewById(R.id.imgTv);
        imgBox = findViewById(R.id.imgBox);
        imgAv = findViewById(R.id.imgAv);
        imgAc = findViewById(R.id.imgAc);
        imgDvd = findViewById(R.id.imgDvd);
        imgPro = findViewById(R.id.imgPro);
        imgCamera = findViewById(R.id.imgCamera);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);

        imgFree = findViewById(R.id.imgFree);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The TV tile opens TwnSelectTvActivity. When online with MyAds.AdLoadedFlag false,
            // the launch is handed to MyAds.AdShowQue with "FAIL"; otherwise the activity starts
            // directly. This screen finishes in every branch.
            case R.id.imgTv:
                if (cd.isConnectingToInternet()) {
                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(SelectOptionActivity.this, activity, TwnSelectTvActivity.class, "FAIL");
                    } else {
                        Intent intent = new Intent(this, TwnSelectTvActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, TwnSelectTvActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            // Device categories show the first loaded interstitial; its close callback opens the list
            case R.id.imgAv:
                Common.destination = "av";
                Common.destArray = Common.av;
                if (fbflag) {
                    interstitialAd.show();
                } else if (amflag) {
                    interstitial.show();
                } else if (startappflag) {
                    StartAppShowAds();
                } else {
                    callHome();
                }
                break;
            case R.id.imgBox:
                Common.destination = "box";
                Common.destArray = Common.box;
                if (fbflag) {
                    interstitialAd.show();
                } else if (amflag) {
                    interstitial.show();
                } else if (startappflag) {
                    StartAppShowAds();
                } else {
                    callHome();
                }
                break;
            case R.id.imgAc:
                Common.destination = "ac";
                Common.destArray = Common.ac;
                if (fbflag) {
                    interstitialAd.show();
                } else if (amflag) {
                    interstitial.show();
                } else if (startappflag) {
                    StartAppShowAds();
                } else {
                    callHome();
                }
                break;
            case R.id.imgDvd:
                Common.destination = "dvd";
                Common.destArray = Common.dvd;
                if (fbflag) {
                    interstitialAd.show();
                } else if (amflag) {
                    interstitial.show();
                } else if (startappflag) {
                    StartAppShowAds();
                } else {
                    callHome();
                }
                break;
            case R.id.imgPro:
                Common.destination = "pro";
                Common.destArray = Common.pro;
                if (fbflag) {
                    interstitialAd.show();
                } else if (amflag) {
                    interstitial.show();
                } else if (startappflag) {
                    StartAppShowAds();
                } else {
                    callHome();
                }
                break;
            case R.id.imgCamera:
                Common.destination = "camera";
                Common.destArray = Common.camera;
                if (fbflag) {
                    interstitialAd.show();
                } else if (amflag) {
                    interstitial.show();
                } else if (startappflag) {
                    StartAppShowAds();
                } else {
                    callHome();
                }
                break;

            // Only closes the menu and stays on this screen.
            case R.id.llTvRemote:
                guillotineAnimation.close();

                break;
            // Opens a store listing through ACTION_VIEW, leaving this screen open underneath.
            case R.id.llHot:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mirolio.document")));
                break;
            case R.id.llCenter:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mirolio.calllogmonitor")));
                break;
            case R.id.llMore:
                moreApps();
                break;
            // Same online and ad-flag routing as the TV tile, but for AboutActivity. The try block
            // logs any exception thrown while launching, so the switch still reaches break.
            case R.id.llAbout:
                try {
                    if (cd.isConnectingToInternet()) {
                        if (!MyAds.AdLoadedFlag) {
                            MyAds.AdShowQue(SelectOptionActivity.this, activity, AboutActivity.class, "");
                        } else {
                            Intent intent = new Intent(this, AboutActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(this, AboutActivity.class);
                        startActivity(intent);
                    }
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unlike the other menu rows, Privacy never finishes this activity, so pressing back
            // on PrivacyActivity can return here.
            case R.id.llPrivacy:
                if (cd.isConnectingToInternet()) {
                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(SelectOptionActivity.this, activity, PrivacyActivity.class, "");
                    } else {
                        Intent intent = new Intent(this, PrivacyActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, PrivacyActivity.class);
                    startActivity(intent);
                }

                break;
            // Same routing as the TV tile, for AllRemoteActivity; this screen always finishes.
            case R.id.llMyRemote:
                if (cd.isConnectingToInternet()) {
                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(SelectOptionActivity.this, activity, AllRemoteActivity.class, "");
                    } else {
                        Intent intent = new Intent(this, AllRemoteActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, AllRemoteActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            // Same routing as the TV tile, for the theme picker; this screen always finishes.
            case R.id.llTheam:
                if (cd.isConnectingToInternet()) {
                    if (!MyAds.AdLoadedFlag) {
                        MyAds.AdShowQue(SelectOptionActivity.this, activity, SelectTheamActivity.class, "");
                    } else {
                        Intent intent = new Intent(this, SelectTheamActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, SelectTheamActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from onClick when no ad is ready, and from the close, hidden and not-displayed ad
     * callbacks. It navigates only when a category has stored a non-empty array and name. For
     * example, imgDvd sets "dvd" and Common.dvd; if Common.dvd has length 0, nothing happens and
     * the user stays here.
     */
    public void callHome() {
        if (Common.destArray.length != 0 && !Common.destination.equals("")) {
            Intent intent = new Intent(this, SelectTvActivity.class);
            intent.putExtra("name", Common.destArray);
            intent.putExtra("type", Common.destination);
            startActivity(intent);
            finish();
        }

    }

    // Facebook interstitial first; on error falls back to AdMob
    public void loadInterstitialAd() {
        // The listener is attached before loadAd below, so no load callback can fire before it is
        // in place.
        interstitialAd = new com.facebook.ads.InterstitialAd(SelectOptionActivity.this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error1");
                Log.e("FB", "" + adError.getErrorMessage());
                fbflag = false;
                // AdMob is started only from this error path, so when Facebook loads, neither
                // AdMob nor StartApp is ever requested.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbflag = true;
                Log.e("FB", "Add Loaded1");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resumes the navigation that onClick deferred, using the destination already
                // stored in Common.
                callHome();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    // AdMob interstitial; on failure falls back to StartApp
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(this);
            // The ad unit id comes from CommonUtilities, and the request below registers
            // CommonUtilities.TestDeviceID as a test device.
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad continues to the stored destination, just as a Facebook
                // dismissal does.
                callHome();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                amflag = false;
                // StartApp is the last network tried. If it also fails, all three flags stay false
                // and every category tap calls callHome directly.
                StartAppLoadAds();
                Log.e("AM", "Add Error2");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded2");
                // Set only here, after interstitial has been assigned, so the interstitial.show()
                // call in onClick always runs on a created ad.
                amflag = true;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    private void StartAppLoadAds() {
        // startAppAd is assigned only here. StartAppShowAds depends on it, and onClick calls that
        // method only after onReceiveAd has set startappflag.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startappflag = true;
                Log.e("Start", "onReceiveAd3");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startappflag = false;
                Log.e("Start", "onFailedToReceiveAd3");
            }
        });
    }

    /**
     * adHidden opens the device list, and so does adNotDisplayed when the ad fails to show.
     */
    private void StartAppShowAds() {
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

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                callHome();
            }
        });
    }


    /**
     * Opens a developer page in the store through ACTION_VIEW; this screen stays open.
     */
    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                ".com/store/apps/developer?id=Sample+Developer")));

    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, instead of returning to
        // whatever lies below in the task.
        startActivity(new Intent(SelectOptionActivity.this, MainActivity.class));
        finish();
    }
}
