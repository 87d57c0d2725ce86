/*
 * Shows the activity_camera_remote layout with a power image that vibrates for 100 milliseconds
 * when tapped, and passes an ad container to SmallNativeAdds. Unlike the other remote screens
 * here, it reads no database. Back picks SelectOptionActivity or AllRemoteActivity from the static
 * Common.activityname.
 */
package com.mirolio.universaltv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class RemoteCameraActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgPower;
    Vibrator mVibrator;
    FrameLayout nativeAddContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_remote);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // init must run after setContentView so findViewById finds imgPower, and before
        // setListener, which attaches to it.
        init();
        setListener();
        // Taps arrive only after onCreate returns, so mVibrator is set before onClick can use it.
        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        SmallNativeAdds.NativeBannerAdd(RemoteCameraActivity.this, nativeAddContainer);
    }//onCreate()

    private void setListener() {
        imgPower.setOnClickListener(this);
    }//setListener()

    private void init() {
        imgPower = findViewById(R.id.imgPower);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
    }//init()

    @Override
    public void onClick(View v) {
        mVibrator.vibrate(100);
    }

    @Override
    public void onBackPressed() {
        // Matched ignoring case; "Connecting" returns to SelectOptionActivity, anything else to
        // AllRemoteActivity, and this activity is finished either way.
        if (Common.activityname.equalsIgnoreCase("Connecting")) {
            startActivity(new Intent(RemoteCameraActivity.this, SelectOptionActivity.class));
            finish();
        } else {
            startActivity(new Intent(RemoteCameraActivity.this, AllRemoteActivity.class));
            finish();
        }
    }
}
