/*
 * Animator listener attached by IconsStepper.animateIndicator, where only the end callback acts:
 * it calls getValue on the animated value, ignoring the result, and cancels the animator. The
 * constructor stores the animator and the animated value and keeps none of its other arguments.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

public final class StepAnimatorEndListener implements Animator.AnimatorListener {
    final ValueAnimator animator;
    final IconsStepper.AnimatedValue animatedValue;


    @Override
    public void onAnimationEnd(Animator animation) {
        this.animatedValue.getValue();
        this.animator.cancel();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    StepAnimatorEndListener(ValueAnimator animator, IconsStepper stepper, TimeInterpolator interpolator, long duration, IconsStepper.AnimatedValue animatedValue) {
        this.animator = animator;
        this.animatedValue = animatedValue;
    }
}
