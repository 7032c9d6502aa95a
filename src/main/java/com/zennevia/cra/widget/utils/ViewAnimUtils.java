/*
 * Static helpers that show or hide views, either by animating layout height or by playing slide
 * animations loaded from AnimRes, plus dp-to-pixel and measuring helpers. Height animations go
 * through createHeightAnimator, which writes each frame into the view's layout params. Their
 * listeners set visibility at the matching end: VISIBLE as growth starts, GONE after shrinking
 * ends. Slide helpers change visibility when the animation ends (hide) or right after starting it
 * (show). The height helpers expect the view to already have layout params.
 */
package com.zennevia.cra.widget.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.zennevia.cra.widget.AnimRes;

public class ViewAnimUtils {
    /**
     * Shrinks from the current laid-out height to 0 with the default duration and curve, then sets
     * GONE. The params keep height 0, so a plain setVisibility(VISIBLE) later shows nothing until
     * the height is reset, as expand and toggle do.
     */
    public static void collapseAndHide(final View view){
        final int endHeight=0;
        final int startHeight=view.getHeight();
        final ValueAnimator animator=createHeightAnimator(startHeight,endHeight,view);
        animator.addListener(new ValueAnimator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animator.start();
    }
    public static void slideDownAndHide(final ViewGroup view){
        // Plays AnimRes.bottom_down; GONE is applied only in onAnimationEnd, so the view stays
        // drawn while it slides.
        final Animation slideUp=AnimationUtils.loadAnimation(view.getContext(), AnimRes.bottom_down);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideUp);
    }
    /**
     * Same slide as slideDownAndHide but ends INVISIBLE, so the view keeps its space in the
     * layout.
     */
    public static void slideDownAndInvisible(final ViewGroup view){
        final Animation slideUp=AnimationUtils.loadAnimation(view.getContext(), AnimRes.bottom_down);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideUp);
    }
    public static void editSlideDownAndHide(final ViewGroup view){
        final Animation slideUp=AnimationUtils.loadAnimation(view.getContext(), AnimRes.edit_bottom_down);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideUp);
    }
    public static float dpToPx(float dp){
        DisplayMetrics displayMetrics=Resources.getSystem().getDisplayMetrics();
        // Scales by densityDpi / 160 and rounds to a whole pixel: 10 dp at 480 dpi is 10 * 3 = 30
        // px, and 0.3 dp at 160 dpi rounds to 0. It uses system metrics, so no Context is needed.
        int px=Math.round(dp*(displayMetrics.densityDpi/(float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
    public static void expand(final View view){
        // Measures with no size limit, so the end height is what the view asks for when
        // unconstrained.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.UNSPECIFIED);
        int startHeight=0;
        int endHeight=view.getMeasuredHeight();
        final ValueAnimator animator=createHeightAnimator(startHeight,endHeight,view);
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible only when the animation starts; until then the view can stay hidden
                // while it is measured.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
    public static void toggle(final View view, int animDuration){
       // The direction comes from visibility alone: anything not VISIBLE, whether INVISIBLE or
       // GONE, is shown, and a visible view is hidden.
       boolean show=view.getVisibility()!=View.VISIBLE;
       // Showing targets the unconstrained measured height and hiding targets 0; both start from
       // the last laid-out height.
       int height=show?measureHeight(view):0;
       ValueAnimator animator= ValueAnimator.ofInt(view.getHeight(),height);
       animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
           @Override
           public void onAnimationUpdate(ValueAnimator animation) {
               view.getLayoutParams().height=(int)animation.getAnimatedValue();
               view.requestLayout();
           }
       });
       animator.addListener(new ValueAnimator.AnimatorListener() {
           @Override
           public void onAnimationStart(Animator animation) {
               // show is effectively final, so the listener can read it; visibility changes only
               // at the two ends of the animation.
               if(show){
                   view.setVisibility(View.VISIBLE);
               }
           }

           @Override
           public void onAnimationEnd(Animator animation) {
              if(!show){
                  view.setVisibility(View.GONE);
              }
              animation.removeListener(this);
           }

           @Override
           public void onAnimationCancel(Animator animation) {

           }

           @Override
           public void onAnimationRepeat(Animator animation) {

           }
       });
       // Unlike the other height helpers, toggle sets its own curve and duration.
       animator.setInterpolator(new DecelerateInterpolator());
       animator.setDuration(animDuration);
       animator.start();
    }
    public static void slideUp(final ViewGroup view){
        final Animation slideUp=AnimationUtils.loadAnimation(view.getContext(),
                AnimRes.bottom_up);
        view.startAnimation(slideUp);
        // Visibility is set at once rather than in an end callback, so the view shows for the
        // whole slide.
        view.setVisibility(View.VISIBLE);
    }
    public static void editSlideUp(final ViewGroup view){
        final Animation slideUp=AnimationUtils.loadAnimation(view.getContext(),
                AnimRes.edit_bottom_up);
        view.startAnimation(slideUp);
        view.setVisibility(View.VISIBLE);
    }
    /**
     * Measures with both dimensions unconstrained and returns the wanted height; this replaces the
     * view's measured size until its next layout pass.
     */
    public static int measureHeight(final View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
    /**
     * No duration or interpolator is set, so callers get ValueAnimator's defaults unless they set
     * their own.
     */
    private static ValueAnimator createHeightAnimator(int start, int end, final View view){
        final ValueAnimator animator=ValueAnimator.ofInt(start,end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value=(int)animation.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
                layoutParams.height=value;
                // Reassigning the params triggers a new layout, so each frame's height takes
                // effect.
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
