/*
 * Expand and collapse are driven by anonymous Animation subclasses whose applyTransformation
 * rewrites the content frame's layout height on each frame. These frames also flip the shared
 * animating and expanded flags and fire the expand or collapse listeners once, at the start and at
 * the end. The animating flag blocks clicks and expand() while a run is in progress. Each animated
 * expand posts an IntValueModel carrying this view's id on the EventBus before it starts.
 * collapse() skips animation entirely and changes state at once.
 */
package cra.sysdata.com.craapp.ui.fragment.trackingsinistri;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import bus.api.EventBus;

import cra.sysdata.com.craapp.StyleableAttrs;
import cra.sysdata.com.craapp.model.IntValueModel;
import cra.sysdata.com.craapp.utils.NumberUtils;

import it.allianz.mycare.R;

/**
 * Layout with a header and a content area. Clicking the header expands or collapses the content,
 * animated by changing its height. With inflateOnExpand set, the content is inflated on each
 * expand and removed when a collapse ends.
 */
public class ExpandableLayout2 extends RelativeLayout implements View.OnClickListener {

    /**
     * Set true on the first frame and false on the last frame of either animation; clicks and
     * expand() are ignored while it is true.
     */
    private boolean animating = false;
    private ExpandListener expandListener;
    private CollapseListener collapseListener;
    /**
     * Changed when an animation reaches its last frame or by collapse(); onClick decides by the
     * content frame's visibility, not by this flag.
     */
    private boolean expanded = false;
    private boolean expandable = true;
    /**
     * When true, content is inflated on each expand and removed after each collapse, so views
     * inside it do not survive a close and reopen.
     */
    private boolean inflateOnExpand = false;
    /**
     * Animation duration used to expand and collapse layout
     */
    private int animationDuration;
    private FrameLayout headerLayout;
    private FrameLayout contentLayout;
    /**
     * Latest expand or collapse animation; each run replaces it.
     */
    private Animation animation;
    /**
     * Attached to each new expand or collapse animation; AccordionWidget uses it to rotate its
     * icon.
     */
    private Animation.AnimationListener animationListener;
    /**
     * Layout resource of the content, inflated at init and, with inflateOnExpand, again on each
     * expand.
     */
    private int contentResId;

    public ExpandableLayout2(Context context) {
        super(context);

        initLayout(context, null);
    }

