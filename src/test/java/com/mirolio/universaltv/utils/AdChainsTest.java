/*
 * Drives the app's ad chains through Robolectric screens and the ad stubs' static noFill switches.
 * It covers interstitials asked for through MyAds and TwnCommon on Start, brand and row taps, and
 * banner and native ads in their containers. Each test picks which networks have no fill before
 * building any screen, then uses nextStarted to see which screen was opened and when. Null before
 * idle and a screen after it means an ad was shown and its posted close led on; a screen right
 * away means no ad held the tap. Facebook's stub callbacks run only on the main looper, so idle is
 * what lets a loaded ad report itself shown and dismissed.
 */
package com.mirolio.universaltv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.R;
import com.mirolio.universaltv.activity.ConnectingActivity;
import com.mirolio.universaltv.activity.MainActivity;
import com.mirolio.universaltv.activity.PrivacyActivity;
import com.mirolio.universaltv.activity.SelectOptionActivity;
import com.mirolio.universaltv.activity.SelectTvActivity;
import com.mirolio.universaltv.activity.SplashActivity;
import com.mirolio.universaltv.activity.ThankyouActivity;
import com.mirolio.universaltv.twnact.TwnConnectingActivity;
import com.mirolio.universaltv.twnact.TwnSelectTvActivity;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The interstitial chains and the banner and native ad chains, on the app's screens. */
public class AdChainsTest extends AppTest {

    /** Splash preloads, then Start on the main screen: returns the main screen after the tap. */
    private static MainActivity tapStartAfterSplash() {
        // The splash is built first so its preloads are asked for. Idle then delivers their posted
        // answers before the main screen is built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Loops until nextStarted gives null, so intents queued during the splash and main setup
        // are not taken for what the Start tap opens.
        while (nextStarted(main) != null) {
            // the splash screens' own moves
        }
        // What the tap starts is left unread here, because callers check it differently depending
        // on whether an ad was expected.
        main.findViewById(R.id.imgStart).performClick();
        return main;
    }

