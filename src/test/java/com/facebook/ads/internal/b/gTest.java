/*
 * Runs the interstitial load through the public InterstitialAd API against a local HTTP server
 * that records every report URL. The tests check which listener callbacks fire and which reports
 * are sent for a fill, a no-fill, a silent adapter and a zero timeout; the last test builds g
 * directly to count click reports. Before each test, every value of e is pointed at a path on this
 * server, and the base class clears those URLs and the flags afterward. Looper time is simulated,
 * but report() waits in real time for the server's threads.
 */
package com.facebook.ads.internal.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.i;
import com.facebook.ads.internal.m.e;
import com.mirolio.universaltv.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The interstitial load step g, loaded and shown as the app does it. */
public class gTest extends AppTest {
    private HttpServer server;
    /**
     * Filled on the server's threads and read on the test thread, hence a blocking queue. A timed
     * poll lets a test assert that no report came.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    /**
     * Each callback appends a token ending in ';', so a whole call sequence compares as one
     * string.
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            reports.add(exchange.getRequestURI().toString());
            // A 204 with length -1 sends no body, so every report gets an empty answer.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // Each value gets one URL whose path is the value's string form, so a report shows up as,
        // for example, /REQUEST?... or /CLICK.
        for (e event : e.values()) {
            com.facebook.ads.internal.m.a.urls.put(event, Collections.singletonList(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/" + event));
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String report(long millis) throws InterruptedException {
        // Returns null when nothing arrives within millis of real time.
        return reports.poll(millis, TimeUnit.MILLISECONDS);
    }

    private InterstitialAd load() {
        // The listener records errors, loads, clicks, displays and dismissals but not impressions,
        // which the tests check through the server instead.
        InterstitialAd ad = new InterstitialAd(context(), "placement");
        ad.setAdListener(new InterstitialAdListener() {
            public void onError(Ad ad, AdError error) {
                events.append("error:").append(error.getErrorMessage()).append(';');
            }

            public void onAdLoaded(Ad ad) {
                events.append("loaded;");
            }

            public void onAdClicked(Ad ad) {
                events.append("clicked;");
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
                events.append("displayed;");
            }

            public void onInterstitialDismissed(Ad ad) {
                events.append("dismissed;");
            }
        });
        ad.loadAd();
        // Runs the load's posted main-looper work, so by the time load() returns, a fill or an
        // immediate failure has already reached the listener.
        idle();
        return ad;
    }

    @Test
    public void aFillReachesOnAdLoadedOnceAndShowingTwiceThrows() throws Exception {
        InterstitialAd ad = load();
        // The first thing the server is expected to get is the request report, with a delay
        // parameter.
        assertTrue(report(5000).startsWith("/REQUEST?delay="));
        ad.show();
        // A single idle is enough for both the display and the dismissal to be recorded.
        idle();
        assertEquals("loaded;displayed;dismissed;", events.toString());
        assertEquals("/IMPRESSION", report(5000));
        // Showing the same ad a second time is expected to throw IllegalStateException.
        try {
            ad.show();
            fail("shown twice");
        } catch (IllegalStateException expected) {
        }
        // Moves the looper 31 s, past the 30000 ms timeout the base class restores, to check that
        // no late error or report follows a fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("loaded;displayed;dismissed;", events.toString());
        assertNull(report(300));
    }

    @Test
    public void aFailureReachesOnErrorAndSendsOneRequestReportWithItsError() throws Exception {
        // Forces the failure path. AppTest clears the flag again after the test.
        AdSettings.noFill = true;
        load();
        assertEquals("error:No fill;", events.toString());
        String sent = report(5000);
        // The space in the message is URL-encoded as %20, and the report must carry error=1001.
        assertTrue(sent, sent.startsWith("/REQUEST?") && sent.contains("error=1001") && sent.contains("msg=No%20fill"));
        // Even after 31 s there is still only the one report and the one callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(report(300));
        assertEquals("error:No fill;", events.toString());
    }

    @Test
    public void anAdapterThatNeverAnswersSendsTheTimeoutReportWhenThePlacementsTimeRunsOut() throws Exception {
        // With i.silent set, the tests expect no answer from the adapter, so only the 2000 ms
        // timeout can end the load.
        i.silent = true;
        com.facebook.ads.internal.m.c.timeout = 2000;
        load();
        // At 1900 ms nothing has happened yet. report(100) waits 100 ms of real time, not looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("", events.toString());
        assertNull(report(100));
        // The last 100 ms reaches 2000. The tests expect that to send the timeout report
        // (error=-1, msg=timeout) and to tell the listener No fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String sent = report(5000);
        assertTrue(sent, sent.startsWith("/REQUEST?") && sent.contains("delay=")
                && sent.contains("error=-1") && sent.contains("msg=timeout"));
        assertEquals("error:No fill;", events.toString());
    }

    @Test
    public void aFillAfterTheTimeoutIsIgnored() {
        // A zero timeout is expected to run out before the fill arrives, so the listener sees only
        // the error.
        com.facebook.ads.internal.m.c.timeout = 0;
        load();
        assertEquals("error:No fill;", events.toString());
    }

    @Test
    public void onlyTheFirstClickSendsTheClickReport() throws Exception {
        // Builds g by hand so the test can reach its f field. Of the four overloads of the
        // anonymous b, only the no-argument a() records anything.
        g step = new g(context(), new a("placement"));
        step.c = new b() {
            public void a(AdAdapter adapter) {
            }

            public void a(i adapter) {
            }

            public void a() {
                events.append("clicked;");
            }

            public void a(com.facebook.ads.internal.protocol.a error) {
            }
        };
        // load() plus idle sends the request report, which the next line drains so that the click
        // report is next in the queue.
        step.load();
        idle();
        report(5000); // the REQUEST report
        ((i) step.f).c();
        ((i) step.f).c();
        // The two c() calls on the same object are expected to send one /CLICK report but to reach
        // the callback twice.
        assertEquals("/CLICK", report(5000));
        assertNull(report(300));
        assertEquals("clicked;clicked;", events.toString());
    }
}
