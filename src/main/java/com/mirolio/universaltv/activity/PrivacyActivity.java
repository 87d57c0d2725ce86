/*
 * Shows the privacy page with a native ad and a banner. The Facebook SDK is initialised and the
 * test device registered before the layout is set. init must run before the two ad helpers because
 * it looks up the containers they fill. Unlike the other screens, the native ad helper here is
 * BigNativeAdds, called with only the container.
 */
package com.mirolio.universaltv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.BannerAds;
import com.mirolio.universaltv.utils.BigNativeAdds;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class PrivacyActivity extends AppCompatActivity {

    RelativeLayout bannerAddContainer;
    FrameLayout nativeAddContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        setContentView(R.layout.activity_privacy);

        init();
        BigNativeAdds.NativeBannerAdd(PrivacyActivity.this,nativeAddContainer);
        BannerAds.BannerAdds(PrivacyActivity.this,bannerAddContainer);
    }

    private void init() {
        nativeAddContainer=findViewById(R.id.nativeAddContainer);
        bannerAddContainer=findViewById(R.id.bannerAddContainer);
    }
}
