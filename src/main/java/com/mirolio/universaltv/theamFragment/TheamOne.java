/*
 * Shows one drawable as a whole page. onCreateView builds a plain ImageView in code, with no
 * layout file, and fills it from image(), which each subclass overrides to pick its theme's
 * drawable.
 */
package com.mirolio.universaltv.theamFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolio.universaltv.R;

/**
 * Page one of the theme picker: the remote image of theme one. The other pages differ only in
 * their image.
 */
public class TheamOne extends Fragment {

    public static TheamOne newInstance() {
        return new TheamOne();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is neither used nor attached here, because the fragment manager adds the
        // returned view itself.
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(image());
        return imageView;
    }

    /**
     * Package-private, so only the theme pages in this package override it. This default gives
     * theme one's drawable.
     */
    int image() {
        return R.drawable.theamone;
    }
}
