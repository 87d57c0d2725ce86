/*
 * Every Robolectric test in the app extends this class to share the runner, the application
 * context, and the looper and network helpers. One @After puts the shared statics back to their
 * starting values; the tests change these flags to force no-fill, silence or timeouts, and without
 * the reset a later test in the same run would inherit them.
 */
package com.mirolio.universaltv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.adapters.i;
import com.google.android.gms.ads.AdRequest;
import com.mirolio.universaltv.twnact.TwnIntertitialAds;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.MyAds;
import com.mirolio.universaltv.utils.TwnCommon;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's Robolectric tests: the app's and the ad stand-ins' static state is put back
 * after each test, since it outlives one test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetStatics() {
        // Setting these back to false returns every ad network to the normal path that the other
        // tests expect.
        AdSettings.noFill = false;
        AdRequest.noFill = false;
        StartAppAd.noFill = false;
        StartAppAd.noDisplay = false;
        StartAppNativeAd.noAds = false;
        i.silent = false;
        // gTest lowers this to 2000 or 0, and restoring 30000 keeps later loads from timing out
        // early.
        com.facebook.ads.internal.m.c.timeout = 30000;
        // Drops the report URLs that gTest points at its own server, which is stopped after each
        // test.
        com.facebook.ads.internal.m.a.urls.clear();
        MyAds.AdRequestFlag = false;
        MyAds.AdLoadedFlag = false;
        // These values match the initial values declared in Common.
        Common.activityname = "";
        Common.destination = "";
        Common.destArray = new String[]{};
        Common.myremotetype = "";
        // Restarting at 0 means a test's taps count from scratch toward counterLimit.
        TwnCommon.adCounter = 0;
        TwnIntertitialAds.fbIntertitialFlag = false;
        TwnIntertitialAds.amIntertitialFlag = false;
        TwnIntertitialAds.startIntertitialFlag = false;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone has no network (Robolectric's default is online). */
    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector.isConnectingToInternet returns false, and
        // screens take their offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Runs only the tasks due at the current clock. Work posted with a delay needs idleFor, as
        // the tests do.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given screen started, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so the next call yields the next start, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
