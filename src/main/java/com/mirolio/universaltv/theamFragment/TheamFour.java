/*
 * Reuses TheamOne's onCreateView, which shows whatever image() returns. Overriding it is all this
 * page needs to show theme four.
 */
package com.mirolio.universaltv.theamFragment;

import com.mirolio.universaltv.R;

/**
 * Page four of the theme picker: the remote image of theme four.
 */
public class TheamFour extends TheamOne {

    public static TheamFour newInstance() {
        return new TheamFour();
    }

    @Override
    int image() {
        return R.drawable.theamfour;
    }
}
