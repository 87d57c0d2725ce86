// Small replacement for the AVLoadingIndicatorView library, written for this app from the calls
// it makes (show, hide); not the library's code. Draws an arc and spins it while shown.
package com.wang.avi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator spin;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads no XML attributes beyond the View's own, so the library's indicatorName and
        // indicatorColor are ignored and this is always the pink arc.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        // Pink shows on the light screens and on the dark TV connecting screen alike.
        paint.setColor(Color.parseColor("#E91E63"));
    }

    /** Makes the indicator visible; it spins while it is in a window. */
    public void show() {
        setVisibility(VISIBLE);
        startSpin();
    }

    /** Stops the spin and removes the indicator from sight. */
    public void hide() {
        stopSpin();
        setVisibility(GONE);
    }

    private void startSpin() {
        if (getVisibility() != VISIBLE || !isAttachedToWindow() || spin != null) {
            return;
        }
        // The whole view turns, so its rotation shows the spin.
        spin = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.start();
    }

    private void stopSpin() {
        if (spin != null) {
            spin.cancel();
            spin = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 270, false, paint);
    }
}