    public ExpandableLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context, attrs);
    }

    /**
     * Adds a new WRAP_CONTENT instance of the content layout to the content frame. When animated,
     * the expansion waits until the new view is attached to a window. The listener removes itself
     * first, so one attach starts exactly one expansion.
     */
    private void inflateContent(boolean animated) {
        View view = View.inflate(getContext(), contentResId, null);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        if (animated) {
            view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    animateExpand(contentLayout);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // EMPTY
                }
            });
        }
        contentLayout.addView(view);

    }

    /**
     * Shrinks the target linearly from its current measured height to zero; for 400 px at
     * interpolated time 0.25 the height becomes 400 - 100 = 300. Only the final frame hides the
     * view, marks the layout collapsed and, with inflateOnExpand, drops the content. The callStart
     * and callEnd flags keep each listener callback to a single call even if a time value repeats.
     */
    private void animateCollapse(final View target) {
        int originalHeight = target.getMeasuredHeight();

        animation = new Animation() {

            boolean callStart = true;
            boolean callEnd = true;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (NumberUtils.isApproxEqualFloat(interpolatedTime, 0F)) {
                    animating = true;
                    if (collapseListener != null && callStart) {
                        callStart = false;
                        collapseListener.onCollapseStart(target);
                    }
                } else if (NumberUtils.isApproxEqualFloat(interpolatedTime, 1F)) {
                    target.setVisibility(View.GONE);
                    expanded = false;
                    animating = false;
                    if (inflateOnExpand) {
                        clearContent();
                    }
                    if (collapseListener != null && callEnd) {
                        callEnd = false;
                        collapseListener.onCollapseEnd(target);
                    }
                } else {
                    target.getLayoutParams().height = originalHeight - ((int) (originalHeight * interpolatedTime));
                    target.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration);

        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }

        target.startAnimation(animation);
    }

    /**
     * Measures the natural height with unspecified constraints, using the first child if there is
     * one and the frame itself otherwise. It then grows the frame from its current height up to
     * that value.
     */
    private void animateExpand(final ViewGroup container) {
        int originalMeasuredHeight;
        View innerMostView = container.getChildAt(0);
        if (innerMostView != null) {
            innerMostView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            originalMeasuredHeight = innerMostView.getMeasuredHeight();
        }
        else {
            container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            originalMeasuredHeight = container.getMeasuredHeight();
        }

        int height = container.getHeight();
        // A frame with no height yet is pinned at 0 before it becomes visible, so it does not
        // appear at full size before the first frame.
        if (height == 0) {
            container.getLayoutParams().height = 0;
        }
        container.setVisibility(View.VISIBLE);

        final int targetHeight = originalMeasuredHeight;

        animation = new Animation() {

            boolean callStart = true;
            boolean callEnd = true;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                if (NumberUtils.isApproxEqualFloat(interpolatedTime, 0F)) {
                    animating = true;
                    if (expandListener != null && callStart) {
                        callStart = false;
                        expandListener.onExpandStart(container);
                    }
                }

                float computedHeight = targetHeight * interpolatedTime;
                // Frames whose computed height is below the current height are skipped, so the
                // frame never shrinks during an expand. With a current height of 120 and a target
                // of 300, nothing changes until interpolated time reaches 0.4. Other frames use
                // the truncated product, for example 300 * 0.5 = 150. The last frame switches to
                // WRAP_CONTENT so later content changes still resize the frame.
                if (computedHeight >= height) {
                    container.getLayoutParams().height = NumberUtils.isApproxEqualFloat(Float.valueOf(interpolatedTime), Float.valueOf(1F)) ?
                            LayoutParams.WRAP_CONTENT : ((int) computedHeight);
                    container.requestLayout();
                }

                // Completion runs after the height update, so WRAP_CONTENT is already set when
                // listeners receive onExpandEnd.
                if (NumberUtils.isApproxEqualFloat(interpolatedTime, 1F)) {
                    expanded = true;
                    animating = false;
                    if (expandListener != null && callEnd) {
                        callEnd = false;
                        expandListener.onExpandEnd(container);
                    }

                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration);

        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }

        // Posted each time an animated expand begins, carrying this view's id; subclasses that
        // give each instance a generated id let the event tell which layout opened.
        EventBus.post(new IntValueModel(getId()));

        container.startAnimation(animation);
    }

    /**
     * Attribute indices in SDExpandableLayout: 0 is the content layout, 1 the duration (default is
     * the platform short animation time), 2 start expanded (default true), 3 the header layout and
     * 4 inflateOnExpand (default false). Both layouts are required, so constructing without
     * attributes throws IllegalArgumentException.
     */
    private void initLayout(Context context, AttributeSet attrs) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_expandable, this, true);

        int headerResId = -1;
        this.contentResId = -1;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SDExpandableLayout);
            headerResId = typedArray.getResourceId(3, -1);
            this.contentResId = typedArray.getResourceId(0, -1);
            animationDuration = typedArray.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
            expanded = typedArray.getBoolean(2, true);
            inflateOnExpand = typedArray.getBoolean(4, false);
            typedArray.recycle();
        }

        if (headerResId == -1 || this.contentResId == -1) {
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        }

        headerLayout = (FrameLayout) layout.findViewById(R.id.layout_expandable_header);
        contentLayout = (FrameLayout) layout.findViewById(R.id.layout_expandable_content);

        final View headerView = View.inflate(context, headerResId, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerLayout.addView(headerView);

        // Content is inflated now unless inflateOnExpand is set and the layout starts collapsed;
        // in that case the first expand inflates it.
        if (!inflateOnExpand) {
            inflateContent(false);
        } else if (expanded) {
            inflateContent(false);
        }

        contentLayout.setVisibility(!expanded ? View.GONE : View.VISIBLE);

        // In the layout editor preview the header gets no click listener.
        if (isInEditMode()) {
            return;
        }

        headerLayout.setOnClickListener(this);
    }

    private void clearContent() {
        contentLayout.removeAllViews();
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public int getLayoutAnimationDuration() {
        return animationDuration;
    }

    /**
     * Hides the content at once, without animation and without checking the animating flag. Both
     * collapse callbacks fire synchronously, and the animation listener is not called.
     */
    public void collapse() {
        final View target = contentLayout;

        if (collapseListener != null) {
            collapseListener.onCollapseStart(target);
        }

        target.setVisibility(View.GONE);
        expanded = false;
        if (inflateOnExpand) {
            clearContent();
        }

        if (collapseListener != null) {
            collapseListener.onCollapseEnd(target);
        }
    }

    /**
     * Ignored while an animation runs. With inflateOnExpand, the expansion starts only once the
     * newly inflated content is attached.
     */
    public void expand() {
        if (!animating) {
            if (!inflateOnExpand) {
                animateExpand(contentLayout);
            } else {
                inflateContent(Boolean.TRUE);
            }
        }
    }

    /**
     * Returns a boxed value; callers using it in a ternary unbox it.
     */
    public Boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while animating or when expandable is false.
        if (!animating && expandable) {
            if (contentLayout.getVisibility() == View.VISIBLE) {

                animateCollapse(contentLayout);
            } else {
                //check if it's a clear and inflate action
                if (!inflateOnExpand) {
                    animateExpand(contentLayout);
                }
                else {
                    inflateContent(Boolean.TRUE);
                }
            }
        }
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setOnCollapseListener(CollapseListener collapseListener) {
        this.collapseListener = collapseListener;
    }

    public void setOnExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Called from the first and last frames of an animated expand, with the content frame as
     * argument.
     */
    public interface ExpandListener {
        void onExpandStart(View v);

        void onExpandEnd(View v);
    }

    /**
     * Called at the start and end of a collapse, animated or immediate, with the content frame as
     * argument.
     */
    public interface CollapseListener {
        void onCollapseStart(View v);

        void onCollapseEnd(View v);
    }
}
