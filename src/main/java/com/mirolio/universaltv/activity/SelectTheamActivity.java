/*
 * Lets the user swipe through five theme previews and save the one on screen. A ViewPager backed
 * by MyPagerAdapter shows one fragment per theme, and a page-change listener keeps the static
 * theamId equal to the 1-based page number. Apply writes that number as a string to row 1 through
 * DBManager, shows a toast and closes the screen.
 */
package com.mirolio.universaltv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.theamFragment.TheamFive;
import com.mirolio.universaltv.theamFragment.TheamFour;
import com.mirolio.universaltv.theamFragment.TheamOne;
import com.mirolio.universaltv.theamFragment.TheamThree;
import com.mirolio.universaltv.theamFragment.TheamTwo;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import me.relex.circleindicator.CircleIndicator;

public class SelectTheamActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the value outlives any one instance. Each create sets it to 1, and each page
     * change sets it to position + 1.
     */
    public static int theamId;
    MyPagerAdapter adapterViewPager;
    Button btnApply;
    DBManager dbManager;
    FrameLayout nativeAddContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_theam);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // The indicator is bound after the adapter is set, so it can read the page count.
        CircleIndicator indicator = findViewById(R.id.indicator);
        ViewPager vpPager = findViewById(R.id.vpPager);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
        indicator.setViewPager(vpPager);
        // The first page's value until a page change occurs, because the pager's initial page does
        // not trigger onPageSelected.
        theamId = 1;
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                theamId = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run before setListener, because btnApply is null until init() finds it.
        init();
        setListener();
        SmallNativeAdds.NativeBannerAdd(this, nativeAddContainer);
    }

    private void setListener() {
        btnApply.setOnClickListener(this);
    }

    private void init() {
        btnApply = findViewById(R.id.btnApply);
        dbManager = new DBManager(this);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
    }

    @Override
    public void onClick(View view) {
        // The database is opened and closed around one update. For example, with the third page
        // showing, position 2 gives theamId 3 and the call becomes update(1L, "3").
        dbManager.open();
        dbManager.update(1L, ""+theamId);
        dbManager.close();
        Toast.makeText(this, "Thank you for Selecting Theam!!!", Toast.LENGTH_LONG).show();
        finish();
    }

    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must equal the number of cases in getItem. Positions 0 to 4 map to the five theme
         * fragments, so the null default is not reached while the count is 5.
         */
        private static int NUM_ITEMS = 5;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return TheamOne.newInstance();
                case 1:
                    return TheamTwo.newInstance();
                case 2:
                    return TheamThree.newInstance();
                case 3:
                    return TheamFour.newInstance();
                case 4:
                    return TheamFive.newInstance();
                default:
                    return null;
            }
        }

    }
}
