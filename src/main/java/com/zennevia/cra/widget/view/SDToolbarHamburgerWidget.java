/*
 * Extends SDIconNotificationWidget with a second layout that holds an animation view, a background
 * and an overlay. Opening and closing each run a one-second ValueAnimator that drives the
 * animation's progress, while a 250 ms HeightAnimator expands the overlay's parent or collapses
 * the overlay itself. The VisibilityState model is shared with the parent class through setModel.
 * startOpenAnimation, startCloseAnimation and setBadgeCount throw until that model is set. Clicks
 * on the container are sent to the parent class's onClick.
 */
package com.zennevia.cra.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.LottieLoaderBinding;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.utils.HeightAnimator;

/**
 * Toolbar hamburger widget.
 *
 */
public class SDToolbarHamburgerWidget extends SDIconNotificationWidget implements View.OnClickListener
{

    private VisibilityState viewModel;
    private LottieLoaderBinding binding2;


    public SDToolbarHamburgerWidget(Context context)
    {
        super(context);

        init(context, null);
    }

    public SDToolbarHamburgerWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * init runs after the superclass constructor, so this layout is inflated and attached after
     * anything the superclass adds.
     */
    private void init(Context context, AttributeSet attrs)
    {
        //init the burger icon
        binding2 = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),LayoutIds.layout_toolbar_hamburger, this, true);
        binding2.setState(viewModel);
        binding2.container.setFocusable(false);
        binding2.container.setFocusableInTouchMode(false);

        binding2.container.setOnClickListener(this);
    }

    private void animateOpen() {

        //open anim for burger icon
        ValueAnimator anim = ValueAnimator.ofFloat(0.15f, 0.5f).setDuration(1000);
        // Progress runs from 0.15 to 0.5 over 1000 ms, and each frame writes the current value to
        // the animation view.
        anim.addUpdateListener(animation -> onOpenAnimationUpdate(animation)
        );
        anim.start();

        // The overlay's parent starts expanding, and the background becomes visible, in the same
        // call that starts the progress animation.
        beginTransitionWithParent();
        binding2.background.setVisibility(View.VISIBLE);
    }

    private void animateClose() {
        // close anim for burger icon
        ValueAnimator anim = ValueAnimator.ofFloat(0.25f, 0.0f).setDuration(1000);
        anim.addUpdateListener(animation -> onCloseAnimationUpdate(animation)
        );
        anim.start();

        // This collapses the overlay itself, not its parent. INVISIBLE, not GONE, keeps the
        // background's layout space.
        beginTransition();
        binding2.background.setVisibility(View.INVISIBLE);
    }

    private void onOpenAnimationUpdate(ValueAnimator animation)
    {
        float value = (float)animation.getAnimatedValue();
        // Every value animated here lies between 0 and 0.5, so Math.abs returns it unchanged.
        binding2.animation.setProgress(Math.abs(value));
    }

    private void onCloseAnimationUpdate(ValueAnimator animation)
    {
        float value = (float)animation.getAnimatedValue();
        binding2.animation.setProgress(Math.abs(value));
    }

    /**
     * Overrides the parent's setModel so the same model also reaches this binding.
     * executePendingBindings applies it immediately.
     */
    @Override
    public void setModel(VisibilityState viewModel) {
        this.viewModel = viewModel;
        binding2.setState(viewModel);
        binding2.executePendingBindings();
    }

    /**
     * Set a new badge number
     * @param count The badge number.
     */
    @Override
    public void setBadgeCount(int count)
    {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        // Stores the count in the shared model instead of changing any view directly.
        viewModel.setCount(count);
    }

    public void beginTransitionWithParent()
    {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        HeightAnimator animator = new HeightAnimator();
        animator.setDuration(250);
        // The cast requires the overlay's parent in the layout to be a ViewGroup.
        animator.expand((ViewGroup)binding2.overlay.getParent());
    }
    public void beginTransition()
    {
        HeightAnimator animator = new HeightAnimator();
        animator.setDuration(250);
        animator.collapse(binding2.overlay);
    }


    /**
     * Expand view
     */
    public void startOpenAnimation()
    {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        //open animation
        getRootView().postDelayed(()-> this.animateOpen(), 10);
    }



    /**
     * Collapse view
     */
    public void startCloseAnimation()
    {
        if (viewModel == null)
            throw new IllegalStateException("Not initialized");

        //close animation
        getRootView().postDelayed(()-> this.animateClose(), 10);
    }

    @Override
    public void onClick(View v) {
        // Delegates to the parent class, so a click on the burger container behaves like a click
        // on the base notification widget.
        super.onClick(v);
    }

    @Override
    public void setListener(OnNotificationClickListener listener) {
        super.setListener(listener);
    }
}
