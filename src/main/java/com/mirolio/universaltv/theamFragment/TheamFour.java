package com.mirolio.universaltv.theamFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolio.universaltv.R;

/**
 * Page four of the theme picker: the remote image of theme four.
 */
public class TheamFour extends Fragment {

    public static TheamFour newInstance() {
        return new TheamFour();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.theamfour);
        return imageView;
    }
}
