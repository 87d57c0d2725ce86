/*
 * Shows a remote image on the activity_remote_tv layout, choosing its drawable from the first row
 * DBManager.fetch returns, and passes an ad container to SmallNativeAdds. onCreate initializes the
 * Facebook SDK, finds the views, wires the click and then reads the database, in that order. Each
 * tap on the image gives a short vibration, and back opens SelectOptionActivity.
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
import com.mirolio.universaltv.utils.CommonUtilities;
import com.mirolio.universaltv.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class RemotTvActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgRemote;
    Vibrator mVibrator;
    DBManager dbManager;
    FrameLayout nativeAddContainer;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_tv);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // init must follow setContentView, since findViewById searches the inflated layout, and
        // must precede setListener, which uses imgRemote.
        init();
        setListener();

        dbManager = new DBManager(this);
        dbManager.open();
        Cursor cursor = dbManager.fetch();
        // getString needs the cursor on a row; index 1 reads the second column of the first row.
        cursor.moveToFirst();
        dbManager.close();
        Log.e("theamId", cursor.getString(1));
        // The values "1" to "5" and any other value all show R.drawable.tvremotetheamone.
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

        // Assigned after the listener is attached; taps reach onClick only after onCreate returns,
        // so mVibrator is already set by then.
        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        SmallNativeAdds.NativeBannerAdd(RemotTvActivity.this,nativeAddContainer);

    }//onCreate()

    private void setListener() {
        imgRemote.setOnClickListener(this);
    }//setListener()

    private void init() {
        imgRemote = findViewById(R.id.imgRemote);
        nativeAddContainer=findViewById(R.id.nativeAddContainer);
    }//init()

    @Override
    public void onClick(View v) {
        // Vibrates for 100 milliseconds on each tap of the remote image.
        mVibrator.vibrate(100);
    }

    @Override
    public void onBackPressed() {
        // Starts SelectOptionActivity and finishes this activity in place of the default back
        // handling, so it does not stay on the back stack.
        startActivity(new Intent(RemotTvActivity.this, SelectOptionActivity.class));
        finish();
    }
}
