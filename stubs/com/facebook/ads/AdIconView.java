// Stand-in for the Facebook Audience Network SDK: not the real library. A plain grey View; layouts
// may declare it by class name.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays grey; the SDK's view shows the ad's icon.
        setBackgroundColor(Color.LTGRAY);
    }
}
