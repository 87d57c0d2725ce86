/*
 * Shows the about screen: it inflates the about layout, starts the Facebook SDK and app-event
 * logging, registers the configured test device for Facebook ads, and then passes the native ad
 * container to SmallNativeAdds so a native banner can be placed in it.
 */
package com.mirolio.universaltv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class AboutActivity extends AppCompatActivity {

    FrameLayout nativeAddContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // The lookup has to come after setContentView, because findViewById only searches the
        // layout that is already inflated.
        nativeAddContainer=findViewById(R.id.nativeAddContainer);
        SmallNativeAdds.NativeBannerAdd(AboutActivity.this,nativeAddContainer);

    }
}
