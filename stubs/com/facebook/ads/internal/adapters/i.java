// Stand-in for the Facebook Audience Network SDK's interstitial adapter: not the real library. A
// load answers later on the main looper: loaded, or with com.facebook.ads.AdSettings.noFill the
// error NO_FILL "No fill". Test switch: i.silent makes it never answer, so the load step's timeout
// runs. b() shows the ad (used up, reports an impression); c() is a click on it.
package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.a;

import java.util.Map;
import java.util.function.Predicate;

public class i implements AdAdapter {
    /** Set only by tests: loads never answer. */
    public static boolean silent = false;

    private q listener;
    private boolean loaded;
    private boolean shown;

    public void a(Context context, final q listener, String placementId, Map<String, Object> extras, Predicate<View> viewPredicate) {
        this.listener = listener;
        if (silent) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdSettings.noFill) {
                    listener.a(i.this, new a(AdErrorType.NO_FILL, "No fill"));
                } else {
                    loaded = true;
                    listener.a(i.this);
                }
            }
        });
    }

    /** Ready to show: loaded and not shown yet. */
    public boolean A() {
        return loaded && !shown;
    }

    public void b() {
        shown = true;
        listener.b(this);
    }

    public void c() {
        listener.c(this);
    }
}
