// Stand-in for the Facebook Audience Network SDK: not the real library. The base of a load step
// such as com.facebook.ads.internal.b.g, with the members g uses. load() checks c(), then has the
// subclass load a new stand-in adapter (e) with the placement's timeout and report URLs
// (internal.m.c, internal.m.a); show() runs the subclass's display step a(). A dropped adapter
// (failed or timed out) is followed by i(), which reports "No fill" to the listener c.
package com.facebook.ads.internal.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.security.NetworkSecurityPolicy;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.HashMap;
import java.util.Map;

public abstract class c {
    /** The adapter whose ad loaded; set by the subclass. */
    public AdAdapter f;
    public final Context b;
    public b c;
    /** The adapter whose results are accepted; null once it is dropped. */
    public AdAdapter e;
    /** The placement id handed to the adapter. */
    public final String g;
    public final a h;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c(Context context, a adConfig) {
        this.b = context;
        this.h = adConfig;
        this.g = adConfig.placementId;
    }

    public void load() {
        final com.facebook.ads.internal.protocol.a error = c();
        if (error != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    a(error);
                }
            });
            return;
        }
        e = new i();
        a(e, new com.facebook.ads.internal.m.c(), new com.facebook.ads.internal.m.a(), new HashMap<String, Object>());
    }

    public void show() {
        if (f == null) {
            throw new IllegalStateException("ad is not loaded");
        }
        a();
    }

    public Handler j() {
        return handler;
    }

    /** Drops an adapter that failed or timed out: its later results are ignored. */
    public void a(AdAdapter adapter) {
        if (adapter == e) {
            e = null;
        }
    }

    /** No adapter is left to try. */
    public void i() {
        a("No fill");
    }

    /** Whether the app may send clear-text (http) traffic. */
    public boolean d() {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    protected void a(String message) {
        a(new com.facebook.ads.internal.protocol.a(AdErrorType.NO_FILL, message));
    }

    public void a(com.facebook.ads.internal.protocol.a error) {
        if (c != null) {
            c.a(error);
        }
    }

    /** Display step. */
    protected abstract void a();

    /** Load step. */
    protected abstract void a(AdAdapter adAdapter, com.facebook.ads.internal.m.c placement, com.facebook.ads.internal.m.a adData, Map<String, Object> extras);

    /** An error that stops the load before it starts, or null. */
    abstract com.facebook.ads.internal.protocol.a c();
}
