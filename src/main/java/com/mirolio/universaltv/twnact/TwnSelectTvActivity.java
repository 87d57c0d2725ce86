/*
 * Shows a searchable, alphabetically sorted list of TV brand names and opens the connecting screen
 * for the brand the user taps. onCreate looks up the views, attaches listeners, fills the list and
 * then starts watching the search box, in that order, because the later steps use views and the
 * adapter that the earlier steps create. Each keystroke rebuilds the shared tvBrandList in place
 * and refreshes the adapter. A process-wide click counter in TwnCommon decides when a tap first
 * tries to show an interstitial ad before navigating; otherwise the tap starts the next screen
 * directly.
 */
package com.mirolio.universaltv.twnact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.mirolio.universaltv.activity.SelectOptionActivity;
import com.mirolio.universaltv.twnadapter.TwnDeviceListAdapter;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.mirolio.universaltv.utils.SmallNativeAdds;
import com.mirolio.universaltv.utils.TwnCommon;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TwnSelectTvActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    ConnectionDetector connectionDetector;
    /**
     * Brand names, sorted in place by setListData; the same array is also matched by filter and
     * handed to the adapter as its fallback names.
     */
    String[] devices = new String[]{"Coby", "Dell", "Emerson", "Ge", "Grundig", "Hitachi",
            "Hp", "Insignia", "Lg", "Loewe", "Lxi", "Magnavox", "Memorex", "Nec", "Net Tv",
            "Pioneer", "Pro Scan", "Proton","Rca", "Samsung", "Sanyo", "Sharp", "Sony",
            "Symphonic", "Toshiba", "Zenith"};
    TwnIntertitialAds intertitialAds;
    private TwnDeviceListAdapter tvListAdapter;
    private EditText etxSearch;
    private ImageView imgBack, imgSearch;
    private ListView listTvBrand;
    private List<String> tvBrandList = new ArrayList<>();
    private ArrayList<String> allBrandList = new ArrayList<>();
    private List<String> rawNameList = new ArrayList<>();
    private TextView txtNoData;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twnactivity_select_tv);
        // Kept for onResume, which only builds and loads an interstitial when a connection is
        // reported.
        connectionDetector = new ConnectionDetector(this);

        //Facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        // init must run first: setListener, setListData and the ad calls all use the views it
        // finds.
        init();
        setListener();
        setListData();

        // Attached only after setListData has created tvListAdapter, since each text change calls
        // filter, which notifies that adapter.
        searchListener();

        SmallNativeAdds.NativeBannerAdd(TwnSelectTvActivity.this, nativeAddContainer);
        BannerAds.BannerAdds(this, bannerAddContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh ad object is built on every resume while online; when offline, intertitialAds
        // keeps whatever it held before, or null, and onItemClick falls back to plain navigation.
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new TwnIntertitialAds(this);
            intertitialAds.loadIntertitialAd();
        }
    }

    private void setListData() {
        // Natural String order, which is case-sensitive and compares character by character: "Pro
        // Scan" sorts before "Proton" because a space sorts before 't'.
        Arrays.sort(devices, new Comparator<String>() {
            public int compare(final String object1, final String object2) {
                return object1.compareTo(object2);
            }
        });

        Collections.addAll(rawNameList, devices);

        // tvBrandList is what the adapter shows; allBrandList is the full copy that filter()
        // restores when the search text is empty.
        for (int i = 0; i < rawNameList.size(); i++) {
            // None of the current names contain an underscore, so both lists end up holding the
            // same strings as devices.
            String deviceName = rawNameList.get(i).replace("_", " ");
            tvBrandList.add(deviceName);
            allBrandList.add(deviceName);

        }
        // The adapter keeps this exact list instance, so filter must change tvBrandList in place
        // rather than replace it.
        tvListAdapter = new TwnDeviceListAdapter(this, tvBrandList, devices);
        listTvBrand.setAdapter(tvListAdapter);
    }

    private void searchListener() {
        etxSearch.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter runs before the checks below, so the icon and the empty-state test both
                // see the list already rebuilt for the new text.
                filter(s.toString());
                if (etxSearch.getText().toString().equalsIgnoreCase("")) {
                    // getDrawable(int) on the activity needs API 21, hence the RequiresApi
                    // annotation on this method.
                    imgSearch.setImageDrawable(getDrawable(R.drawable.searchbtnbg));
                } else {
                    imgSearch.setImageDrawable(getDrawable(R.drawable.imgcross));
                }

                // When nothing matches, the list is hidden and the no-data text is shown in its
                // place.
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

    /**
     * Lowercases with the default locale, then keeps every entry of devices whose lowercased form
     * contains the text; for "so" that yields Emerson and Sony, in sorted order. Empty text
     * restores the full list from allBrandList.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        tvBrandList.clear();
        if (charText.length() == 0) {
            tvBrandList.addAll(allBrandList);
        } else {
            for (String s : devices) {
                if (s.toLowerCase(Locale.getDefault()).contains(charText)) {
                    tvBrandList.add(s);
                }
            }
        }
        // Needed because the adapter reads tvBrandList directly and would otherwise not redraw.
        tvListAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        listTvBrand.setOnItemClickListener(this);
        imgSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        etxSearch.setOnClickListener(this);
    }

    private void init() {
        listTvBrand = findViewById(R.id.listTvBrand);
        etxSearch = findViewById(R.id.etxSearch);
        imgBack = findViewById(R.id.imgBack);
        imgSearch = findViewById(R.id.imgSearch);
        txtNoData = findViewById(R.id.txtNoData);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position refers to the filtered tvBrandList, which is the same list the adapter
        // shows, so it matches the tapped row.
        final String tvListValue = tvBrandList.get(i);
        // TwnCommon.adCounter is static and shared across screens; an ad is tried only on the tap
        // where it equals counterLimit, and it is then reset to 0. With a limit of 3, for example,
        // taps 1 and 2 navigate directly and tap 3 tries an ad.
        TwnCommon.adCounter++;
        if (TwnCommon.adCounter == TwnCommon.counterLimit) {
            TwnCommon.adCounter = 0;
            if (intertitialAds != null) {
                // The fbIntertitialFlag ad is tried first, then the amIntertitialFlag one, then
                // startAppAd if it is ready. In each ad branch, the destination and the
                // "remote_name" extra are given to the ad object instead of starting the activity
                // here.
                if (intertitialAds.fbIntertitialFlag) {
                    intertitialAds.setDestination(TwnConnectingActivity.class);
                    intertitialAds.setParams("remote_name", tvListValue);
                    intertitialAds.interstitialAd.show();
                    finish();
                } else if (intertitialAds.amIntertitialFlag) {
                    intertitialAds.setDestination(TwnConnectingActivity.class);
                    intertitialAds.setParams("remote_name", tvListValue);
                    intertitialAds.interstitial.show();
                    finish();
                } else {
                    if (intertitialAds.startAppAd.isReady()) {
                        intertitialAds.setDestination(TwnConnectingActivity.class);
                        intertitialAds.setParams("remote_name", tvListValue);
                        intertitialAds.StartAppShowAds();
                        finish();
                    } else {
                        // No ad is available, so the activity navigates directly with the brand as
                        // "remote_name".
                        Intent intent = new Intent(this, TwnConnectingActivity.class);
                        intent.putExtra("remote_name", tvListValue);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                Intent intent = new Intent(this, TwnConnectingActivity.class);
                intent.putExtra("remote_name", tvListValue);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(TwnSelectTvActivity.this, TwnConnectingActivity.class);
            intent.putExtra("remote_name", tvListValue);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etxSearch:
                // Tapping the field re-shows the cursor and asks for the soft keyboard.
                etxSearch.setCursorVisible(true);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(etxSearch, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.imgBack:
                startActivity(new Intent(TwnSelectTvActivity.this, SelectOptionActivity.class));
                finish();
                finish();
                break;
            case R.id.imgSearch:
                // Clearing the text fires onTextChanged, which restores the full list and the
                // search icon.
                etxSearch.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to SelectOptionActivity and closes this screen instead of returning to
        // whatever was below it.
        startActivity(new Intent(TwnSelectTvActivity.this, SelectOptionActivity.class));
        finish();
    }
}
