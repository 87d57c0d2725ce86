/*
 * Drives the TV remote flow with a FakeIr registered as the consumer IR service, so every key
 * press can be compared with the frame that ir() expects for its Pronto code. The brand list
 * filters brands and opens TwnConnectingActivity with a remote_name extra. Connecting saves the
 * brand as a Tv remote and, about 5 s later, opens one of three remote screens with the brand's
 * code array. TwnCommon.adCounter is shared by the brand list and the connecting screen and
 * decides when a tap goes through an interstitial. @After removes the service and clears the
 * static power and mute flags.
 */
package com.mirolio.universaltv.twnact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.R;
import com.mirolio.universaltv.activity.AllRemoteActivity;
import com.mirolio.universaltv.helper.DBManager;
import com.mirolio.universaltv.model.RemoteDetail;
import com.mirolio.universaltv.twnmodel.TwnRemoteDetail;
import com.mirolio.universaltv.utils.TwnCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The TV branch: brand list, connecting, the three IR remote screens and My Remotes. */
public class TvRemoteTest extends AppTest {

    /** The phone's IR emitter (host hardware): each transmit is kept as {carrier, pattern...}. */
    static final class FakeIr implements IConsumerIrService {
        /**
         * Each frame is the carrier followed by the pattern, so sent.get(k) can be compared
         * directly with ir(code).
         */
        final List<int[]> sent = new ArrayList<>();

        @Override public boolean hasIrEmitter() { return true; }
        @Override public void transmit(String packageName, int carrier, int[] pattern) {
            int[] frame = new int[pattern.length + 1];
            frame[0] = carrier;
            System.arraycopy(pattern, 0, frame, 1, pattern.length);
            sent.add(frame);
        }
        /**
         * Reports one range of 30000 to 60000 Hz, which covers the 38028 Hz carrier checked at the
         * end of everyKeySendsItsProntoCode.
         */
        @Override public int[] getCarrierFrequencies() { return new int[] {30000, 60000}; }
        @Override public IBinder asBinder() { return null; }
    }

    /** ShadowServiceManager.reset() keeps services added with addBinderService. */
    static final class Services extends ShadowServiceManager {
        static void remove(String name) {
            // Only a subclass can reach the protected binderServices map, which is why Services
            // extends the shadow.
            binderServices.remove(name);
        }
    }

