/*
 * Shows the tvremotetheamone drawable on the shared activity_remote_tv layout after reading the
 * first row of DBManager.fetch, and passes an ad container to SmallNativeAdds. onCreate
 * initializes the Facebook SDK, finds and wires the views, then reads the database. A tap vibrates
 * for 100 milliseconds. Back chooses SelectOptionActivity or AllRemoteActivity from the static
 * Common.activityname.
 */
package com.mirolio.universaltv.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class RemoteBoxActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgRemote;
    Vibrator mVibrator;
    DBManager dbManager;
    FrameLayout nativeAddContainer;

    /**
     * The annotation marks the API 21 requirement of getDrawable(int), which onCreate calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_tv);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // setContentView must come first so init can find imgRemote and nativeAddContainer, and
        // init must run before setListener uses imgRemote.
        init();
        setListener();

        dbManager = new DBManager(this);
        dbManager.open();
        Cursor cursor = dbManager.fetch();
        // Moves to the first row so getString can read it; index 1 selects the second column.
        cursor.moveToFirst();
        dbManager.close();
        Log.e("theamId", cursor.getString(1));
        // The values "1" to "5" and the fallback all set R.drawable.tvremotetheamone, so any
        // stored value gives this image.
        if (cursor.getString(1).equals("1")) {
            imgRemote.setImageDrawable(getDrawable(R.drawable.tvremotetheamone));
        } else if (cursor.getString(1).equals("2")) {
            imgRemote.setImageDrawable(getDrawable(R.drawable.tvremotetheamone));
        } else if (cursor.getString(1).equals("3")) {
            imgRemote.setImageDrawable(getDrawable(R.drawable.tvremotetheamone));
        } else if (cursor.getString(1).equals("4")) {
            imgRemote.setImageDrawable(getDrawable(R.drawable.tvremotetheamone));
        } else if (cursor.getString(1).equals("5")) {
            imgRemote.setImageDrawable(getDrawable(R.drawable.tvremotetheamone));
        } else {
            imgRemote.setImageDrawable(getDrawable(R.drawable.tvremotetheamone));
        }
        cursor.close();

        // mVibrator is assigned after the listener, yet before any tap, since clicks are
        // dispatched only after onCreate returns.
        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        SmallNativeAdds.NativeBannerAdd(RemoteBoxActivity.this, nativeAddContainer);
    }//onCreate()

    private void setListener() {
        imgRemote.setOnClickListener(this);
    }//setListener()

    private void init() {
        imgRemote = findViewById(R.id.imgRemote);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
    }//init()

    @Override
    public void onClick(View v) {
        // Responds to a tap on the remote image with a 100 millisecond vibration.
        mVibrator.vibrate(100);
    }

    @Override
    public void onBackPressed() {
        // equalsIgnoreCase means "CONNECTING" also matches and opens SelectOptionActivity; any
        // other value opens AllRemoteActivity; this activity finishes in both cases.
        if (Common.activityname.equalsIgnoreCase("Connecting")) {
            startActivity(new Intent(RemoteBoxActivity.this, SelectOptionActivity.class));
            finish();
        } else {
            startActivity(new Intent(RemoteBoxActivity.this, AllRemoteActivity.class));
            finish();
        }
    }
}
