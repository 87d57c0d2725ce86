/*
 * Drives one load through an adapter of type i for the superclass c, with a timeout racing the
 * load result. The timeout runnable is posted on j() before adapter.a is called. Timeout, load
 * success and load failure each report a delay to every REQUEST URL from adData by running one
 * w.e.e task per URL with context b. Failures also send an error code and message. A q listener
 * passed to the adapter sends IMPRESSION and CLICK URLs, each at most once per listener, and
 * forwards clicks to field c.
 */
package com.facebook.ads.internal.b;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.adapters.q;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class g extends c {

    public g(Context context, a adConfig) {
        super(context, adConfig);
    }

    /**
     * Throws IllegalStateException unless the adapter held in f passes A(); only then is it passed
     * to static c.a.
     */
    @Override
    protected void a() {
        i interstitialAdapter = (i) this.f;
        if(!interstitialAdapter.A()) {
            throw new IllegalStateException("ad is not ready or already displayed");
        } else {
            c.a(interstitialAdapter);
        }
    }

    @Override
    protected void a(final AdAdapter adAdapter, com.facebook.ads.internal.m.c placement, final com.facebook.ads.internal.m.a adData, Map<String, Object> extras) {
        final i adapter = (i)adAdapter;
        // Taken once before loading; each report sends now minus this, so a result that arrives
        // 350 ms later yields delay "350".
        final long startTime = System.currentTimeMillis();
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Timeout path: passes the adapter to g's a(...), reports error "-1" with msg
                // "timeout", then calls i(). It shares none of the listener's flags; the callbacks
                // keep it from firing by removing it instead.
                g.this.a(adapter);
                Map<String, String> params = new HashMap<>();
                params.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                params.put("error", "-1");
                params.put("msg", "timeout");
                List<String> urls = adData.a(com.facebook.ads.internal.m.e.REQUEST);
                // A null or empty URL list only skips the report; the steps after it still run.
                if(urls != null && !urls.isEmpty()) {
                    Iterator<String> iterator = urls.iterator();

                    while(iterator.hasNext()) {
                        String url = iterator.next();
                        new com.facebook.ads.internal.w.e.e(g.this.b, params).execute(url);
                    }
                }

                g.this.i();
            }
        };
        // Posted before adapter.a starts loading, so even a callback that fires during that call
        // finds the runnable to remove; the delay comes from placement.a().j().
        this.j().postDelayed(timeoutRunnable, placement.a().j());
        adapter.a(this.b, new q() {
            // Once flags for this listener: a for the REQUEST report, shared by success and
            // failure, b for IMPRESSION and c for CLICK.
            boolean a = false;
            boolean b = false;
            boolean c = false;

            @Override
            public void a(i loadedAdapter) {
                // Results from any adapter other than e are ignored.
                if(loadedAdapter == g.this.e) {
                    // Cancelled first so the timeout cannot also report and call i() after a
                    // success.
                    g.this.j().removeCallbacks(timeoutRunnable);
                    // Success stores the adapter in f, which a() later checks with A().
                    g.this.f = loadedAdapter;
                    g.this.c.a((AdAdapter)loadedAdapter);
                    if(!this.a) {
                        this.a = true;
                        Map<String, String> params = new HashMap<>();
                        params.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                        List<String> urls = adData.a(com.facebook.ads.internal.m.e.REQUEST);
                        if(urls != null && !urls.isEmpty()) {
                            Iterator<String> iterator = urls.iterator();

                            while(iterator.hasNext()) {
                                String url = iterator.next();
                                new com.facebook.ads.internal.w.e.e(g.this.b, params).execute(url);
                            }
                        }
                    }

                }
            }

            @Override
            public void a(i failedAdapter, com.facebook.ads.internal.protocol.a error) {
                if(failedAdapter == g.this.e) {
                    // Failure cancels the timeout, passes the adapter to g's a(...), reports the
                    // code from error.a() and the message from error.b(), and calls i() even when
                    // the REQUEST report was already sent.
                    g.this.j().removeCallbacks(timeoutRunnable);
                    g.this.a(failedAdapter);
                    if(!this.a) {
                        this.a = true;
                        Map<String, String> params = new HashMap<>();
                        params.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                        params.put("error", String.valueOf(error.a().getErrorCode()));
                        params.put("msg", String.valueOf(error.b()));
                        List<String> urls = adData.a(com.facebook.ads.internal.m.e.REQUEST);
                        if(urls != null && !urls.isEmpty()) {
                            Iterator<String> iterator = urls.iterator();

                            while(iterator.hasNext()) {
                                String url = iterator.next();
                                new com.facebook.ads.internal.w.e.e(g.this.b, params).execute(url);
                            }
                        }

                    }

                    g.this.i();
                }
            }

            @Override
            public void b(i impressionAdapter) {
                // IMPRESSION URLs go out once, with no params, whichever adapter calls; unlike the
                // load callbacks there is no check against e.
                if(!this.b) {
                    this.b = true;
                    List<String> urls = adData.a(com.facebook.ads.internal.m.e.IMPRESSION);
                    if(urls != null && !urls.isEmpty()) {
                        Iterator<String> iterator = urls.iterator();

                        while(iterator.hasNext()) {
                            String url = iterator.next();
                            new com.facebook.ads.internal.w.e.e(g.this.b, null).execute(url);
                        }
                    }

                }
            }

            @Override
            public void c(i clickedAdapter) {
                // CLICK URLs likewise go out once, with no params and no check against e.
                if(!this.c) {
                    this.c = true;
                    List<String> urls = adData.a(com.facebook.ads.internal.m.e.CLICK);
                    if(urls != null && !urls.isEmpty()) {
                        Iterator<String> iterator = urls.iterator();

                        while(iterator.hasNext()) {
                            String url = iterator.next();
                            new com.facebook.ads.internal.w.e.e(g.this.b, null).execute(url);
                        }
                    }

                }
                // c.a() runs on every click, although the CLICK URLs are sent only for the
                // first.
                if (g.this.c != null) {
                    g.this.c.a();
                }
            }
        }, this.g, extras, NativeAdBase.getViewTraversalPredicate());
    }

    /**
     * Uses the result of e.a(b, 0, 1) as the error when it is non-null; otherwise hands the
     * message to the superclass.
     */
    @Override
    protected void a(String message) {
        com.facebook.ads.internal.protocol.a error = com.facebook.ads.internal.b.e.a(this.b, 0, 1);
        if(error != null) {
            this.a(error);
        } else {
            super.a(message);
        }

    }

    /**
     * Returns null when h.h is null or NONE, or when d() is true; any other value with d() false
     * yields CLEAR_TEXT_SUPPORT_NOT_ALLOWED with an empty message.
     */
    @Override
    @Nullable
    com.facebook.ads.internal.protocol.a c() {
        com.facebook.ads.internal.t.d clearTextPolicy = this.h.h;
        if(clearTextPolicy == null) {
            return null;
        } else if(this.h.h == com.facebook.ads.internal.t.d.NONE) {
            return null;
        } else if(this.d()) {
            return null;
        } else {
            return new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
        }
    }
}
