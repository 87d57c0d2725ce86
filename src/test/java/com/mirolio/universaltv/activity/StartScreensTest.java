/*
 * Walks the launch chain IntroAppActivity, SplashActivity, SplashActivity1, SkipActivity and
 * MainActivity, then the exit dialog and ThankyouActivity, checking which screen each one starts
 * and when. Time only moves when the main looper is idled. idle() runs what is due now, and
 * idleFor advances the clock to reach delayed starts such as the 100 ms splash hops. First-launch
 * state lives in AppPrefs and in the THEAM rows, which themes() reads back. Ad outcomes are
 * steered by offline() and by static no-fill flags that are set before a screen is built.
 */
package com.mirolio.universaltv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.utils.AppPrefs;
import com.mirolio.universaltv.utils.MyAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Intro, splash, skip, main and thank-you screens. */
public class StartScreensTest extends AppTest {

    private static <T extends Activity> T start(Class<T> screen) {
        // Builds the screen through create, start, resume and visible, with no intent extras.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void idleFor(long ms) {
        // Advances the main looper clock by ms and runs every task that falls due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertOpened(Class<?> screen, Activity from) {
        Intent next = nextStarted(from);
        // Compares class names and passes null through when nothing started, so a missing start
        // fails the assertion with a message instead of a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The THEAM rows as DBManager.fetch reads them, from row 1 on. */
    private static List<String> themes() {
        DBManager db = new DBManager(context()).open();
        List<String> rows = new ArrayList<>();
        Cursor c = db.fetch();
        // Starts from the row fetch leaves the cursor on, without calling moveToFirst, and writes
        // each row as column 0, a colon, then column 1, for example 1:2.
        for (; !c.isAfterLast(); c.moveToNext()) {
            rows.add(c.getString(0) + ":" + c.getString(1));
        }
        c.close();
        db.close();
        return rows;
    }

    /** The names of the tiles the grid shows, in order. */
    private static List<String> tiles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Reads only the children the RecyclerView has laid out, in adapter order.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_vertival_image)).getText().toString());
        }
        return names;
    }

    @Test
    public void introFirstLaunchTwoPagesStartOpensSplashAndNextLaunchGoesStraightThere() {
        // On a first launch the intro writes one theme row, id 1 with value 2, and shows a page
        // other than introtwo.
        IntroAppActivity intro = start(IntroAppActivity.class);
        ImageView page = intro.findViewById(R.id.mainimg);
        Button next = intro.findViewById(R.id.btnnext);
        assertEquals("Next", next.getText().toString());
        assertNotEquals(R.drawable.introtwo, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("1:2"), themes());

        // The first press only turns the page and relabels the button.
        next.performClick();
        assertEquals(R.drawable.introtwo, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals("START", next.getText().toString());
        assertNull(nextStarted(intro));

        // The second press, now labelled START, stores the flag as True and hands off to the
        // splash.
        next.performClick();
        assertEquals("True", new AppPrefs(context()).getIsFirstTimeLoading());
        assertOpened(SplashActivity.class, intro);
        assertTrue(intro.isFinishing());

        // With the flag stored, a new intro skips both pages and adds no further theme row.
        IntroAppActivity again = start(IntroAppActivity.class);
        assertOpened(SplashActivity.class, again);
        assertTrue(again.isFinishing());
        assertEquals(Arrays.asList("1:2"), themes());
    }

    @Test
    public void onlyTheExactFlagTrueSkipsTheIntroAndEachShownIntroAddsAThemeRow() {
        assertEquals("", new AppPrefs(context()).getIsFirstTimeLoading());
        start(IntroAppActivity.class);
        // Lowercase true is not the value the intro accepts, so this second intro still shows and
        // writes theme row 2.
        new AppPrefs(context()).setIsFirstTimeLoading("true");
        IntroAppActivity intro = start(IntroAppActivity.class);
        assertNull(nextStarted(intro));
        assertFalse(intro.isFinishing());
        assertEquals(Arrays.asList("1:2", "2:2"), themes());
    }

    @Test
    public void splashOfflineOpensSplash1ThenSkipAfter100ms() {
        // Offline, MyAds.AdRequestFlag stays false and each splash moves on after a plain 100 ms
        // delay.
        offline();
        SplashActivity splash = start(SplashActivity.class);
        assertFalse(MyAds.AdRequestFlag);
        // idle() alone runs only what is due now, which shows that the hop is delayed rather than
        // immediate.
        idle();
        assertNull(nextStarted(splash));
        idleFor(100);
        assertOpened(SplashActivity1.class, splash);
        assertTrue(splash.isFinishing());

        SplashActivity1 splash1 = start(SplashActivity1.class);
        idle();
        assertNull(nextStarted(splash1));
        idleFor(100);
        assertOpened(SkipActivity.class, splash1);
    }

    @Test
    public void splashOnlinePreloadsAndSplash1MovesOnOnceItsAdHasClosed() {
        // Online, the splash marks a request as made and still hands off to SplashActivity1 after
        // 100 ms.
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(MyAds.AdRequestFlag);
        idleFor(100);
        assertOpened(SplashActivity1.class, splash);

        com.facebook.ads.internal.adapters.i.silent = true;
        SplashActivity1 waiting = start(SplashActivity1.class);
        // With the flag set, ten simulated seconds pass without SplashActivity1 starting anything.
        // The static flag is cleared before the next screen so that it does not carry over.
        idleFor(10000);
        assertNull(nextStarted(waiting));
        com.facebook.ads.internal.adapters.i.silent = false;

        SplashActivity1 splash1 = start(SplashActivity1.class);
        idle();
        assertNull(nextStarted(splash1));
        idleFor(100);
        assertOpened(SkipActivity.class, splash1);
    }

    @Test
    public void splash1FallsBackToAdMobAndMovesOnWhenNothingFills() {
        // The first no-fill flag stays set, so the second screen has both networks empty and still
        // reaches SkipActivity after 100 ms.
        AdSettings.noFill = true;
        SplashActivity1 admob = start(SplashActivity1.class);
        idleFor(100);
        assertOpened(SkipActivity.class, admob);
        AdRequest.noFill = true;
        SplashActivity1 none = start(SplashActivity1.class);
        idleFor(100);
        assertOpened(SkipActivity.class, none);
    }

    @Test
    public void splashPreloadWithEveryNetworkEmptyOpensOnlySplash1() {
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppAd.noFill = true;
        // With every network empty, the preload still starts SplashActivity1, and the null check
        // confirms that no second screen was started.
        SplashActivity splash = start(SplashActivity.class);
        idleFor(100);
        assertOpened(SplashActivity1.class, splash);
        assertNull(nextStarted(splash));
    }

    @Test
    public void skipGridOf15TapOpensStoreAndReshufflesSkipOpensMain() {
        SkipActivity skip = start(SkipActivity.class);
        idle();
        RecyclerView grid = skip.findViewById(R.id.TrendingAllApps_recycler_view);
        // There are 15 tiles in 3 columns, and the title at index 2 is matched against its store
        // link below.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> before = tiles(grid);
        assertEquals("All Village map", before.get(2));
        grid.getChildAt(0).findViewById(R.id.imageview).performClick();
        assertEquals("market://details?id=com.mirolio.allsimussdcodes", nextStarted(skip).getDataString());

        // No time passes between the two taps, so the grid is still in its original order here.
        grid.getChildAt(2).findViewById(R.id.imageview).performClick();
        Intent store = nextStarted(skip);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mirolio.allvillagemap", store.getDataString());
        // Tiles keep their order for 499 ms after the tap and have been reshuffled by 599 ms.
        idleFor(499);
        assertEquals(before, tiles(grid));
        idleFor(100);
        assertNotEquals(before, tiles(grid));

        skip.findViewById(R.id.skip).performClick();
        assertOpened(MainActivity.class, skip);
        assertTrue(skip.isFinishing());
    }

    @Test
    public void mainOfflineStartOpensOptionsDirectlyUnderTheRotatingShadow() {
        // Offline, the start button opens the options screen at once, while the shadow image keeps
        // spinning without end.
        offline();
        MainActivity main = start(MainActivity.class);
        Animation spin = main.findViewById(R.id.imgShadow).getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
        main.findViewById(R.id.imgStart).performClick();
        assertOpened(SelectOptionActivity.class, main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainOnlineStartShowsThePreloadedAdWhoseCloseOpensOptions() {
        // SplashActivity runs first so that its ad preload has happened before MainActivity is
        // built.
        SplashActivity splash = start(SplashActivity.class);
        idleFor(100);
        assertOpened(SplashActivity1.class, splash);
        MainActivity main = start(MainActivity.class);
        idle();
        // The tap starts nothing by itself, and the options screen only opens once idle() lets the
        // shown ad close.
        main.findViewById(R.id.imgStart).performClick();
        assertNull(nextStarted(main));
        idle();
        assertOpened(SelectOptionActivity.class, main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainBackAsksToExitNoStaysYesOpensThankyou() {
        MainActivity main = start(MainActivity.class);
        // Back shows an exit dialog instead of leaving.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());

        // A second back builds a new dialog, read again as the latest one, and its Yes opens the
        // thank-you screen.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertOpened(ThankyouActivity.class, main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void thankyouShowsTheGridAndCloseFinishesIt() {
        // Uses the same grid id, tile count, columns and first store link as the skip screen.
        ThankyouActivity thanks = start(ThankyouActivity.class);
        idle();
        RecyclerView grid = thanks.findViewById(R.id.TrendingAllApps_recycler_view);
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("All SIM USSD CODEs", tiles(grid).get(0));
        grid.getChildAt(0).findViewById(R.id.imageview).performClick();
        assertEquals("market://details?id=com.mirolio.allsimussdcodes", nextStarted(thanks).getDataString());
        thanks.findViewById(R.id.close).performClick();
        assertTrue(thanks.isFinishing());
    }
}
