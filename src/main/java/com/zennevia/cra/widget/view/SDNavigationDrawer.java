/*
 * Shows a list of navigation items inside a reveal frame and animates the list in and out. setData
 * puts a NavigationAdapter and a divider decoration on the inflated RecyclerView. animateReveal
 * then switches the list between visible and INVISIBLE: on Lollipop and newer it uses a circular
 * reveal from the top left corner, and on older versions an alpha fade. The animating flag is set
 * and cleared by the two shared reveal listeners, so repeat calls made during a circular reveal
 * return early. The duration, interpolator, divider and end-listener setters only store values,
 * which are read the next time animateReveal or setData runs.
 */
package com.zennevia.cra.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.RecyclerBinding2;
import com.zennevia.cra.widget.utils.AnimationEndListener;
import com.zennevia.cra.widget.utils.DampedCosineInterpolator;
import com.zennevia.cra.widget.utils.TypedField;

import io.codetail.widget.RevealFrameLayout;

import java.util.List;

public class SDNavigationDrawer extends RevealFrameLayout {

    private RecyclerBinding2 binding;
    /**
     * -1 means no divider resource has been chosen. LineDividerDecoration then falls back to the
     * default drawable and writes that resource id back here.
     */
    private int lineDividerRes = -1;
    /**
     * Tension and damping are passed to a new DampedCosineInterpolator on each appear reveal, and
     * setInterpolatorParams changes them.
     */
    private int interpolatorTension = 3;
    private float interpolatorDamping = 0.3f;
    /**
     * Length in milliseconds of the appear reveal. The hide reveal uses disappearDuration instead.
     */
    private long appearDuration = 800;
    private long disappearDuration = 400;
    /**
     * True from the start to the end of a circular reveal, and animateReveal ignores calls while
     * it is true. The fade path does not change it.
     */
    private boolean animating = false;
    /**
     * Optional listener that is attached only to the hide animation, not to the appear animation.
     */
    private AnimationEndListener endAnimationListener;
    /**
     * Kept so that a later setData can remove the old decoration before adding a new one;
     * otherwise the dividers would be drawn twice.
     */
    private LineDividerDecoration lineDividerDecoration;
    /**
     * Shared by every appear reveal. The list is made visible when the animation starts, so the
     * growing circle has content to uncover.
     */
    private final AnimatorListenerAdapter appearListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {
            super.onAnimationEnd(animation);
            animating = false;
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            super.onAnimationStart(animation);
            animating = true;
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Shared by every hide reveal. The list stays visible while the circle shrinks and is set
     * INVISIBLE only when the animation ends.
     */
    private final AnimatorListenerAdapter disappearListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {
            super.onAnimationEnd(animation);
            animating = false;
            binding.recyclerView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            super.onAnimationStart(animation);
            animating = true;
        }
    };

    public SDNavigationDrawer(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Inflates the drawer layout and attaches it to this view. The attrs argument is not read.
     */
    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = DataBindingUtil.inflate(inflater, LayoutIds.layout_navigation_drawer, this, true);
    }

    /**
     * Only INVISIBLE returns false; both VISIBLE and GONE return true. animateReveal uses the same
     * INVISIBLE test to choose whether to show or hide.
     */
    public boolean isItemsVisible() {
        return binding.recyclerView.getVisibility() != View.INVISIBLE;
    }

    /**
     * Takes effect from the next appear reveal, which builds a new interpolator from these two
     * values.
     */
    public void setInterpolatorParams(int tension, float damping) {
        interpolatorTension = tension;
        interpolatorDamping = damping;
    }

    /**
     * Each call replaces the adapter, the layout manager and the divider. The divider resource is
     * read when the decoration is built here, so setLineDivider must be called before this method
     * for its resource to be used.
     */
    public void setData(final Context context,
                        final List<TypedField> items,
                        final NavigationAdapter.Listener listener,
                        final boolean showSwipeOptions) {

        final NavigationAdapter adapter =
                new NavigationAdapter(items, listener,showSwipeOptions);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        if (lineDividerDecoration != null) {
            binding.recyclerView.removeItemDecoration(lineDividerDecoration);
        }
        lineDividerDecoration = new LineDividerDecoration(context);
        binding.recyclerView.addItemDecoration(lineDividerDecoration);
    }

