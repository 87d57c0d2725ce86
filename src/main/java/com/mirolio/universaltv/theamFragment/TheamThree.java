/*
 * Keeps all of TheamOne's view code and changes only the drawable id that image() hands to the
 * ImageView.
 */
package com.mirolio.universaltv.theamFragment;

import com.mirolio.universaltv.R;

/**
 * Page three of the theme picker: the remote image of theme three.
 */
public class TheamThree extends TheamOne {

    public static TheamThree newInstance() {
        return new TheamThree();
    }

    @Override
    int image() {
        return R.drawable.theamthree;
    }
}
