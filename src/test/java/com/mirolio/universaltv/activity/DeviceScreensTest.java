/*
 * Drives the device flow one screen at a time. Each test builds a screen with an intent, clicks
 * views, advances the main looper and reads the intent the screen started, without running the
 * next screen. Ad outcomes come from the base class's flags; with none set, an ad is expected to
 * show and close within one idle. Shared state travels through Common and a DBManager on the same
 * application, so whatever one screen saves or marks is what the next one reads.
 */
package com.mirolio.universaltv.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.twnact.TwnSelectTvActivity;
import com.mirolio.universaltv.utils.Common;
import com.mirolio.universaltv.utils.MyAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The option screen, the brand list, connecting and the device remotes. */
public class DeviceScreensTest extends AppTest {

    /**
     * Builds the screen with the given intent, runs setup() (create through resume, window
     * visible) and then drains what setup posted, so the returned screen is settled.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        // An explicit intent with no extras, for screens that take their input from Common or the
        // database.
        return start(screen, new Intent(context(), screen));
    }

    static void assertOpened(Class<?> screen, Intent intent) {
        // Compares only the target class name, ignoring extras and flags.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void deviceTilesOpenTheirBrandListsAfterTheAd() {
        // Each row pairs a tile's view id with the brand array and type extra the list must
        // receive. The TV tile is tested separately because it opens a different screen.
        Object[][] tiles = {{R.id.imgAv, Common.av, "av"}, {R.id.imgBox, Common.box, "box"},
                {R.id.imgAc, Common.ac, "ac"}, {R.id.imgDvd, Common.dvd, "dvd"},
                {R.id.imgPro, Common.pro, "pro"}, {R.id.imgCamera, Common.camera, "camera"}};
        for (Object[] tile : tiles) {
            // A fresh option screen is built per tile, since each tap is expected to finish the
            // screen it was made on.
            SelectOptionActivity option = start(SelectOptionActivity.class);
            option.findViewById((Integer) tile[0]).performClick();
            // Right after the click nothing has started yet; the list opens only once idle() lets
            // the ad close.
            assertNull("the list waits for the ad's close", nextStarted(option));
            idle();
            Intent list = nextStarted(option);
            assertOpened(SelectTvActivity.class, list);
            // Compared element by element, so the extra must hold the declared brands in their
            // declared order.
            assertArrayEquals((String[]) tile[1], list.getStringArrayExtra("name"));
            assertEquals(tile[2], list.getStringExtra("type"));
            assertTrue(option.isFinishing());
        }
        // A StartApp ad that fails to show opens the list as its close would.
        AdSettings.noFill = true;
        // With the other two networks failing as well, only the StartApp path is left, and its
        // failed display must still open the list.
        AdRequest.noFill = true;
        StartAppAd.noDisplay = true;
        SelectOptionActivity startApp = start(SelectOptionActivity.class);
        startApp.findViewById(R.id.imgAc).performClick();
        idle();
        assertEquals("ac", nextStarted(startApp).getStringExtra("type"));
        // A chained assignment resets all three flags before the TV-tile part.
        AdSettings.noFill = AdRequest.noFill = StartAppAd.noDisplay = false;
        // The TV tile goes through the app's preloaded ad (MyAds, as SplashActivity starts it).
        MyAds.AdRequestQue(context(), null, SplashActivity.class, "FAIL");
        // Drains the preload before the option screen is created, so the TV tile finds its result.
        idle();
        SelectOptionActivity option = start(SelectOptionActivity.class);
        option.findViewById(R.id.imgTv).performClick();
        idle();
        // The TV tile opens TwnSelectTvActivity, not the brand list.
        assertOpened(TwnSelectTvActivity.class, nextStarted(option));
    }

    @Test
    public void offlineTilesAndMenuRowsOpenTheirScreens() {
        // Offline plus no-fill on every network means no ad can show, so every start in this test
        // happens at once.
        offline();
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppAd.noFill = true;
        SelectOptionActivity option = start(SelectOptionActivity.class);
        // The menu is read straight from the activity's field. It starts hidden.
        View menu = option.guillotineMenu;
        assertEquals(View.INVISIBLE, menu.getVisibility());
        option.findViewById(R.id.content_hamburger).performClick();
        // Two simulated seconds let the opening animation end, and a rotation of 0 shows the menu
        // ended in its open position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0f, menu.getRotation(), 0f);
        // Tapping the TV remote row is expected only to close the menu, without starting any
        // screen.
        menu.findViewById(R.id.llTvRemote).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertNull(nextStarted(option));

        // Rows and the TV tile open at once offline; with no ad loaded a device tile goes straight on.
        String store = "https://play.google.com/store/apps/";
        // String targets are store links that must be opened with ACTION_VIEW; Class targets are
        // screens opened by class.
        Object[][] rows = {{R.id.llHot, store + "details?id=com.mirolio.document"},
                {R.id.llCenter, store + "details?id=com.mirolio.calllogmonitor"},
                {R.id.llMore, store + "developer?id=Sample+Developer"}, {R.id.llPrivacy, PrivacyActivity.class},
                {R.id.llAbout, AboutActivity.class}, {R.id.llMyRemote, AllRemoteActivity.class},
                {R.id.llTheam, SelectTheamActivity.class}, {R.id.imgTv, TwnSelectTvActivity.class},
                {R.id.imgDvd, SelectTvActivity.class}};
        for (Object[] row : rows) {
            option.findViewById((Integer) row[0]).performClick();
            // Read without idle(): offline and with no ad, each start must be immediate.
            Intent next = nextStarted(option);
            if (row[1] instanceof String) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(row[1], next.getDataString());
            } else {
                assertOpened((Class<?>) row[1], next);
            }
        }
        option.onBackPressed();
        // Back from the option screen opens MainActivity.
        assertOpened(MainActivity.class, nextStarted(option));
    }

    @Test
    public void brandListSortsSearchesAndOpensConnecting() {
        // A copy of Common.av goes in, so whatever the screen does with its array leaves
        // Common.av, from which the expected rows are built, as declared.
        Intent intent = new Intent(context(), SelectTvActivity.class)
                .putExtra("name", Common.av.clone()).putExtra("type", "av");
        SelectTvActivity screen = start(SelectTvActivity.class, intent);
        ListView list = screen.findViewById(R.id.listTvBrand);
        TextView noData = screen.findViewById(R.id.txtNoData);
        List<String> expected = new ArrayList<>();
        for (String name : Common.av) {
            expected.add(name.replace("_", " "));
        }
        // Expected order is underscores replaced, then natural String order, which is
        // case-sensitive and compares char codes.
        expected.sort(null);
        assertEquals(expected, shown(list));

        // Search is case-insensitive and matches any substring, space included, so "hARMAN k"
        // finds Harman Kardon.
        screen.<TextView>findViewById(R.id.etxSearch).setText("hARMAN k");
        assertEquals(Arrays.asList("Harman Kardon"), shown(list));
        screen.<TextView>findViewById(R.id.etxSearch).setText("SON");
        // "SON" matches inside Panasonic as well as at the start of Sony, and the results keep the
        // sorted order.
        assertEquals(Arrays.asList("Panasonic", "Sony"), shown(list));
        screen.<TextView>findViewById(R.id.etxSearch).setText("xyz");
        // When nothing matches, the no-data text replaces the list.
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The search icon clears the query, which hides the no-data text and brings back every
        // row.
        screen.findViewById(R.id.imgSearch).performClick();
        assertEquals("", screen.<TextView>findViewById(R.id.etxSearch).getText().toString());
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(expected, shown(list));

        screen.<TextView>findViewById(R.id.etxSearch).setText("harman");
        idle();
        // Row 0 of the filtered list. The extras must carry the displayed name with its space,
        // plus the type the list received.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        Intent next = nextStarted(screen);
        assertOpened(ConnectingActivity.class, next);
        assertEquals("Harman Kardon", next.getStringExtra("remote_name"));
        assertEquals("av", next.getStringExtra("type"));

        // A new screen is built because the first one has already started ConnectingActivity.
        screen = start(SelectTvActivity.class, intent);
        screen.onBackPressed();
        assertOpened(SelectOptionActivity.class, nextStarted(screen));
    }

    /** The rows' texts as the list's adapter draws them. */
    static List<String> shown(ListView list) {
        // Reads rows through the adapter rather than the list's children, so every row counts
        // whether or not it is laid out. Each row view must be a TextView.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    @Test
    public void connectSavesTheRemoteAndOpensItsScreen() {
        // types[i] and screens[i] pair up, because the saved type decides which remote screen
        // opens.
        String[] types = {"tv", "box", "av", "ac", "dvd", "pro", "camera"};
        Class<?>[] screens = {RemotTvActivity.class, RemoteBoxActivity.class, RemoteAvActivity.class,
                RemoteAcActivity.class, RemoteDvdActivity.class, RemoteProjectorActivity.class,
                RemoteCameraActivity.class};
        // One database serves the whole loop, and the distinct names Brand 0 to Brand 6 each add a
        // row.
        DBManager db = new DBManager(context()).open();
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(context(), ConnectingActivity.class)
                    .putExtra("remote_name", "Brand " + i).putExtra("type", types[i]);
            // Taken before setup() so that the 5 s are measured from creation. For example, if
            // setup moved the clock by 30 ms, the first idleFor is 4870 ms and lands at 4.9 s.
            long created = SystemClock.uptimeMillis();
            ConnectingActivity screen = start(ConnectingActivity.class, intent);
            assertEquals("Brand " + i, screen.txtHeader.getText().toString());
            View connect = screen.findViewById(R.id.llConnecting);
            assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
            // setup() itself moves the clock on, so the 5 s count from the screen's creation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4900 - SystemClock.uptimeMillis()));
            // At 4.9 s the connect button is still hidden. At 5.1 s it shows and the loader is
            // gone, so the switch happens in between.
            assertEquals(View.GONE, connect.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(View.VISIBLE, connect.getVisibility());
            assertEquals(View.GONE, screen.loadingView.getVisibility());

            connect.performClick();
            // The remote is saved on the click itself, before any idle.
            assertEquals(types[i], db.getType("Brand " + i));
            idle();
            assertNull("the remote opens 100 ms after the ad's close", nextStarted(screen));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertOpened(screens[i], nextStarted(screen));
            // This marker sends the opened remote back to the option screen on Back, as the last
            // test checks.
            assertEquals("Connecting", Common.activityname);
        }
        // Seven saves of distinct names give exactly seven rows.
        assertEquals(types.length, db.getAllRemote().size());
        // Back returns to the brand list with the type, so its next tap connects the same kind.
        ConnectingActivity screen = start(ConnectingActivity.class, new Intent(context(), ConnectingActivity.class)
                .putExtra("remote_name", "Bose").putExtra("type", "av"));
        // Back carries the type along to the brand list.
        screen.onBackPressed();
        Intent back = nextStarted(screen);
        assertOpened(SelectTvActivity.class, back);
        assertEquals("av", back.getStringExtra("type"));
    }

    @Test
    public void deviceRemotesShowTheThemeVibrateAndGoBack() {
        DBManager db = new DBManager(context()).open();
        db.insert("4");
        // A 0 marks the camera remote. It has no remote image to compare, so its power key is used
        // instead.
        Object[][] remotes = {{RemotTvActivity.class, R.drawable.tvremotetheamone},
                {RemoteBoxActivity.class, R.drawable.tvremotetheamone},
                {RemoteAvActivity.class, R.drawable.avtheamone}, {RemoteAcActivity.class, R.drawable.actheamone},
                {RemoteDvdActivity.class, R.drawable.dvdtheamone},
                {RemoteProjectorActivity.class, R.drawable.protheamone}, {RemoteCameraActivity.class, 0}};
        for (Object[] remote : remotes) {
            for (String from : new String[]{"Connecting", "AllRemote"}) {
                // Set before start, because the screen uses it to choose where Back goes.
                Common.activityname = from;
                Activity screen = start((Class<? extends Activity>) remote[0]);
                ImageView key = screen.findViewById((Integer) remote[1] == 0 ? R.id.imgPower : R.id.imgRemote);
                if ((Integer) remote[1] != 0) {
                    // The shadow records which resource id the drawable was created from.
                    assertEquals((int) (Integer) remote[1], shadowOf(key.getDrawable()).getCreatedFromResId());
                }
                // Clears vibration state left over from the previous screen, so the check sees
                // only this click.
                ShadowVibrator.reset();
                key.performClick();
                Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
                assertTrue(shadowOf(vibrator).isVibrating());
                // Each key press must vibrate for 100 ms.
                assertEquals(100, shadowOf(vibrator).getMilliseconds());
                screen.onBackPressed();
                // From Connecting every remote returns to the option screen. From AllRemote only
                // the TV remote does, and the others return to My Remotes.
                boolean toOptions = from.equals("Connecting") || remote[0] == RemotTvActivity.class;
                assertOpened(toOptions ? SelectOptionActivity.class : AllRemoteActivity.class, nextStarted(screen));
                // Back must also finish the remote screen.
                assertTrue(screen.isFinishing());
            }
        }
    }
}
