/*
 * Shows a native ad and a banner through the shared ad helpers, plus a three-column grid of other
 * apps. Each app in the grid is described by a title, a package name and a drawable. onCreate
 * builds the app list fresh each time and hands it to MoreAppBannerAdapter. A tap on the skip view
 * starts MainActivity and finishes this activity, so this screen is not left on the back stack.
 */
package com.mirolio.universaltv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.adapter.MoreAppBannerAdapter;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.CommonAllApp;
import com.mirolio.universaltv.utils.SmallNativeAdds;

import java.util.ArrayList;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout skip;
    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        skip = findViewById(R.id.skip);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);
        // The skip click is handled in onClick, which matches on the view id.
        skip.setOnClickListener(this);
        SmallNativeAdds.NativeBannerAdd(SkipActivity.this,nativeAddContainer);
        BannerAds.BannerAdds(SkipActivity.this, bannerAddContainer);

        // Each CommonAllApp takes a display title, a package name and a drawable resource. With 15
        // entries and a span count of 3, the grid has five rows if each item takes one span.
        final ArrayList<CommonAllApp> AppItemList = new ArrayList<>();
        /*----------------------all app-----------------------*/
        //1
        AppItemList.add(new CommonAllApp("All SIM USSD CODEs", "com.mirolio.allsimussdcodes", R.drawable.ad1));
        //2
        AppItemList.add(new CommonAllApp("All Radio Stations-World FM Radio Stations", "com.mirolio.allrediostations", R.drawable.ad2));
        //3
        AppItemList.add(new CommonAllApp("All Village map", "com.mirolio.allvillagemap", R.drawable.ad3));
        //4
        AppItemList.add(new CommonAllApp("Auto Cut Out-Photo Cut Paste", "com.mirolio.autocut", R.drawable.ad4));
        //5
        AppItemList.add(new CommonAllApp("Background Changer Of Photo", "com.mirolio.bgchanger", R.drawable.ad5));
        //6
        AppItemList.add(new CommonAllApp("Caller Name -Location Tracker & True Caller ID", "com.mirolio.callername", R.drawable.ad6));
        //7
        AppItemList.add(new CommonAllApp("Call Log Monitor", "com.mirolio.calllogmonitor", R.drawable.ad7));
        //8
        AppItemList.add(new CommonAllApp("Color Caller Screen", "com.mirolio.colorcaller", R.drawable.ad8));
        //9
        AppItemList.add(new CommonAllApp("Color Phone Call Screen Slide TO Answer Dialer App ", "com.mirolio.colorphonecall", R.drawable.ad9));
        //10
        AppItemList.add(new CommonAllApp("Couple Photo Suit", "com.mirolio.couplephoto", R.drawable.ad10));
        //11
        AppItemList.add(new CommonAllApp("Creative Photo Art- Photo Lab", "com.mirolio.creativephotoart", R.drawable.ad11));
        //12
        AppItemList.add(new CommonAllApp("Document Scanner Camera Scanner", "com.mirolio.document", R.drawable.ad12));
        //13
        AppItemList.add(new CommonAllApp("GPS Map Area Calculator", "com.mirolio.gpsmaparea", R.drawable.ad13));
        //14
        AppItemList.add(new CommonAllApp("How to Get Call History of Others Call Detail", "com.mirolio.howtogetcall", R.drawable.ad14));
        //15
        AppItemList.add(new CommonAllApp("Lock Screen Finger Print", "com.mirolio.marychristmas", R.drawable.ad15));

        RecyclerView moreAppsRecyclerView = findViewById(R.id.TrendingAllApps_recycler_view);
        // The span count of 3 sets the number of columns. GridLayoutManager lays items out in list
        // order, row by row.
        moreAppsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        moreAppsRecyclerView.setAdapter(new MoreAppBannerAdapter(AppItemList, this));

    }

    @Override
    public void onClick(View view) {
        // Only the skip view is registered with this listener, so its id is the only case handled.
        switch (view.getId()) {
            case R.id.skip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
