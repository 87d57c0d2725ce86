/*
 * Reads the default display's size through the window manager.
 */
package com.mirolio.universaltv.twnutils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measurements for the dialogs.
 */
public class DisplayUtil {

    /**
     * The display's size in pixels, x the width and y the height.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize fills this Point in place and excludes system decorations, so the height
        // can be less than the physical panel's.
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