    @Test
    public void myAdsShowsThePreloadedFacebookAdAndItsCloseOpensTheOptions() {
        MainActivity main = tapStartAfterSplash();
        // Nothing has started at the tap: the Facebook interstitial's displayed and dismissed
        // reports are posted to the main looper.
        assertNull(nextStarted(main));
        idle();
        // After idle the posted dismissal has run, so the option screen has started and the main
        // screen is finishing.
        assertEquals(SelectOptionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void myAdsShowsAdMobsAdWhenFacebookHasNoFill() {
        // With Facebook and StartApp empty, only AdMob can fill. The test expects AdMob's ad to
        // hold the tap until idle in the same way.
        AdSettings.noFill = true;
        StartAppAd.noFill = true;
        MainActivity main = tapStartAfterSplash();
        assertNull(nextStarted(main));
        idle();
        assertEquals(SelectOptionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myAdsWithNoFillAnywhereOpensTheDestinationAtOnce() {
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppAd.noFill = true;
        // Asked directly in the mode of the option screen's TV tile.
        Activity source = Robolectric.buildActivity(Activity.class).setup().get();
        // Called straight from a bare Activity with no preload before it, in mode "FAIL". Nothing
        // is loaded, so the destination is expected to open, and the source to finish, after one
        // idle.
        MyAds.AdShowQue(source, source, SelectOptionActivity.class, "FAIL");
        idle();
        assertEquals(SelectOptionActivity.class.getName(), nextStarted(source).getComponent().getClassName());
        assertTrue(source.isFinishing());
        // The request flag is expected to stay false when no network filled.
        assertFalse(MyAds.AdRequestFlag);
        // The main screen's Start after a splash preload that found no ad, in mode "Fail".
        MainActivity main = tapStartAfterSplash();
        // This time the option screen has started before any idle, because no ad is waiting.
        // Idling afterwards starts nothing more, so the screen is not opened a second time.
        assertEquals(SelectOptionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle();
        assertNull(nextStarted(main));
    }

    @Test
    public void myAdsShowsStartAppsAdLastAndKeepsTheCallersMode() {
        // Facebook and AdMob are empty, so only StartApp's ad can fill the preload.
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The preload is asked for on one screen and the show on another, so the test relies on
        // MyAds keeping what was loaded between calls.
        MyAds.AdRequestQue(main, main, SelectOptionActivity.class, "Fail");
        idle();
        // The option screen's Privacy row asks in mode "", which keeps it below the new screen.
        Activity source = Robolectric.buildActivity(Activity.class).setup().get();
        MyAds.AdShowQue(source, source, PrivacyActivity.class, "");
        idle();
        assertEquals(PrivacyActivity.class.getName(), nextStarted(source).getComponent().getClassName());
        // Mode "" leaves the source running, unlike mode "FAIL" above, which finished it.
        assertFalse(source.isFinishing());
    }

    /**
     * The tests below expect tapping position 0 to give remote_name "Bose", not the first array
     * entry "Sony".
     */
    private static SelectTvActivity brandList() {
        Intent intent = new Intent(context(), SelectTvActivity.class)
                .putExtra("name", new String[]{"Sony", "Bose"}).putExtra("type", "Av");
        SelectTvActivity screen = Robolectric.buildActivity(SelectTvActivity.class, intent).setup().get();
        idle();
        ((ListView) screen.findViewById(R.id.listTvBrand)).performItemClick(null, 0, 0);
        return screen;
    }

    @Test
    public void selectTvShowsTheAdOnABrandTapAndItsCloseOpensConnecting() {
        SelectTvActivity screen = brandList();
        assertNull(nextStarted(screen));
        idle();
        Intent next = nextStarted(screen);
        assertEquals(ConnectingActivity.class.getName(), next.getComponent().getClassName());
        // The intent started after the ad's close still carries the tapped brand and the "Av" type
        // given to the list screen.
        assertEquals("Bose", next.getStringExtra("remote_name"));
        assertEquals("Av", next.getStringExtra("type"));
    }

    @Test
    public void selectTvWithNoAdLoadedGoesStraightOn() {
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppAd.noFill = true;
        // With all three networks empty, the connecting screen starts with no idle, because no ad
        // holds the tap.
        Intent next = nextStarted(brandList());
        assertEquals(ConnectingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bose", next.getStringExtra("remote_name"));
    }

    @Test
    public void twnIntertitialAdsHandsOnDestinationAndExtraAfterTheClose() {
        AdSettings.noFill = true; // AdMob's ad is the one shown
        // Set one below counterLimit so the next tap brings the counter to its limit and an ad is
        // asked for.
        TwnCommon.adCounter = TwnCommon.counterLimit - 1;
        TwnSelectTvActivity screen = Robolectric.buildActivity(TwnSelectTvActivity.class).setup().get();
        idle();
        ((ListView) screen.findViewById(R.id.listTvBrand)).performItemClick(null, 0, 0);
        assertNull(nextStarted(screen));
        idle();
        Intent next = nextStarted(screen);
        assertEquals(TwnConnectingActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 of this screen's own list gives "Coby".
        assertEquals("Coby", next.getStringExtra("remote_name"));

        // A later screen whose loads all fail goes straight on: the earlier ad's flag is gone.
        AdRequest.noFill = true;
        StartAppAd.noFill = true;
        // Set again so the second screen's tap also reaches the limit.
        TwnCommon.adCounter = TwnCommon.counterLimit - 1;
        screen = Robolectric.buildActivity(TwnSelectTvActivity.class).setup().get();
        idle();
        ((ListView) screen.findViewById(R.id.listTvBrand)).performItemClick(null, 0, 0);
        // Started with no idle: no ad loaded this time, and the first screen's ad does not hold
        // the tap.
        assertEquals(TwnConnectingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void bannerAndSmallNativeShowFacebooksAds() {
        Activity screen = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        idle();
        ViewGroup banner = screen.findViewById(R.id.bannerAddContainer);
        // The banner container's first child is Facebook's view, since the Facebook load filled.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        ViewGroup nativeAd = screen.findViewById(R.id.nativeAddContainer);
        // "Ad" is the advertiser name the native ad stub always returns.
        assertEquals("Ad", ((TextView) nativeAd.findViewById(R.id.txtNativeTitle)).getText().toString());
    }

    @Test
    public void withFacebookNoFillBannerAndSmallNativeFallBack() {
        AdSettings.noFill = true;
        Activity screen = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        idle();
        ViewGroup banner = screen.findViewById(R.id.bannerAddContainer);
        // Exactly one child is expected: AdMob's banner in place of Facebook's, not beside it.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        ViewGroup nativeAd = screen.findViewById(R.id.nativeAddContainer);
        // The small native ad falls back to StartApp's, which fills this title.
        assertEquals("Ad", ((TextView) nativeAd.findViewById(R.id.txtStartFreeApp)).getText().toString());
    }

    @Test
    public void bigNativeWithAnimationAddsTheAdAndFadesImgFreeOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewGroup container = main.findViewById(R.id.nativeAddContainer);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        // Idles 1100 ms so the fade has run to its end. By then imgFree is fully transparent and
        // the ad container fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0f, main.findViewById(R.id.imgFree).getAlpha(), 0.001f);
        assertEquals(1f, container.getAlpha(), 0.001f);
    }

    @Test
    public void startAppsBigNativeOpensItsOwnAdsStoreEvenBesideAnotherScreensAd() {
        // With Facebook empty, the main screen's big native ad comes from StartApp.
        AdSettings.noFill = true;
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Activity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        first.findViewById(R.id.btnNativeCallAction).performClick();
        second.findViewById(R.id.btnNativeCallAction).performClick();
        // Each screen's call-to-action opens a different data string, so each tap uses its own
        // screen's ad.
        assertNotEquals(nextStarted(first).getDataString(), nextStarted(second).getDataString());
        // With no store on the phone the tap leaves the screen as it is.
        shadowOf(first.getApplication()).checkActivities(true);
        first.findViewById(R.id.btnNativeCallAction).performClick();
        assertNull(nextStarted(first));

        // A fill with no ads shows none and leaves imgFree.
        StartAppNativeAd.noAds = true;
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // No ad view is added, and imgFree stays fully opaque because nothing faded it out.
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.nativeAddContainer)).getChildCount());
        assertEquals(1f, empty.findViewById(R.id.imgFree).getAlpha(), 0.001f);
    }
}
