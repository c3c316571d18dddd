/*
 * Plays an endlessly repeating pulse on a view through the YoYo library and tracks whether a pulse
 * is running. A single, lazily created instance owns the animating flag. Each pulse gets a
 * listener bound to that instance, which sets the flag on start and clears it on end or cancel, so
 * the flag reflects whichever pulse changed it last.
 */
package app.image;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import callback.ResultCallback;

public class AnimationHelper {

    private static AnimationHelper ourInstance;
    public boolean animating;

    private AnimationHelper(){}

    public static AnimationHelper getInstance() {
        if(ourInstance == null)
            ourInstance = new AnimationHelper();
        return ourInstance;
    }

    public void startPulseAnimation(View view, ResultCallback listener) {
        // The one-second pulse plays forward and then backward with no repeat limit, so the end
        // callback comes only once the animation is stopped.
        YoYo.with(Techniques.Pulse).duration(1000).repeatMode(ValueAnimator.REVERSE).repeat(ValueAnimator.INFINITE)
                .withListener(new PulseListener(listener)).playOn(view);
    }

    private class PulseListener implements Animator.AnimatorListener{
        private ResultCallback callback;

        public PulseListener(ResultCallback callback){
            this.callback = callback;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            // The callback receives null; it only signals that the pulse finished.
            if(callback != null) callback.onResult(null);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
