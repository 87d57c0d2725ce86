/*
 * Shows a two-step introduction on first launch and otherwise forwards straight to SplashActivity.
 * The choice depends on the "True" value stored through AppPrefs, which is written only when the
 * user finishes the second step. Until then, each launch shows the intro again and inserts "2"
 * through DBManager.
 */
package com.mirolio.universaltv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.utils.AppPrefs;
import com.mirolio.universaltv.utils.CommonUtilities;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class IntroAppActivity extends AppCompatActivity {

    ImageView mainimg;
    Button btnnext;
    int counter=0;
    DBManager dbManager;

    AppPrefs appPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is initialised before the branch, so it runs on both paths.
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        appPrefs = new AppPrefs(IntroAppActivity.this);

        // Any stored value other than "True" leads to the intro.
        if (appPrefs.getIsFirstTimeLoading().equals("True")) {

            Intent intent=new Intent(IntroAppActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();

        }
        else
        {
            setContentView(R.layout.activity_intro_app);
            dbManager=new DBManager(this);
            dbManager.open();
            dbManager.insert("2");
            dbManager.close();
            mainimg=findViewById(R.id.mainimg);
            btnnext=findViewById(R.id.btnnext);

            btnnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // counter goes from 0 to 1 on the first tap: the image switches to the second
                    // page and the button reads START. Any later tap saves the flag and opens
                    // SplashActivity.
                    if(counter==0)
                    {
                        mainimg.setImageResource(R.drawable.introtwo);
                        btnnext.setText("START");
                        counter++;
                    }
                    else
                    {
                        appPrefs.setIsFirstTimeLoading("True");
                        finish();
                        Intent main = new Intent(IntroAppActivity.this, SplashActivity.class);
                        IntroAppActivity.this.startActivity(main);
                        finish();
                    }
                }
            });
        }


    }
}
