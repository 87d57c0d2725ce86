/*
 * Inherits TheamOne's view building, so this page only swaps the drawable that image() returns.
 * newInstance takes no arguments and sets none.
 */
package com.mirolio.universaltv.theamFragment;

import com.mirolio.universaltv.R;

/**
 * Page five of the theme picker: the remote image of theme five.
 */
public class TheamFive extends TheamOne {

    public static TheamFive newInstance() {
        return new TheamFive();
    }

    @Override
    int image() {
        return R.drawable.theamfive;
    }
}
