/*
 * Lists the saved remotes from the local database in a grid and, when one is tapped, opens the
 * matching remote screen, normally after an interstitial ad. The ads are loaded in a fallback
 * chain that starts in onCreate: first a Facebook interstitial; if that fails, an AdMob one; if
 * that fails as well, a StartApp ad. Three flags record which network has an ad ready, and the tap
 * handler shows the first ready ad in that order. That ad's dismissal callback (or, for StartApp,
 * a failure to display) calls callHome, which navigates after a short delay. A long press deletes
 * the remote after a confirmation and reloads the grid.
 */
package com.mirolio.universaltv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.adapter.AllRemoteAdapter;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.model.RemoteDetail;
import com.mirolio.universaltv.twnact.TwnRemoteTvActivity1;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.BigNativeAddWithAnimation;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.mirolio.universaltv.utils.TwnCommon;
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

import java.util.ArrayList;

/**
 * Shared state connects the steps: the tap handler writes type and Common.myremotetype, and
 * callHome reads them later, possibly from an ad callback.
 */
public class AllRemoteActivity extends AppCompatActivity {

    ImageView imgBack,imgFree;
    GridView listAllRemote;
    RelativeLayout bannerAddContainer;
    /**
     * getData replaces this list wholesale, and the grid adapter is built from the same object, so
     * a grid position indexes directly into it in both click handlers.
     */
    ArrayList<RemoteDetail> remoteDetails = new ArrayList<>();
    DBManager dbManager;
    AllRemoteAdapter allRemoteAdapter;
    TextView txtNoData;
    ConnectionDetector cd;
    AlertDialog progressDialog;
    /**
     * Holds the type of the last tapped remote. callHome reads it after the ad closes, which is
     * why it is kept in a field and not in a local variable.
     */
    String type;
    /**
     * Readiness flags for the three ad networks. Each is set true in its network's load callback
     * and false on failure, so the tap handler knows which ad it can show.
     */
    boolean fbflag = false, amflag = false,startappflag = false;

