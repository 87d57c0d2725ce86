/*
 * Shows a timed "connecting" screen for the TV brand named in the launching intent. When the user
 * taps the connecting panel, it saves that brand through DBManager and opens one of two
 * remote-control screens, passing the brand's code. onCreate looks up the views, starts the ads
 * and schedules a 5-second task that swaps the loading indicator for the animated connecting
 * panel. onResume rebuilds the interstitial wrapper only when online, and onClick reads that
 * wrapper, so a null wrapper means no resume so far has found a connection. A static counter in
 * TwnCommon, shared with other screens, decides on which tap an interstitial is tried before
 * navigating; on every other tap the remote screen opens directly.
 */
package com.mirolio.universaltv.twnact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.twnmodel.TwnRemoteDetail;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.BigNativeAddWithAnimation;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.mirolio.universaltv.utils.TwnCommon;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.github.florent37.viewanimator.ViewAnimator;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The brand name read from the intent is kept in name, and onClick maps it by exact,
 * case-sensitive match onto 26 brands. Seventeen of them go to TwnRemoteTvActivity and nine go to
 * TwnSecRemoteTvActivity. A name outside that set still advances the ad counter and is still
 * saved, but no screen is opened for it.
 */
public class TwnConnectingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * llConnecting is the tappable panel revealed by the delayed task, and its tap drives all the
     * navigation in onClick. llConnectingDevice is faded out at the same moment the other panel
     * animates in.
     */
    LinearLayout llConnecting, llConnectingDevice;
    /**
     * Shown from creation until the 5-second task hides it.
     */
    AVLoadingIndicatorView loadingView;
    /**
     * imgBack closes the screen, imgDest always receives the same background, and imgFree is
     * handed to the native ad helper together with its container.
     */
    ImageView imgBack, imgDest, imgFree;
    TextView txtHeader;
    /**
     * name holds the "remote_name" extra set in setHeaderName. onClick reads it both as the value
     * stored in the database and as the key for choosing the destination and code.
     */
    String type, name;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;
    /**
     * Replaced on every onResume that finds a connection and left unchanged when offline. It is
     * therefore null only if no resume so far has been online, and otherwise it may be a wrapper
     * created on an earlier resume.
     */
    TwnIntertitialAds intertitialAds;
    /**
     * Queried only in onResume to decide whether an interstitial wrapper is created.
     */
    ConnectionDetector connectionDetector;
    /**
     * Created once in onCreate; onClick opens it before each addRemote call, so every tap on the
     * panel stores a record.
     */
    DBManager dbManager;

    /**
     * The order here matters: views are looked up before anything that reads them, and the SDK is
     * initialised before the ad helpers at the end. The LOLLIPOP annotation is carried because
     * setTypeImage is called from here.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, because findViewById only returns views after the layout has been
        // inflated.
        setContentView(R.layout.twnactivity_connenctive);

        // Needed before onResume, which the framework calls after onCreate and which dereferences
        // this detector immediately.
        connectionDetector = new ConnectionDetector(this);

        // Initialising the Facebook SDK and logging app activation happens before any Facebook ad
        // object is built by the helpers below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Registers the device id held in CommonUtilities as a Facebook Audience Network test
        // device, so ad requests from that device are served as test ads.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // The database helper is only constructed here; opening it is deferred to the click
        // handler.
        dbManager = new DBManager(this);
        // init fills every view field. The four calls that follow dereference those fields, so
        // moving any of them above this line would throw a NullPointerException.
        init();
        setHeaderName();
        setTypeImage();
        setListener();
        // Schedules the delayed reveal. The panel becomes visible through this path, and onClick
        // can only be reached by tapping it or the back image.
        startLoading();
        // Loads a native ad into nativeAddContainer; imgFree is passed along so the helper can use
        // it alongside the ad.
        BigNativeAddWithAnimation.NativeBannerAdd(this, nativeAddContainer, imgFree);
        // Banner ad placed in bannerAddContainer, independent of the interstitial logic in
        // onClick.
        BannerAds.BannerAdds(this, bannerAddContainer);
    }

    /**
     * Context.getDrawable(int) exists from API 21, which is why this method, and onCreate that
     * calls it, are limited to LOLLIPOP.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setTypeImage() {
        // The destination image is the same for every brand; the brand only affects the header
        // text and the click routing.
        imgDest.setBackgroundDrawable(getDrawable(R.drawable.bgtv));
    }

    /**
     * Reads the brand name once and shows it in the header. The same string later drives onClick,
     * so the header always displays exactly the key used for routing.
     */
    private void setHeaderName() {
        // The key "remote_name" must match the extra name used by the screen that starts this
        // activity; a different key yields null here.
        name = getIntent().getStringExtra("remote_name");
        txtHeader.setText(name);
    }

    /**
     * Runs after onCreate and every time the screen returns to the foreground, so a new
     * interstitial is requested on each return while the device is online.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When there is no connection, nothing is created, and the previous wrapper, possibly
        // null, stays in place for onClick.
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new TwnIntertitialAds(this);
            // The load is asynchronous. onClick does not wait for it and instead inspects the
            // wrapper's ready flags at tap time.
            intertitialAds.loadIntertitialAd();
        }
    }

    /**
     * Runs the loading indicator for 5000 ms. It then reveals llConnecting with a 2000 ms
     * "newsPaper" animation while llConnectingDevice fades out over the same 2000 ms, so the swap
     * finishes about 7 seconds after creation.
     */
    private void startLoading() {
        loadingView.show();
        // A Handler built with no arguments here binds to the main looper, because onCreate runs
        // on the UI thread. The runnable therefore runs on the UI thread, which the view changes
        // inside it require.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.hide();
                // The panel is made visible before its animation starts, so the animation plays on
                // a view that is already shown.
                llConnecting.setVisibility(View.VISIBLE);
                // One animator instance receives two builders, each started on its own. The two
                // 2000 ms animations therefore run side by side rather than in sequence.
                ViewAnimator viewAnimator = new ViewAnimator();
                viewAnimator.addAnimationBuilder(llConnecting).duration(2000).newsPaper()
                        .start();
                // fadeOut animates the device panel's alpha away; its visibility flag is not
                // changed here.
                viewAnimator.addAnimationBuilder(llConnectingDevice).duration(2000).fadeOut()
                        .start();
            }
        }, 5000);
    }

    /**
     * Only these two views report clicks, and onClick's switch handles exactly their two ids.
     */
    private void setListener() {
        imgBack.setOnClickListener(this);
        llConnecting.setOnClickListener(this);
    }

    /**
     * Binds every view field from twnactivity_connenctive. All later methods assume these lookups
     * succeeded, so an id missing from the layout surfaces as a null dereference further on.
     */
    private void init() {
        llConnecting = findViewById(R.id.llConnecting);
        llConnectingDevice = findViewById(R.id.llConnectingDevice);
        loadingView = findViewById(R.id.loadingView);
        imgBack = findViewById(R.id.imgBack);
        imgDest = findViewById(R.id.imgDest);
        txtHeader = findViewById(R.id.txtHeader);
        imgFree = findViewById(R.id.imgFree);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);
    }

    /**
     * Handles the two registered views: imgBack simply closes the screen, and llConnecting saves
     * the brand and navigates, possibly through an interstitial.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // finish returns to whatever activity is below in the stack. The system back
                // button, handled in onBackPressed, instead starts TwnSelectTvActivity explicitly.
                finish();
                break;
            case R.id.llConnecting:
                // The counter is static and shared, so taps across screens add up. For example, if
                // counterLimit were 3, taps 1 and 2 open the remote screen directly, and tap 3
                // takes the interstitial path and resets the counter to 0.
                TwnCommon.adCounter++;
                // The database is opened on every tap before writing. No close call follows in
                // this method.
                dbManager.open();
                // The brand is stored before any routing decision, so it is saved whether or not a
                // known brand matches and whether or not an ad is shown.
                dbManager.addRemote(new TwnRemoteDetail(name));
                // The test is equality, not greater-or-equal, so the ad path is taken only when
                // the incremented counter lands exactly on counterLimit.
                if (TwnCommon.adCounter == TwnCommon.counterLimit) {
                    // The reset happens before any ad is tried, so the next cycle starts from zero
                    // even when no ad turns out to be ready and navigation happens directly.
                    TwnCommon.adCounter = 0;
                    // Coby goes to TwnRemoteTvActivity with TwnCommon.coby as the "code" extra.
                    // Every brand branch below repeats the same four-way cascade: Facebook, then
                    // the second interstitial, then StartApp, then direct navigation.
                    if (name.equals("Coby")) {
                        // A null wrapper means no online resume has happened, so there is no ad to
                        // try and the else branch navigates straight away.
                        if (intertitialAds != null) {
                            // The Facebook flag has top priority. If it is set, the other two
                            // networks are not consulted even if they are ready.
                            if (intertitialAds.fbIntertitialFlag) {
                                // The destination and code are stored on the wrapper before show,
                                // and this activity starts nothing itself on this path; the
                                // wrapper holds everything needed to continue after the ad.
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.coby);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.coby);
                                intertitialAds.interstitial.show();
                            } else {
                                // Last network. Unlike the first two, which rely on flags, this
                                // one asks the StartApp ad directly whether it is ready.
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.coby);
                                    // Shown through the wrapper's own method rather than directly,
                                    // after destination and code have been set just like the other
                                    // networks.
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    // Reached when no network is ready, so the user still reaches
                                    // the remote screen on an ad tap, only without an ad.
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.coby);
                                    startActivity(i);
                                }
                            }
                        } else {
                            // The offline or no-wrapper case behaves like a normal tap: direct
                            // navigation with the same code extra.
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.coby);
                            startActivity(i);
                        }
                    } else if (name.equals("Dell")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.dell);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.dell);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.dell);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    // Dell's fallback when the wrapper exists but none of the
                                    // three networks is ready.
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.dell);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.dell);
                            startActivity(i);
                        }
                    } else if (name.equals("Emerson")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.emerson);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.emerson);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.emerson);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.emerson);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.emerson);
                            startActivity(i);
                        }
                    } else if (name.equals("Ge")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.ge);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.ge);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.ge);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.ge);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.ge);
                            startActivity(i);
                        }
                    } else if (name.equals("Grundig")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.grundig);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.grundig);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.grundig);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.grundig);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.grundig);
                            startActivity(i);
                        }
                    } else if (name.equals("Hitachi")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.hitachi);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.hitachi);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.hitachi);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.hitachi);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.hitachi);
                            startActivity(i);
                        }
                    } else if (name.equals("Hp")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.hp);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.hp);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.hp);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.hp);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.hp);
                            startActivity(i);
                        }
                    } else if (name.equals("Insignia")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.insignia);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.insignia);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.insignia);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.insignia);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.insignia);
                            startActivity(i);
                        }
                    } else if (name.equals("Lg")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.lg);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.lg);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.lg);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.lg);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.lg);
                            startActivity(i);
                        }
                    } else if (name.equals("Loewe")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.loewe);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.loewe);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.loewe);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.loewe);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.loewe);
                            startActivity(i);
                        }
                    } else if (name.equals("Lxi")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                // The destination differs from the branches above, while the code
                                // extra is still keyed "code", so both remote screens read the
                                // same extra name.
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.lxi);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.lxi);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.lxi);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.lxi);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.lxi);
                            startActivity(i);
                        }
                    } else if (name.equals("Magnavox")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.magnavox);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.magnavox);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.magnavox);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.magnavox);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.magnavox);
                            startActivity(i);
                        }
                    } else if (name.equals("Memorex")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.memorex);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.memorex);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.memorex);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.memorex);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.memorex);
                            startActivity(i);
                        }
                    } else if (name.equals("Nec")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.nec);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.nec);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.nec);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.nec);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.nec);
                            startActivity(i);
                        }
                    } else if (name.equals("Net Tv")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.nettv);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.nettv);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.nettv);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.nettv);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.nettv);
                            startActivity(i);
                        }
                    } else if (name.equals("Pioneer")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.pioneer);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.pioneer);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.pioneer);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.pioneer);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.pioneer);
                            startActivity(i);
                        }
                    } else if (name.equals("Pro Scan")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.proscan);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.proscan);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.proscan);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.proscan);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.proscan);
                            startActivity(i);
                        }
                    } else if (name.equals("Proton")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.proton);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.proton);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.proton);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.proton);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.proton);
                            startActivity(i);
                        }
                    } else if (name.equals("Rca")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.rca);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.rca);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.rca);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.rca);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.rca);
                            startActivity(i);
                        }
                    } else if (name.equals("Samsung")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.samsung);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.samsung);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.samsung);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.samsung);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.samsung);
                            startActivity(i);
                        }
                    } else if (name.equals("Sharp")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.sharp);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.sharp);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.sharp);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.sharp);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.sharp);
                            startActivity(i);
                        }
                    } else if (name.equals("Sanyo")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.sanyo);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.sanyo);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.sanyo);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.sanyo);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.sanyo);
                            startActivity(i);
                        }
                    } else if (name.equals("Sony")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.sony);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.sony);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.sony);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.sony);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.sony);
                            startActivity(i);
                        }
                    } else if (name.equals("Symphonic")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.symphonic);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.symphonic);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnSecRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.symphonic);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.symphonic);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.symphonic);
                            startActivity(i);
                        }
                    } else if (name.equals("Toshiba")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.toshiba);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.toshiba);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.toshiba);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.toshiba);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.toshiba);
                            startActivity(i);
                        }
                    } else if (name.equals("Zenith")) {
                        if (intertitialAds != null) {
                            if (intertitialAds.fbIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.zenith);
                                intertitialAds.interstitialAd.show();
                            } else if (intertitialAds.amIntertitialFlag) {
                                intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                intertitialAds.setParams("code", TwnCommon.zenith);
                                intertitialAds.interstitial.show();
                            } else {
                                if (intertitialAds.startAppAd.isReady()) {
                                    intertitialAds.setDestination(TwnRemoteTvActivity.class);
                                    intertitialAds.setParams("code", TwnCommon.zenith);
                                    intertitialAds.StartAppShowAds();
                                } else {
                                    Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                                    i.putExtra("code", TwnCommon.zenith);
                                    startActivity(i);
                                }
                            }
                        } else {
                            Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                            i.putExtra("code", TwnCommon.zenith);
                            startActivity(i);
                        }
                    }
                } else {
                    // The non-ad path, taken on every tap where the counter has not reached
                    // counterLimit. It repeats the same brand-to-screen and brand-to-code mapping
                    // as the ad chain, so a change to one chain must be mirrored in the other.
                    if (name.equals("Coby")) {
                        // Coby opens TwnRemoteTvActivity immediately with TwnCommon.coby; no ad
                        // wrapper is consulted on this path.
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.coby);
                        startActivity(i);
                    } else if (name.equals("Dell")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.dell);
                        startActivity(i);
                    } else if (name.equals("Emerson")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.emerson);
                        startActivity(i);
                    } else if (name.equals("Ge")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.ge);
                        startActivity(i);
                    } else if (name.equals("Grundig")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.grundig);
                        startActivity(i);
                    } else if (name.equals("Hitachi")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.hitachi);
                        startActivity(i);
                    } else if (name.equals("Hp")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.hp);
                        startActivity(i);
                    } else if (name.equals("Insignia")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.insignia);
                        startActivity(i);
                    } else if (name.equals("Lg")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.lg);
                        startActivity(i);
                    } else if (name.equals("Loewe")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.loewe);
                        startActivity(i);
                    } else if (name.equals("Lxi")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.lxi);
                        startActivity(i);
                    } else if (name.equals("Magnavox")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.magnavox);
                        startActivity(i);
                    } else if (name.equals("Memorex")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.memorex);
                        startActivity(i);
                    } else if (name.equals("Nec")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.nec);
                        startActivity(i);
                    } else if (name.equals("Net Tv")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.nettv);
                        startActivity(i);
                    } else if (name.equals("Pioneer")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.pioneer);
                        startActivity(i);
                    } else if (name.equals("Pro Scan")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.proscan);
                        startActivity(i);
                    } else if (name.equals("Proton")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.proton);
                        startActivity(i);
                    } else if (name.equals("Rca")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.rca);
                        startActivity(i);
                    } else if (name.equals("Samsung")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.samsung);
                        startActivity(i);
                    } else if (name.equals("Sharp")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.sharp);
                        startActivity(i);
                    } else if (name.equals("Sanyo")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.sanyo);
                        startActivity(i);
                    } else if (name.equals("Sony")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.sony);
                        startActivity(i);
                    } else if (name.equals("Symphonic")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnSecRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.symphonic);
                        startActivity(i);
                    } else if (name.equals("Toshiba")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.toshiba);
                        startActivity(i);
                    } else if (name.equals("Zenith")) {
                        Intent i = new Intent(TwnConnectingActivity.this, TwnRemoteTvActivity.class);
                        i.putExtra("code", TwnCommon.zenith);
                        startActivity(i);
                    }
                }
                // In both the ad and non-ad paths, this activity stays in the back stack after
                // navigating, since no finish call is made here.
                break;
        }

    }

    /**
     * Overrides the default back behaviour: instead of just popping, it explicitly starts
     * TwnSelectTvActivity and then closes this screen.
     */
    @Override
    public void onBackPressed() {
        // The selection screen is started with a plain Intent and no flags, so it is added as a
        // new entry on top of the existing stack.
        startActivity(new Intent(TwnConnectingActivity.this, TwnSelectTvActivity.class));
        // Finishing after starting the next screen removes this connecting screen, so pressing
        // back from the selection screen does not return here.
        finish();
    }

}
