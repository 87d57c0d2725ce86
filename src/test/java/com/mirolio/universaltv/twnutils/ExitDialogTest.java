/*
 * Checks the exit dialog shown over a fully set up main screen. With a Facebook fill, the main
 * screen's flag is expected to be 1, the dialog shows the preloaded native ad's advertiser name,
 * and the No button closes it. With Facebook set to no fill, the flag is expected to be 3 and the
 * dialog shows the title of StartApp's first native ad instead.
 */
package com.mirolio.universaltv.twnutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.mirolio.universaltv.AppTest;
import com.mirolio.universaltv.R;
import com.mirolio.universaltv.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The exit dialog over the main screen, with the exit ad the main screen preloaded. */
public class ExitDialogTest extends AppTest {

    /**
     * Idles after the main screen's setup so its posted ad answers arrive before the dialog reads
     * them, then idles again after show. The width check truncates: a 1080-pixel screen gives
     * (int)(1080 * 0.97) = 1047.
     */
    private static ExitDialog openOverMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ExitDialog dialog = new ExitDialog(main);
        dialog.show();
        idle();
        assertEquals((int) (main.getResources().getDisplayMetrics().widthPixels * 0.97),
                dialog.getWindow().getAttributes().width);
        return dialog;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that isn't a TextView.
     */
    private static String text(ExitDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFacebookExitAdAndNoDismisses() {
        ExitDialog dialog = openOverMain();
        assertEquals(1, MainActivity.flag);
        assertEquals(MainActivity.ExitnativeAd.getAdvertiserName(), text(dialog, R.id.native_ad_title));
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsTheStartAppExitAdWhenFacebookHasNoFill() {
        AdSettings.noFill = true;
        ExitDialog dialog = openOverMain();
        assertEquals(3, MainActivity.flag);
        assertEquals(MainActivity.startAppNativeAd.getNativeAds().get(0).getTitle(), text(dialog, R.id.txtFreeApp));
    }
}