    FrameLayout nativeAddContainer;
    private InterstitialAd interstitial;
    com.facebook.ads.InterstitialAd interstitialAd;
    private StartAppAd startAppAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_remote);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Starting the ad load before the views are bound gives the ad as much time as possible to
        // arrive before the first tap.
        loadInterstitialAd();
        dbManager = new DBManager(this);
        init();
        // getData needs the views from init, so init must run first, and setListener then attaches
        // handlers to the grid that getData has filled.
        getData();
        setListener();


        // imgFree is passed along with the container, so the native ad helper also works with that
        // image view.
        BigNativeAddWithAnimation.NativeBannerAdd(AllRemoteActivity.this,nativeAddContainer,imgFree);
        BannerAds.BannerAdds(AllRemoteActivity.this, bannerAddContainer);
        loadingDialog();
    }

    /**
     * Inflates the loading-indicator layout into an AlertDialog and starts its animation. The
     * dialog is stored in progressDialog.
     */
    private void loadingDialog() {
        View progressview = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        progressDialog = new AlertDialog.Builder(this).create();
        progressDialog.setView(progressview);
        AVLoadingIndicatorView loadingView = progressview.findViewById(R.id.loadingView);
        loadingView.show();


    }

    private void setListener() {
        listAllRemote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                     // The type is read from the current list at the moment of the tap. callHome
                     // may run much later, from an ad callback, and by then it still needs to know
                     // which kind of screen to open.
                     type = remoteDetails.get(position).getType();
                    // Only TV remotes record the brand name, because callHome uses the brand only
                    // in its "tv" branch to pick the IR code set.
                    if (remoteDetails.get(position).getType().equalsIgnoreCase("tv")) {

                        Log.e("AllRemote", "onItemClick: " + remoteDetails.get(position).getName());
                        Common.myremotetype = remoteDetails.get(position).getName();
                    }



                // The priority is Facebook, then AdMob, then StartApp, matching the load chain.
                // When no flag is set, there is no ad to wait for, so navigation starts at once.
                // Otherwise callHome runs only from the shown ad's callback. An exception thrown
                // here is caught and dropped, and in that case no navigation happens.
                try {
                    if (fbflag) {
                        interstitialAd.show();
                    } else if (amflag) {
                        interstitial.show();
                    } else if(startappflag){
                        StartAppShowAds();
                    } else {
                        callHome();
                    }

                } catch (Exception e) {

                }

            }
        });

        listAllRemote.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder build = new AlertDialog.Builder(AllRemoteActivity.this);
                build.setTitle("Confirm Delete...");
                build.setMessage("Are you sure you want delete this?");

                build.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The database is opened again before the delete. getData then
                                // reloads the rows, so both the grid and remoteDetails drop the
                                // deleted entry, and the empty-state text appears if it was the
                                // last one.
                                dbManager.open();
                                dbManager.deleteRemote(remoteDetails.get(position).getName());
                                getData();
                            }

                        });

                build.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing NO only closes the dialog, and the list stays as it is.
                        dialog.cancel();
                    }
                });

                AlertDialog alert = build.create();
                alert.show();

                // Returning true consumes the long press, so the grid does not also fire the tap
                // handler and start navigation for the same item.
                return true;


            }
        });
        // The back arrow does not pop back through the stack. It starts SelectOptionActivity
        // explicitly and finishes this screen, the same as onBackPressed.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllRemoteActivity.this, SelectOptionActivity.class));
                finish();
            }
        });
    }

    /**
     * Each call reads every saved remote from DBManager and builds a new adapter for it. When
     * there are no rows, the grid is hidden and txtNoData is shown in its place, so the user never
     * sees a blank grid.
     */
    private void getData() {
        dbManager.open();
        remoteDetails = dbManager.getAllRemote();
        if (remoteDetails.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            listAllRemote.setVisibility(View.VISIBLE);

            // The adapter gets the same list object that the click handlers index into, which
            // keeps grid positions and list indexes in step.
            allRemoteAdapter = new AllRemoteAdapter(AllRemoteActivity.this, remoteDetails);

            listAllRemote.setAdapter(allRemoteAdapter);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            listAllRemote.setVisibility(View.GONE);
        }
    }

    private void init() {
        txtNoData = findViewById(R.id.txtNoData);
        listAllRemote = findViewById(R.id.listRemote);
        imgBack = findViewById(R.id.imgBack);
        imgFree=findViewById(R.id.imgFree);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);

    }

    /**
     * Opens the remote screen that matches the tapped type, 100 ms after the call. It is reached
     * either directly from a tap or from an ad's dismissal callback. It also writes "AllRemote"
     * into Common.activityname, shared state that other classes can read.
     */
    public void callHome() {
        Common.activityname = "AllRemote";
        // A Handler created on the UI thread posts the runnable back to that same thread, so the
        // intent is started from the main looper after the delay.
        Handler myHandler = new Handler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only "tv" is compared case-insensitively; the other types must match exactly. If
                // a type matches none of the branches, nothing is started and this screen stays
                // open.
                if (type.equalsIgnoreCase("tv")) {
                    Intent i = new Intent(AllRemoteActivity.this, TwnRemoteTvActivity1.class);
                    // The brand name picks the code set passed as the "code" extra. For example, a
                    // remote saved as "samsung" matches "Samsung" ignoring case and sends
                    // TwnCommon.samsung. A brand that matches no branch opens the TV screen with
                    // no "code" extra at all.
                    if (Common.myremotetype.equalsIgnoreCase("coby")) {
                        i.putExtra("code", TwnCommon.coby);

                    } else if (Common.myremotetype.equalsIgnoreCase("Dell")) {
                        i.putExtra("code", TwnCommon.dell);

                    } else if (Common.myremotetype.equalsIgnoreCase("Emerson")) {
                        i.putExtra("code", TwnCommon.emerson);

                    } else if (Common.myremotetype.equalsIgnoreCase("Ge")) {
                        i.putExtra("code", TwnCommon.ge);

                    } else if (Common.myremotetype.equalsIgnoreCase("Grundig")) {
                        i.putExtra("code", TwnCommon.grundig);

                    } else if (Common.myremotetype.equalsIgnoreCase("Hitachi")) {
                        i.putExtra("code", TwnCommon.hitachi);

                    } else if (Common.myremotetype.equalsIgnoreCase("Hp")) {
                        i.putExtra("code", TwnCommon.hp);

                    } else if (Common.myremotetype.equalsIgnoreCase("Insignia")) {
                        i.putExtra("code", TwnCommon.insignia);

                    } else if (Common.myremotetype.equalsIgnoreCase("Lg")) {
                        i.putExtra("code", TwnCommon.lg);

                    } else if (Common.myremotetype.equalsIgnoreCase("Loewe")) {
                        i.putExtra("code", TwnCommon.loewe);

                    } else if (Common.myremotetype.equalsIgnoreCase("Lxi")) {
                        i.putExtra("code", TwnCommon.lxi);

                    } else if (Common.myremotetype.equalsIgnoreCase("Magnavox")) {
                        i.putExtra("code", TwnCommon.magnavox);

                    } else if (Common.myremotetype.equalsIgnoreCase("Memorex")) {
                        i.putExtra("code", TwnCommon.memorex);

                    } else if (Common.myremotetype.equalsIgnoreCase("Nec")) {
                        i.putExtra("code", TwnCommon.nec);

                    } else if (Common.myremotetype.equalsIgnoreCase("Net Tv")) {
                        i.putExtra("code", TwnCommon.nettv);

                    } else if (Common.myremotetype.equalsIgnoreCase("Pioneer")) {
                        i.putExtra("code", TwnCommon.pioneer);

                    } else if (Common.myremotetype.equalsIgnoreCase("Pro Scan")) {
                        i.putExtra("code", TwnCommon.proscan);

                    } else if (Common.myremotetype.equalsIgnoreCase("Proton")) {
                        i.putExtra("code", TwnCommon.proton);

                    } else if (Common.myremotetype.equalsIgnoreCase("Rca")) {
                        i.putExtra("code", TwnCommon.rca);

                    } else if (Common.myremotetype.equalsIgnoreCase("Samsung")) {
                        i.putExtra("code", TwnCommon.samsung);

                    } else if (Common.myremotetype.equalsIgnoreCase("Sharp")) {
                        i.putExtra("code", TwnCommon.sharp);

                    } else if (Common.myremotetype.equalsIgnoreCase("Sanyo")) {
                        i.putExtra("code", TwnCommon.sanyo);

                    } else if (Common.myremotetype.equalsIgnoreCase("Sony")) {
                        i.putExtra("code", TwnCommon.sony);

                    } else if (Common.myremotetype.equalsIgnoreCase("Symphonic")) {
                        i.putExtra("code", TwnCommon.symphonic);

                    } else if (Common.myremotetype.equalsIgnoreCase("Toshiba")) {
                        i.putExtra("code", TwnCommon.toshiba);

                    } else if (Common.myremotetype.equalsIgnoreCase("Zenith")) {
                        i.putExtra("code", TwnCommon.zenith);

                    } else if (Common.myremotetype.equalsIgnoreCase("Sony")) {
                        i.putExtra("code", TwnCommon.sony);

                    } else if (Common.myremotetype.equalsIgnoreCase("Symphonic")) {
                        i.putExtra("code", TwnCommon.symphonic);

                    }
                    // Finishing here means that returning from the remote screen does not land on
                    // this list again.
                    startActivity(i);
                    finish();
                } else if (type.equals("box")) {
                    Intent i = new Intent(AllRemoteActivity.this, RemoteBoxActivity.class);
                    startActivity(i);
                    finish();
                } else if (type.equals("av")) {
                    Intent i = new Intent(AllRemoteActivity.this, RemoteAvActivity.class);
                    startActivity(i);
                    finish();

                } else if (type.equals("ac")) {
                    Intent i = new Intent(AllRemoteActivity.this, RemoteAcActivity.class);
                    startActivity(i);
                    finish();

                } else if (type.equals("dvd")) {
                    Intent i = new Intent(AllRemoteActivity.this, RemoteDvdActivity.class);
                    startActivity(i);
                    finish();

                } else if (type.equals("pro")) {
                    Intent i = new Intent(AllRemoteActivity.this, RemoteProjectorActivity.class);
                    startActivity(i);
                    finish();

                } else if (type.equals("camera")) {
                    Intent i = new Intent(AllRemoteActivity.this, RemoteCameraActivity.class);
                    startActivity(i);
                    finish();

                }
            }
        }, 100);
    }

    /**
     * This is the first link of the ad chain. A successful load sets fbflag so that the next tap
     * shows this ad. A load error clears the flag and moves on to AdMob. Dismissing the shown ad
     * continues to callHome.
     */
    public void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // This is how navigation resumes after the Facebook ad has been shown and closed
                // by the user.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // The flag is cleared before the fallback, so taps skip the Facebook branch while
                // AdMob is loading.
                fbflag = false;
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbflag = true;
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * This is the second link of the chain, reached only after the Facebook load fails. It builds
     * an AdMob interstitial for CommonUtilities.AM_INTERTITIAL and tags the request with the test
     * device ID. On success it sets amflag, on failure it falls through to StartApp, and closing
     * the ad continues to callHome.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID)
                .build();

        // The listener is attached right after loadAd, so its load callbacks decide whether amflag
        // is set or the StartApp fallback begins.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                try {
                    // If the StartApp setup throws, the exception is only printed, and amflag
                    // stays false, so a later tap can still navigate directly.
                    amflag = false;
                    StartAppLoadAds();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Setting this flag makes the tap handler show the AdMob interstitial, since
                // fbflag is already false at this point in the chain.
                amflag = true;
                Log.e("AM", "Add Loaded");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
    }
    /**
     * This is the last link, reached only after both Facebook and AdMob have failed to load. If
     * StartApp also fails, startappflag stays false, and every tap then calls callHome directly
     * without showing an ad.
     */
    private void StartAppLoadAds(){
        startAppAd = new StartAppAd(AllRemoteActivity.this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // startAppAd is only assigned in this method, and StartAppShowAds is reached only
                // when this flag is true, so the show call always has an ad object to use.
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
     * Navigation resumes in adHidden, once the StartApp ad is hidden, or in adNotDisplayed when it
     * fails to show.
     */
    private void StartAppShowAds(){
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
     * System back behaves like the back arrow. It opens SelectOptionActivity and finishes this
     * screen, so the user does not return to whatever was below it on the stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AllRemoteActivity.this, SelectOptionActivity.class));
        finish();
    }
}
