/*
 * Shows a closing screen: it inflates the layout, hands two container views to the ad helpers, and
 * fills a three-column grid with a fixed list of app entries whose taps open store pages through
 * MoreAppBannerAdapter. The close image is the only control handled here, and it ends the
 * activity. The list built in onCreate is given to the adapter by reference, so the adapter's
 * later shuffles reorder this same ArrayList.
 */
package com.mirolio.universaltv.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.adapter.MoreAppBannerAdapter;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.CommonAllApp;
import com.mirolio.universaltv.utils.SmallNativeAdds;

import java.util.ArrayList;

/**
 * The activity is its own click listener, so onClick has to tell views apart by id.
 */
public class ThankyouActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView close;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        // These lookups only work after setContentView above, which is why they follow it.
        close = findViewById(R.id.close);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);
        close.setOnClickListener(this);
        // Both ad helpers receive the activity and the container to fill, so the containers must
        // be looked up before these calls.
        SmallNativeAdds.NativeBannerAdd(this, nativeAddContainer);
        BannerAds.BannerAdds(this, bannerAddContainer);
        // Each entry holds a display name, a store package id and a drawable. The adapter shows
        // the drawable and the name, and it uses the package id to build the store link. Fifteen
        // entries in a three-column grid give five rows.
        ArrayList<CommonAllApp> commonAllApps = new ArrayList<CommonAllApp>();
        commonAllApps.add(new CommonAllApp("All SIM USSD CODEs", "com.mirolio.allsimussdcodes", R.drawable.ad1));
        commonAllApps.add(new CommonAllApp("All Radio Stations-World FM Radio Stations", "com.mirolio.allrediostations", R.drawable.ad2));
        commonAllApps.add(new CommonAllApp("All Village map", "com.mirolio.allvillagemap", R.drawable.ad3));
        commonAllApps.add(new CommonAllApp("Auto Cut Out-Photo Cut Paste", "com.mirolio.autocut", R.drawable.ad4));
        commonAllApps.add(new CommonAllApp("Background Changer Of Photo", "com.mirolio.bgchanger", R.drawable.ad5));
        commonAllApps.add(new CommonAllApp("Caller Name -Location Tracker & True Caller ID", "com.mirolio.callername", R.drawable.ad6));
        commonAllApps.add(new CommonAllApp("Call Log Monitor", "com.mirolio.calllogmonitor", R.drawable.ad7));
        commonAllApps.add(new CommonAllApp("Color Caller Screen", "com.mirolio.colorcaller", R.drawable.ad8));
        commonAllApps.add(new CommonAllApp("Color Phone Call Screen Slide TO Answer Dialer App ", "com.mirolio.colorphonecall", R.drawable.ad9));
        commonAllApps.add(new CommonAllApp("Couple Photo Suit", "com.mirolio.couplephoto", R.drawable.ad10));
        commonAllApps.add(new CommonAllApp("Creative Photo Art- Photo Lab", "com.mirolio.creativephotoart", R.drawable.ad11));
        commonAllApps.add(new CommonAllApp("Document Scanner Camera Scanner", "com.mirolio.document", R.drawable.ad12));
        commonAllApps.add(new CommonAllApp("GPS Map Area Calculator", "com.mirolio.gpsmaparea", R.drawable.ad13));
        commonAllApps.add(new CommonAllApp("How to Get Call History of Others Call Detail", "com.mirolio.howtogetcall", R.drawable.ad14));
        commonAllApps.add(new CommonAllApp("Lock Screen Finger Print", "com.mirolio.marychristmas", R.drawable.ad15));
        RecyclerView moreAppsRecyclerView = findViewById(R.id.TrendingAllApps_recycler_view);
        moreAppsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        moreAppsRecyclerView.setAdapter(new MoreAppBannerAdapter(commonAllApps, ThankyouActivity.this));
    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.close) {
            finish();
        }
    }
}