    /**
     * Shows the items when they are hidden and hides them otherwise: circular reveal
     * from the top left corner on Lollipop and above, fade on older versions.
     */
    public void animateReveal() {
        if (animating) return;
        // The list's current size sets the reveal radius. Before the first layout both values are
        // 0, so the radius is 0.
        final int drawerWidth = binding.recyclerView.getWidth();
        final int drawerHeight = binding.recyclerView.getHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This radius reaches the far corner from the origin at 0,0; for example, a 300 by 400
            // list gives 500.
            int hypotenuse = (int) Math.hypot(drawerWidth, drawerHeight);

            // When the list is hidden, the circle grows from radius 0 to the hypotenuse after a
            // 200 ms delay, using the damped cosine interpolator.
            if (binding.recyclerView.getVisibility() == View.INVISIBLE) {
                Animator animator =
                        ViewAnimationUtils.createCircularReveal(binding.recyclerView, 0, 0, 0, hypotenuse);
                animator.addListener(appearListener);
                animator.setInterpolator(new DampedCosineInterpolator(interpolatorTension, interpolatorDamping));
                animator.setDuration(appearDuration);
                animator.setStartDelay(200);
                animator.start();
            } else {
                // When the list is shown, the circle shrinks from the hypotenuse to 0 with
                // acceleration. The caller's end listener, if set, is added as a second listener.
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(binding.recyclerView, 0, 0, hypotenuse, 0);
                anim.addListener(disappearListener);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(disappearDuration);
                if (endAnimationListener != null) {
                    anim.addListener(endAnimationListener);
                }
                anim.start();
            }
        } else {
            // The pre-Lollipop fades change alpha. Showing makes the list visible before the fade
            // starts; hiding switches visibility only when the fade ends.
            if (binding.recyclerView.getVisibility() == View.INVISIBLE) {
                binding.recyclerView.setAlpha(0f);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.recyclerView.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                binding.recyclerView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.recyclerView.setVisibility(View.INVISIBLE);
                        // As in the circular path, the caller's end listener is told only when the
                        // hide animation ends.
                        if (endAnimationListener != null) {
                            endAnimationListener.onAnimationEnd(animation);
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards a range refresh to the adapter. Before setData has set an adapter, this does
     * nothing.
     */
    public void updateRange(final int startPosition, final int itemCount) {
        if (binding.recyclerView.getAdapter() != null) {
            final NavigationAdapter adapter = (NavigationAdapter) binding.recyclerView.getAdapter();
            adapter.updateRange(startPosition, itemCount);
        }
    }


    public void setAppearAnimationDuration(final long appearDuration) {
        this.appearDuration = appearDuration;
    }

    public void setDisappearAnimationDuration(final long disappearDuration) {
        this.disappearDuration = disappearDuration;
    }

    public void setEndAnimationListener(final AnimationEndListener endAnimationListener) {
        this.endAnimationListener = endAnimationListener;
    }

    /**
     * The value is read only when a LineDividerDecoration is built, that is, on the next setData.
     */
    public void setLineDivider(int res) {
        lineDividerRes = res;
    }

    // Draws the line divider below every child of the list
    private class LineDividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        /**
         * Loads the drawable once. If no resource was set, the default id is stored back into
         * lineDividerRes so that later decorations use it as well.
         */
        LineDividerDecoration(final Context context) {
            if (lineDividerRes == -1) {
                lineDividerRes = DrawableIds.navigation_drawer_line_divider;
            }
            divider = ContextCompat.getDrawable(getContext(), lineDividerRes);
        }

        @Override
        public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
            // Each divider spans the list width inside its horizontal padding, starts at the
            // child's bottom margin edge and is as tall as the drawable. For example, a child
            // ending at 120 with a margin of 8 and a 2 px drawable gets a divider from 128 to 130.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

    }

    /**
     * Constructor used by layout inflation; it runs the same setup as the one-argument
     * constructor.
     */
    public SDNavigationDrawer(Context context,
                              @Nullable
                                      AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
