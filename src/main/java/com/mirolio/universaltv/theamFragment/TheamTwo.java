package com.mirolio.universaltv.theamFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolio.universaltv.R;

/**
 * Page two of the theme picker: the remote image of theme two.
 */
public class TheamTwo extends Fragment {

    public static TheamTwo newInstance() {
        return new TheamTwo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.theamtwo);
        return imageView;
    }
}
