// Stand-in for the animation library's YoYo: plays a technique on a view with the framework's animators.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class YoYo {

    public static AnimationComposer with(Techniques technique) {
        // The technique is ignored, so every composer plays the pulse, unlike the library.
        return new AnimationComposer();
    }

    public static class AnimationComposer {
        private long duration = 1000;
        private int repeatMode;
        private int repeatCount;
        private Animator.AnimatorListener listener;

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer repeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public AnimationComposer repeat(int times) {
            this.repeatCount = times;
            return this;
        }

        public AnimationComposer withListener(Animator.AnimatorListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the pulse on target and returns the running animator. */
        public Animator playOn(View target) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f, 1f);
            for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
                animator.setRepeatMode(repeatMode);
                animator.setRepeatCount(repeatCount);
            }
            set.playTogether(scaleX, scaleY);
            set.setDuration(duration);
            if (listener != null) {
                set.addListener(listener);
            }
            set.start();
            // The library's playOn returns a YoYoString, not the Animator.
            return set;
        }
    }
}
