/*
 * Relies on TheamOne to build the page's ImageView, so this subclass supplies nothing but theme
 * two's drawable.
 */
package com.mirolio.universaltv.theamFragment;

import com.mirolio.universaltv.R;

/**
 * Page two of the theme picker: the remote image of theme two.
 */
public class TheamTwo extends TheamOne {

    public static TheamTwo newInstance() {
        return new TheamTwo();
    }

    @Override
    int image() {
        return R.drawable.theamtwo;
    }
}
