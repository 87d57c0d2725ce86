/*
 * Shows a sorted, searchable list of TV brand names and, when one is tapped, stores it in Common
 * and moves on to ConnectingActivity. onCreate starts a Facebook interstitial load at once. If
 * that load errors, an AdMob interstitial is requested, and if that fails, a StartApp ad is
 * requested. Each library's load callback sets its own flag (fbflag, amflag, startappflag).
 * onItemClick checks those flags in that same order and shows the first ready ad, whose close or
 * hide callback then calls callHome. With no flag set, it calls callHome directly. The search box
 * filters tvBrandList, the list shown by the adapter, down to entries of allBrandList.
 */
package com.mirolio.universaltv.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.adapter.TvListAdapter;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectTvActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    String type;
    /**
     * Brand keys from the intent's "name" extra, or Common.destArray when that extra is null or
     * empty. setListData sorts this array in place and hands it to the adapter along with the
     * display list.
     */
    String[] names = new String[]{};
    private ImageView imgSearch, imgBack;
    private EditText etxSearch;
    private ListView listTvBrand;
    private TextView txtNoData;
    /**
     * The list currently on screen. filter clears and refills it on every query, and onItemClick
     * reads the tapped name from it by position.
     */
    private List<String> tvBrandList = new ArrayList<>();
    /**
     * Every display name, filled once in setListData and never changed afterwards, so filter can
     * always rebuild the full or matching set from it.
     */
    private ArrayList<String> allBrandList = new ArrayList<>();
    /**
     * The sorted names with their underscores still in place, copied once in setListData as the
     * source of the display strings.
     */
    private List<String> rawNameList = new ArrayList<>();
    private TvListAdapter tvListAdapter;
    private InterstitialAd interstitial;
    ConnectionDetector cd;
    AlertDialog progressDialog;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Set true only by the matching library's load callback. onItemClick reads the three flags in
     * the order Facebook, AdMob, StartApp.
     */
    boolean fbflag = false;
    boolean amflag = false;
    boolean startappflag = false;
    private StartAppAd startAppAd;

    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv);

        cd = new ConnectionDetector(SelectTvActivity.this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // The Facebook load only touches fbflag or starts the AdMob request, so it does not depend
        // on the views that init looks up next.
        loadInterstitialAd();

        // init must run before setListener, setListData and searchListener, which all use the
        // views it finds. getData must run before setListData so names holds its final array
        // before sorting.
        init();
        getData();
        setListener();
        setListData();
        searchListener();
        SmallNativeAdds.NativeBannerAdd(SelectTvActivity.this,nativeAddContainer);
        BannerAds.BannerAdds(SelectTvActivity.this, bannerAddContainer);
        loadingDialog();
    }

    private void loadingDialog() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mView = mInflater.inflate(R.layout.dialog_layout, null);

        AVLoadingIndicatorView mAvLoading = mView.findViewById(R.id.loadingView);
        progressDialog = new AlertDialog.Builder(this).create();
        progressDialog.setView(mView);

        mAvLoading.show();


    }

    /**
     * Reads the brand array and the type from the launching intent.
     */
    private void getData() {
        names = getIntent().getStringArrayExtra("name");
        type = getIntent().getStringExtra("type");

        // Fall back to the default brand list when none was passed in
        if (names == null || names.length == 0) {
            names = Common.destArray;
        }
        // Kept in Common so callHome can forward it as the "type" extra. It is null when the
        // intent has no such extra.
        Common.SelectTvType = type;

    }

    /**
     * Every keystroke reruns filter over the full list, switches the search icon between the
     * search and cross images, and shows txtNoData in place of the list when nothing matches.
     */
    private void searchListener() {
        etxSearch.addTextChangedListener(new TextWatcher() {
            // Context.getDrawable(int) needs API 21, which is what this annotation marks.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
                // Tapping imgSearch clears the text, which fires this watcher again with an empty
                // string, restoring the full list and the search icon.
                if (etxSearch.getText().toString().equalsIgnoreCase("")) {
                    imgSearch.setImageDrawable(getDrawable(R.drawable.searchbtnbg));
                } else {
                    imgSearch.setImageDrawable(getDrawable(R.drawable.imgcross));
                }

                // This reads tvBrandList after filter has refilled it, so the visibility matches
                // the current query.
                if (tvBrandList.size() == 0) {
                    txtNoData.setVisibility(View.VISIBLE);
                    listTvBrand.setVisibility(View.GONE);
                } else {
                    txtNoData.setVisibility(View.GONE);
                    listTvBrand.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setListData() {
        // Uses plain String.compareTo, which is case-sensitive and orders by UTF-16 code. For
        // example "Zenith" sorts before "akai", because uppercase letters come first.
        Arrays.sort(names, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareTo(t1);
            }
        });

        // Display strings swap underscores for spaces, so "LG_Smart" becomes "LG Smart".
        // allBrandList keeps the full set so an empty query can restore it.
        Collections.addAll(rawNameList, names);
        // Each raw name yields one entry in both lists, so duplicate names stay as duplicate rows.
        for (int i = 0; i < rawNameList.size(); i++) {
            String mString = rawNameList.get(i);
            mString = mString.replace("_", " ");
            tvBrandList.add(mString);
            allBrandList.add(mString);
        }


        // The adapter receives the display list and the sorted names array. The name used on a
        // click is taken from tvBrandList, not from names.
        tvListAdapter = new TvListAdapter(this, tvBrandList, names);
        listTvBrand.setAdapter(tvListAdapter);

    }

    /**
     * Clicks on the two icons and the search box go to onClick, which tells them apart by view id.
     * Row taps go to onItemClick.
     */
    private void setListener() {
        imgSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        etxSearch.setOnClickListener(this);
        listTvBrand.setOnItemClickListener(this);
    }

    private void init() {
        etxSearch = findViewById(R.id.etxSearch);
        imgBack = findViewById(R.id.imgBack);
        imgSearch = findViewById(R.id.imgSearch);
        listTvBrand = findViewById(R.id.listTvBrand);
        txtNoData = findViewById(R.id.txtNoData);
        nativeAddContainer=findViewById(R.id.nativeAddContainer);
        bannerAddContainer= findViewById(R.id.bannerAddContainer);
    }

    @Override
    public void onClick(View view) {
        // imgBack returns to SelectOptionActivity the same way onBackPressed does. imgSearch
        // empties the query. The search box shows its cursor and asks for the soft keyboard with
        // SHOW_IMPLICIT.
        switch (view.getId()) {
            case R.id.imgBack: {
                startActivity(new Intent(this, SelectOptionActivity.class));
                finish();
            }
            break;
            case R.id.imgSearch: {
                etxSearch.setText("");

            }
            break;
            case R.id.etxSearch: {
                etxSearch.setCursorVisible(true);
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.showSoftInput(etxSearch, InputMethodManager.SHOW_IMPLICIT);


            }
            break;
        }
    }

    /**
     * Lowercases the query and each display name with the default locale, then keeps the names
     * that contain the query. For example, "SAM" becomes "sam", which matches "Samsung" but not
     * "LG Smart". An empty query copies allBrandList back in sorted order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        tvBrandList.clear();
        if (charText.length() == 0) {
            tvBrandList.addAll(allBrandList);
        } else {
            // Non-empty queries match against the display strings, so results keep their spaces.
            for (String mString : allBrandList) {
                if (mString.toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    tvBrandList.add(mString);
                }
            }
        }

        // Notifies the adapter after every rebuild, including when the result is empty.
        tvListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position refers to the filtered list on screen. The name is stored before any ad is
        // shown so that callHome, run later from an ad's close callback, sends the brand that was
        // tapped.
        Common.SelectTvName = tvBrandList.get(i);
        try {
            // Only the final branch navigates at once. The other branches move on only when the
            // shown ad's close or hide callback calls callHome.
            if (fbflag) {
                interstitialAd.show();
            }else if (amflag){
                interstitial.show();
            }else if (startappflag){
                StartAppShowAds();
            }else {
                callHome();
            }
        }catch (Exception e){

        }
    }

    /**
     * Forwards the stored brand as "remote_name" and the stored type as "type", then finishes so
     * this list is removed from the back stack.
     */
    public void callHome() {
        Intent goToNext = new Intent(this, ConnectingActivity.class);
        goToNext.putExtra("remote_name", Common.SelectTvName);
        goToNext.putExtra("type",Common.SelectTvType);
        startActivity(goToNext);
        finish();
    }

    //facebookInterAds
    public void loadInterstitialAd() {

        // Uses the same key as the Facebook interstitial on the second splash screen.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad completes the tap that showed it by moving on to
                // ConnectingActivity.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());

                // Clears fbflag and starts the AdMob request, the second step of the fallback
                // chain.
                fbflag = false;
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Marks the ad as ready only. It is shown later, when the user taps a brand.
                fbflag = true;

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
     * Reached only from the Facebook onError callback. Prepares an AdMob interstitial whose load
     * result sets amflag or starts StartApp.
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

                // Once amflag is set, onItemClick shows this ad whenever fbflag is false.
                amflag = true;
                Log.e("AM", "Add Loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                try {
                    amflag = false;
                    // An AdMob failure starts the StartApp request, the last step of the chain.
                    StartAppLoadAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("AM", "Add Error");
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob ad moves on to ConnectingActivity, just as dismissing the
                // Facebook ad does.
                callHome();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Creates startAppAd and starts its load. A received ad sets startappflag, which lets
     * onItemClick call StartAppShowAds.
     */
    private void StartAppLoadAds(){
        startAppAd = new StartAppAd(this);

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startappflag=true;
                Log.e("Start", "onReceiveAd3");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startappflag=false;
                Log.e("Start", "onFailedToReceiveAd3");
            }
        });
    }
    /**
     * Called only when startappflag is true, which onReceiveAd sets after startAppAd was created.
     * adHidden continues to the next screen, and so does adNotDisplayed when the ad fails to show.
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
     * Goes back to SelectOptionActivity explicitly and finishes, rather than popping the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SelectOptionActivity.class));
        finish();
    }
}
