/*
 * Shows the first launch screen: it initializes the Facebook SDK and app-event logging, registers
 * a Facebook test device, and hands over to SplashActivity1. When ConnectionDetector reports a
 * connection, it calls MyAds.AdRequestQue before scheduling the hand-over. Offline, it schedules
 * the hand-over straight away.
 */
package com.mirolio.universaltv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.AppPrefs;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.ConnectionDetector;
import com.mirolio.universaltv.utils.MyAds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class SplashActivity extends Activity {
    AppPrefs objPref;
    private static final String TAG_REQUEST = "MY_TAG";
    public static String name = "";
    public static String text;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        objPref = new AppPrefs(SplashActivity.this);
        cd = new ConnectionDetector(SplashActivity.this);
        try {
            // Both branches end in callHome. The online branch only adds the MyAds.AdRequestQue
            // call before it.
            if (cd.isConnectingToInternet()) {
                MyAds.AdRequestQue(this, SplashActivity.this, SplashActivity.class, "Fail");
                callHome();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callHome() {
        // The Handler posts to the main thread's looper, so after 100 ms the next activity starts
        // and this one finishes. That removes the splash screen from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                Intent goToNext = new Intent(SplashActivity.this,SplashActivity1.class);
                SplashActivity.this.startActivity(goToNext);
                SplashActivity.this.finish();
            }
        }, 100);
    }
}
