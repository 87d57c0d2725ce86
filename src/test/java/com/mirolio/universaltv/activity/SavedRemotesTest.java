/*
 * Exercises the saved-remote grid, the theme picker and the About and Privacy screens against a
 * real DBManager database, building each screen again after the rows it should show are written.
 * The remotes test takes one grid through its empty state, its listing, opening a remote behind
 * the ad delay, cancelled and confirmed deletes, and the open path when no ad network shows
 * anything. longPress and shown read the grid, and theme reads the stored theme row. Static ad
 * flags and Common.activityname are shared state that the screens read, so they are set before a
 * screen is built.
 */
package com.mirolio.universaltv.activity;

import static com.mirolio.universaltv.activity.DeviceScreensTest.assertOpened;
import static com.mirolio.universaltv.activity.DeviceScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.R;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.model.RemoteDetail;
import com.mirolio.universaltv.utils.Common;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My Remotes, the theme picker, About and Privacy. */
public class SavedRemotesTest extends AppTest {

    @Test
    public void myRemotesListsOpensAndDeletes() {
        AllRemoteActivity screen = start(AllRemoteActivity.class);
        // With no saved rows, the no-data text takes the place of the grid.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoData).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.listRemote).getVisibility());

        DBManager db = new DBManager(context()).open();
        db.addRemote(new RemoteDetail("dvd", "Sony"));
        db.addRemote(new RemoteDetail("ac", "LG"));
        db.addRemote(new RemoteDetail("av", "Sony"));
        // The screen is rebuilt after the inserts so that the grid is filled from the three new
        // rows.
        screen = start(AllRemoteActivity.class);
        GridView grid = screen.findViewById(R.id.listRemote);
        assertEquals(View.GONE, screen.findViewById(R.id.txtNoData).getVisibility());
        // Rows come back in insertion order, and a brand name that repeats shows once per row.
        assertEquals(Arrays.asList("Sony", "LG", "Sony"), shown(grid));

        // Position 1 is the row saved with type ac, which is why the screen that opens is
        // RemoteAcActivity.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        idle();
        assertNull("the remote opens 100 ms after the ad's close", nextStarted(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(RemoteAcActivity.class, nextStarted(screen));
        // Before the remote opens, the grid records itself as the origin in the shared
        // Common.activityname.
        assertEquals("AllRemote", Common.activityname);

        screen = start(AllRemoteActivity.class);
        grid = screen.findViewById(R.id.listRemote);
        // The negative button cancels, so all three rows are still in the table.
        longPress(grid, 0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, db.getAllRemote().size());
        // Position 2 has the same name as position 0, so confirming removes both rows, because
        // deletion goes by name, and only position 1 is left.
        AlertDialog dialog = longPress(grid, 2);
        assertEquals("Confirm Delete...", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("LG"), shown(grid));
        assertEquals(1, db.getAllRemote().size());

        // A StartApp ad that fails to show opens the remote as its close would.
        AdSettings.noFill = true;
        AdRequest.noFill = true;
        StartAppAd.noDisplay = true;
        screen = start(AllRemoteActivity.class);
        grid = screen.findViewById(R.id.listRemote);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpened(RemoteAcActivity.class, nextStarted(screen));

        // Back from the grid returns to SelectOptionActivity.
        screen.onBackPressed();
        assertOpened(SelectOptionActivity.class, nextStarted(screen));
    }

    static AlertDialog longPress(GridView grid, int position) {
        View row = grid.getChildAt(position);
        // Calls the long-click listener directly with the laid-out child, then returns the newest
        // dialog, which must be a support AlertDialog for the cast to hold.
        grid.getOnItemLongClickListener().onItemLongClick(grid, row, position, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static List<String> shown(ViewGroup grid) {
        List<String> names = new ArrayList<>();
        // Only children the grid has already created are read, in their order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtTvBrandName)).getText().toString());
        }
        return names;
    }

    @Test
    public void applySavesTheShownTheme() {
        DBManager db = new DBManager(context()).open();
        // Seeds the theme row that apply writes over and that theme() reads back.
        db.insert("2");
        SelectTheamActivity screen = start(SelectTheamActivity.class);
        ViewPager pager = screen.findViewById(R.id.vpPager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.indicator)).getChildCount());
        // Pages are zero-based and the saved value is one higher, so page 3 is stored as 4.
        pager.setCurrentItem(3);
        idle();
        screen.findViewById(R.id.btnApply).performClick();
        assertEquals("4", theme(db));
        assertEquals("Thank you for Selecting Theam!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // A fresh picker starts on page 0 no matter what was saved, so applying at once stores 1.
        screen = start(SelectTheamActivity.class);
        screen.findViewById(R.id.btnApply).performClick();
        assertEquals("1", theme(db));
    }

    static String theme(DBManager db) {
        Cursor cursor = db.fetch();
        // Reads column 1 straight away and relies on fetch returning a cursor that is already on
        // its first row.
        return cursor.getString(1);
    }

    @Test
    public void aboutAndPrivacyShowTheirAds() {
        AboutActivity about = start(AboutActivity.class);
        // Each ad container only has to have received at least one child view during setup.
        assertTrue(about.nativeAddContainer.getChildCount() > 0);
        PrivacyActivity privacy = start(PrivacyActivity.class);
        assertTrue(privacy.nativeAddContainer.getChildCount() > 0);
        assertTrue(privacy.bannerAddContainer.getChildCount() > 0);
    }
}
