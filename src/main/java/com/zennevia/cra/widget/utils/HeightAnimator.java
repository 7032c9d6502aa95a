/*
 * Animates layout height, either collapsing a view to zero or growing a container's first child
 * from zero, and reports start and end to listeners when they are non-null. Each method builds a
 * ValueAnimator that writes every frame's value into layout params and requests layout. Both
 * methods share one animating flag, which is set in the start callback and cleared in the end
 * callback; a call made while it is true builds an animator but never starts it. The duration
 * field defaults to 0, so without setDuration the animation jumps straight to its end value.
 */
package com.zennevia.cra.widget.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

public class HeightAnimator {
    public static interface CollapseListener{
        void onCollapseStart(View collapsingView);
        void onCollapseEnd(View collapsingView);
    }
    public static interface ExpandListener{
        void onExpandStart(View expandingView);
        void onExpandEnd(View expandingView);
    }
    private boolean animating=false;
    private int duration;
    private CollapseListener collapseListener;
    private ExpandListener expandListener;

    /**
     * Starts from the height of the last measure pass and uses a bounce interpolator, so the
     * height bounces near zero before settling there.
     */
    public void collapse(final View  view){
        int finalHeight=0;
        ValueAnimator valueAnimator= ValueAnimator.ofInt(view.getMeasuredHeight(),finalHeight);
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final  int newHeight=(int)animation.getAnimatedValue();
                        view.getLayoutParams().height=newHeight;
                        view.requestLayout();
                    }
                }
        );
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating=true;
                if(collapseListener!=null){
                    collapseListener.onCollapseStart(view);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating=false;
                if (collapseListener!=null){
                    collapseListener.onCollapseEnd(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new BounceInterpolator());
        if(!animating){
            valueAnimator.start();
        }

    }
    /**
     * The target is the container's current height, so the container should already be laid out.
     * Only child 0 is resized, and getChildAt returns null for an empty container. The listeners
     * receive that child, not the container.
     */
    public void expand(final ViewGroup view){
        final int finalHeight=view.getHeight();
        final View child=view.getChildAt(0);
        // A child with no height is pinned to 0 in its params, so the first frame starts from an
        // empty child once the container becomes visible.
        if(child.getHeight()==0){
            child.getLayoutParams().height=0;
        }
        view.setVisibility(View.VISIBLE);
        // No interpolator is set here, so ValueAnimator's default accelerate-decelerate curve
        // applies.
        ValueAnimator animator=ValueAnimator.ofInt(0,finalHeight-1);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int newHeight=(int)animation.getAnimatedValue();
                        child.getLayoutParams().height=newHeight;
                        child.requestLayout();
                    }
                }
        );
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating=true;
                if(expandListener!=null){
                    expandListener.onExpandStart(child);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating=false;
                if(expandListener!=null){
                    expandListener.onExpandEnd(child);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(duration);
        if(!animating){
            animator.start();
        }

    }
    public void setDuration(int duration){
        this.duration=duration;
    }
}
