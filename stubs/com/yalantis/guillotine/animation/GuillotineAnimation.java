// Small replacement for the Guillotine menu library, written for this app from the calls it makes
// (GuillotineBuilder, setStartDelay, setActionBarViewForAnimation, setClosedOnStart, build, close);
// not the library's code. The menu turns about its top-left corner: -90 degrees is closed (up out
// of sight), 0 is open.
package com.yalantis.guillotine.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class GuillotineAnimation {

    private static final float CLOSED = -90f;
    private static final float OPENED = 0f;
    private static final long DURATION = 600;
    private static final long BOUNCE_DURATION = 300;

    private final View guillotineView;
    private final View actionBarView;
    private final long startDelay;
    private AnimatorSet running;

    private GuillotineAnimation(GuillotineBuilder builder) {
        guillotineView = builder.guillotineView;
        actionBarView = builder.actionBarView;
        startDelay = builder.startDelay;
        // Pivots at the top-left corner, whereas the library turns the menu about the centre of
        // the opening view.
        guillotineView.setPivotX(0f);
        guillotineView.setPivotY(0f);
        if (builder.closedOnStart) {
            guillotineView.setRotation(CLOSED);
            guillotineView.setVisibility(View.INVISIBLE);
        }
        builder.openingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        builder.closingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Private here, so only a click on the opening view opens the menu; the library's open() is
     * public.
     */
    private void open() {
        guillotineView.setVisibility(View.VISIBLE);
        turnTo(OPENED, null);
    }

    /** Turns the menu back up out of sight. */
    public void close() {
        turnTo(CLOSED, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (guillotineView.getRotation() == CLOSED) {
                    guillotineView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void turnTo(float rotation, Animator.AnimatorListener listener) {
        if (running != null) {
            running.cancel();
        }
        ObjectAnimator turn = ObjectAnimator.ofFloat(guillotineView, "rotation", rotation);
        turn.setDuration(DURATION);
        running = new AnimatorSet();
        AnimatorSet.Builder play = running.play(turn);
        if (actionBarView != null) {
            // The action bar is knocked down a little as the menu lands, then settles.
            float drop = actionBarView.getResources().getDisplayMetrics().density * 8;
            ObjectAnimator bounce = ObjectAnimator.ofFloat(actionBarView, "translationY", 0f, drop, 0f);
            bounce.setDuration(BOUNCE_DURATION);
            play.before(bounce);
        }
        if (listener != null) {
            turn.addListener(listener);
        }
        running.setStartDelay(startDelay);
        running.start();
    }

    public static class GuillotineBuilder {
        private final View guillotineView;
        private final View closingView;
        private final View openingView;
        private View actionBarView;
        private long startDelay;
        private boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View closingView, View openingView) {
            this.guillotineView = guillotineView;
            this.closingView = closingView;
            this.openingView = openingView;
        }

        public GuillotineBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public GuillotineBuilder setActionBarViewForAnimation(View actionBarView) {
            this.actionBarView = actionBarView;
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean closedOnStart) {
            this.closedOnStart = closedOnStart;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}
