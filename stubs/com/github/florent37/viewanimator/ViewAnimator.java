// Small replacement for the ViewAnimator library, written for this app from the calls it makes
// (addAnimationBuilder, duration, newsPaper, fadeOut, start); not the library's code.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    public AnimationBuilder addAnimationBuilder(View view) {
        return new AnimationBuilder(this, view);
    }

    /** The animations of one view; start() plays them together for the given duration. */
    public static class AnimationBuilder {
        private final ViewAnimator viewAnimator;
        private final View view;
        private final List<Animator> animators = new ArrayList<>();
        private long duration = 3000;

        AnimationBuilder(ViewAnimator viewAnimator, View view) {
            this.viewAnimator = viewAnimator;
            this.view = view;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Grows from nothing while turning three times and fading in. */
        public AnimationBuilder newsPaper() {
            animators.add(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f));
            animators.add(ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
            animators.add(ObjectAnimator.ofFloat(view, "rotation", 1080f, 0f));
            animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
            return this;
        }

        public AnimationBuilder fadeOut() {
            animators.add(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
            return this;
        }

        /**
         * Plays only this builder's animators, whereas the library's start() plays those of every
         * builder added to the same ViewAnimator.
         */
        public ViewAnimator start() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(duration);
            set.start();
            return viewAnimator;
        }
    }
}