    // Keys of TwnRemoteTvActivity and TwnRemoteTvActivity1, in the order of the codes they send.
    static final int[] KEYS = {R.id.btnOn, R.id.btnMute, R.id.btnChUp, R.id.btnChDn, R.id.btnUp,
            R.id.btnLeft, R.id.btnRight, R.id.btnDown, R.id.btnVlUp, R.id.btnVlDn, R.id.one, R.id.two,
            R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero,
            R.id.menu, R.id.enter};
    // TwnSecRemoteTvActivity: the first 20 keys; its arrows share the channel and volume codes.
    static final int[] SEC_CODES = {0, 1, 2, 3, 2, 5, 4, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty sent list.
     */
    FakeIr ir = new FakeIr();

    @Before
    public void addIrEmitter() {
        // Registered before any screen is built, so the screens find an emitter under
        // CONSUMER_IR_SERVICE.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, ir);
    }

    @After
    public void resetTv() {
        Services.remove(Context.CONSUMER_IR_SERVICE);
        // These flags are static. Without this reset, a power or mute state left on would change
        // the starting icon that pressAll checks in the next test.
        TwnRemoteTvActivity.onOffFlag = TwnRemoteTvActivity.muteFlag = false;
        TwnSecRemoteTvActivity.onOffFlag = TwnSecRemoteTvActivity.muteFlag = false;
        TwnRemoteTvActivity1.onOffFlag = TwnRemoteTvActivity1.muteFlag = false;
    }

    /** What the screens' hex2ir makes of a Pronto code: carrier, then each word in whole carrier periods. */
    static int[] ir(String pronto) {
        String[] words = pronto.split(" ");
        // Pronto words are hex, and words[1] times 0.241246 us is one carrier period. So 006D
        // gives 109 x 0.241246 = 26.30 us, and 1000000 / 26.30 truncates to 38028 Hz.
        int carrier = (int) (1000000 / (Integer.parseInt(words[1], 16) * 0.241246));
        // Words 0 to 3 are the header, so the frame holds the carrier plus the words from index 4
        // on, which is length - 4 + 1 slots.
        int[] frame = new int[words.length - 3];
        frame[0] = carrier;
        for (int i = 4; i < words.length; i++) {
            // Durations are whole carrier periods: 1000000 / 38028 is 26 by integer division, so a
            // word of 0x0156 (342) becomes 8892 us.
            frame[i - 3] = Integer.parseInt(words[i], 16) * (1000000 / carrier);
        }
        return frame;
    }

    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Asks the adapter for every position with no recycled view, so rows are read even when
        // the ListView has not laid them out, and after filtering only the matches are seen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Fails with a NullPointerException rather than an assertion failure if nothing was
        // started.
        Intent intent = nextStarted(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void tap(AbsListView list, int position) {
        shadowOf(list).performItemClick(position);
    }

    static TwnConnectingActivity connecting(String brand) {
        Intent intent = new Intent(context(), TwnConnectingActivity.class).putExtra("remote_name", brand);
        TwnConnectingActivity screen = Robolectric.buildActivity(TwnConnectingActivity.class, intent).setup().get();
        // Five seconds is enough for the connect row to appear; the next test shows it is still
        // hidden at 4990 ms and visible by 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return screen;
    }

    static int icon(View key) {
        // A key may be an ImageView with a source drawable or a view with only a background, and
        // the resource id that either one was inflated from is returned.
        boolean image = key instanceof ImageView && ((ImageView) key).getDrawable() != null;
        return shadowOf(image ? ((ImageView) key).getDrawable() : key.getBackground()).getCreatedFromResId();
    }

    @Test
    public void brandListSearchesAndItsLimitThTapGoesThroughTheAd() {
        TwnSelectTvActivity screen = Robolectric.buildActivity(TwnSelectTvActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listTvBrand);
        EditText search = screen.findViewById(R.id.etxSearch);
        TextView noData = screen.findViewById(R.id.txtNoData);
        List<String> all = rows(list);
        List<String> sorted = new ArrayList<>(all);
        // A null comparator sorts in natural String order, so the assertion shows the list arrives
        // already sorted.
        sorted.sort(null);
        assertEquals(26, all.size());
        assertEquals(sorted, all);

        // A search with no match hides the list behind the no-data text, and the search icon
        // clears the text and restores all 26 rows.
        search.setText("xyz");
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        screen.findViewById(R.id.imgSearch).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(all, rows(list));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Any part of the name matches: "so" also finds Emerson; a tap reads the filtered row.
        search.setText("so");
        assertEquals(Arrays.asList("Emerson", "Sony"), rows(list));
        // The tap reads position 1 of the filtered rows, not position 1 of all 26.
        tap(list, 1);
        assertEquals("Sony", next(screen, TwnConnectingActivity.class).getStringExtra("remote_name"));

        // The counterLimit-th tap shows the loaded interstitial; its close opens the brand.
        TwnCommon.adCounter = TwnCommon.counterLimit - 1;
        screen = Robolectric.buildActivity(TwnSelectTvActivity.class).setup().get();
        idle();
        // all.indexOf gives the brand's place in the unfiltered, sorted list that this new screen
        // shows.
        tap(screen.findViewById(R.id.listTvBrand), all.indexOf("Lg"));
        assertNull(nextStarted(screen));
        // The list is already finishing before anything has been started.
        assertTrue(screen.isFinishing());
        idle();
        assertEquals("Lg", next(screen, TwnConnectingActivity.class).getStringExtra("remote_name"));
    }

    @Test
    public void connectingSavesTheBrandAndOpensItsRemote() {
        // Each entry holds a brand, the remote screen it should open, and the code array that
        // screen must receive.
        Object[][] brands = {{"Samsung", TwnRemoteTvActivity.class, TwnCommon.samsung},
                {"Sharp", TwnSecRemoteTvActivity.class, TwnCommon.sharp}};
        for (Object[] brand : brands) {
            Intent intent = new Intent(context(), TwnConnectingActivity.class).putExtra("remote_name", (String) brand[0]);
            long start = SystemClock.uptimeMillis();
            TwnConnectingActivity screen = Robolectric.buildActivity(TwnConnectingActivity.class, intent).setup().get();
            View row = screen.findViewById(R.id.llConnecting);
            assertEquals(brand[0], ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
            // setup already ran the native ad's 2 s animation, and the clock with it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4990 - SystemClock.uptimeMillis()));
            // At 10 ms short of 5 s after the build, the connect row is still hidden, and the next
            // 10 ms reveal it.
            assertEquals(View.GONE, row.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertEquals(View.VISIBLE, row.getVisibility());
            row.performClick();
            assertArrayEquals((String[]) brand[2], next(screen, (Class<?>) brand[1]).getStringArrayExtra("code"));
        }
        // Both brands were saved once each, with type Tv, in the order they were connected.
        List<String> saved = new ArrayList<>();
        DBManager db = new DBManager(context()).open();
        for (RemoteDetail remote : db.getAllRemote()) {
            saved.add(remote.getName() + "/" + remote.getType());
        }
        db.close();
        assertEquals(Arrays.asList("Samsung/Tv", "Sharp/Tv"), saved);
    }

    /** Presses every key of the remote once, then power again; each send is hex2ir of the key's code. */
    void pressAll(Class<? extends Activity> remote, String[] codes, int[] order, int off, int on, int muted) {
        Intent intent = new Intent(context(), remote).putExtra("code", codes);
        Activity screen = Robolectric.buildActivity(remote, intent).setup().get();
        View power = screen.findViewById(R.id.btnOn);
        assertEquals(off, icon(power));
        // Sends made during setup are cleared here, so sent index k lines up with the k-th key
        // press.
        ir.sent.clear();
        // order maps each pressed key to the code index it sends; on the Sharp screen, for
        // example, key 4 (btnUp) sends code 2, the channel-up code.
        for (int k = 0; k < order.length; k++) {
            screen.findViewById(KEYS[k]).performClick();
            assertArrayEquals(remote.getSimpleName() + " key " + k, ir(codes[order[k]]), ir.sent.get(k));
        }
        // After one press each, power shows on and mute shows muted. A second power press returns
        // to off and re-sends the first frame, which makes order.length + 1 sends.
        assertEquals(on, icon(power));
        assertEquals(muted, icon(screen.findViewById(R.id.btnMute)));
        power.performClick();
        assertEquals(off, icon(power));
        assertEquals(order.length + 1, ir.sent.size());
        assertArrayEquals(ir.sent.get(0), ir.sent.get(order.length));
    }

    @Test
    public void everyKeySendsItsProntoCode() {
        int[] tv = new int[KEYS.length];
        // Identity order means key k sends code k on both 22-key screens.
        for (int k = 0; k < tv.length; k++) {
            tv[k] = k;
        }
        pressAll(TwnRemoteTvActivity.class, TwnCommon.samsung, tv, R.drawable.onselected, R.drawable.on, R.drawable.mute);
        pressAll(TwnSecRemoteTvActivity.class, TwnCommon.sharp, SEC_CODES, R.drawable.onselected, R.drawable.on, R.drawable.mute);
        pressAll(TwnRemoteTvActivity1.class, TwnCommon.hitachi, tv, R.drawable.wonselected, R.drawable.won, R.drawable.wmute);
        // 0x006D is the 38 kHz carrier; the leader is 342 and 171 periods of 26 us.
        assertArrayEquals(new int[] {38028, 8892, 4446}, Arrays.copyOf(ir.sent.get(0), 3));
    }

    @Test
    public void savedTvBrandOpensItsRemoteFromMyRemotes() {
        DBManager db = new DBManager(context()).open();
        // A TV brand saved through TwnRemoteDetail shows in the shared My Remotes grid.
        db.addRemote(new TwnRemoteDetail("Sony"));
        db.close();
        AllRemoteActivity mine = Robolectric.buildActivity(AllRemoteActivity.class).setup().get();
        idle();
        tap(mine.findViewById(R.id.listRemote), 0);
        // 200 ms covers the grid's delay before it opens the remote, which for this brand is
        // TwnRemoteTvActivity1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent intent = next(mine, TwnRemoteTvActivity1.class);
        assertArrayEquals(TwnCommon.sony, intent.getStringArrayExtra("code"));

        TwnRemoteTvActivity1 remote = Robolectric.buildActivity(TwnRemoteTvActivity1.class, intent).setup().get();
        remote.findViewById(R.id.menu).performClick();
        // menu is at index 20 of KEYS, so it sends the array's code 20.
        assertArrayEquals(ir(TwnCommon.sony[20]), ir.sent.get(0));
        remote.onBackPressed();
        next(remote, AllRemoteActivity.class);
        assertTrue(remote.isFinishing());
    }

    @Test
    public void sharedCounterTakesTheAdPathOnlyOnTheLimitThTap() {
        // Taps in both TV screens count together: one brand tap, then connect taps.
        TwnSelectTvActivity brands = Robolectric.buildActivity(TwnSelectTvActivity.class).setup().get();
        // This brand tap is count 1 of the shared counter, so the connect taps below start at 2.
        tap(brands.findViewById(R.id.listTvBrand), 0);
        next(brands, TwnConnectingActivity.class);
        TwnConnectingActivity screen = connecting("Samsung");
        View row = screen.findViewById(R.id.llConnecting);
        for (int tap = 2; tap <= TwnCommon.counterLimit + 1; tap++) {
            row.performClick();
            // Only the limit-th tap starts nothing at first, and the remote opens once idle() lets
            // the ad close.
            if (tap == TwnCommon.counterLimit) {
                assertNull(nextStarted(screen));
                idle();
            }
            assertArrayEquals(TwnCommon.samsung, next(screen, TwnRemoteTvActivity.class).getStringArrayExtra("code"));
            // The counter wraps at the limit: with a limit of 3, taps 2, 3 and 4 leave 2, 0 and 1.
            assertEquals(tap % TwnCommon.counterLimit, TwnCommon.adCounter);
        }

        // Offline no ad was built: the limit-th tap opens the remote at once and still restarts the count.
        offline();
        // The count carries over from the first half as (limit + 1) % limit, so taps 2 up to the
        // limit end it at 0 again.
        screen = connecting("Sharp");
        for (int tap = 2; tap <= TwnCommon.counterLimit; tap++) {
            screen.findViewById(R.id.llConnecting).performClick();
            next(screen, TwnSecRemoteTvActivity.class);
        }
        assertEquals(0, TwnCommon.adCounter);
    }
}
