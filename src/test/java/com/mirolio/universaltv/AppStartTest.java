/*
 * Finds the launcher activity through the package manager instead of naming it, builds it, drains
 * the main looper and walks the visible view tree to print and check its texts. The assertions pin
 * that launcher to IntroAppActivity and require the next button's text to be on screen.
 */
package com.mirolio.universaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirolio.universaltv.activity.IntroAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: launches the manifest's LAUNCHER activity under Robolectric, lets its looper
 * run, and prints the screen it shows (README: the start command runs this class).
 */
public class AppStartTest extends AppTest {

    @Test
    public void launchShowsTheIntroPage() throws Exception {
        Context context = context();
        // Requires the manifest to declare a LAUNCHER activity, because the class to build is
        // taken from this intent's component.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create and resume, and makes the window visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Drains work posted during setup so that the printed screen is the settled one.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }

        assertEquals(IntroAppActivity.class, launcher);
        // Matched by text, so any visible view showing that string passes, including a Button,
        // since Button extends TextView.
        assertTrue(texts.contains(activity.getString(R.string.next)));
    }

    static void visibleTexts(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped. Texts are collected depth-first, each parent before its
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
    }
}
