/*
 * Base for list-style fragments that find a ConstraintLayout in their view and slide and fade its
 * direct children in, ordered by their top edge. The animation waits for the first global layout,
 * when tops and heights are known, then posts one ViewPropertyAnimator per child with a staggered
 * start delay. On the first onShown, loadData and then onFirstShown run once. The fragment also
 * offers a dial helper with a snackbar fallback, and keeps a list of accordion widgets so that
 * choosing one can collapse the others.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import cra.sysdata.com.craapp.model.IntValueModel;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.fragment.trackingsinistri.AccordionWidget;
import cra.sysdata.com.craapp.utils.CollectionUtils;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class AnimatedListFragment extends BaseTrackedFragment {

    /**
     * Sorts views by their top edge, so children animate in screen order rather than child-index
     * order. Views with equal tops compare as 0 and keep their index order, because
     * Collections.sort is stable.
     */
    private Comparator<View> topComparator = (view, view2) -> Integer.valueOf(view.getTop()).compareTo(view2.getTop());

    /**
     * Fade-ins use the decelerate interpolator, so the slide slows as it settles. Fade-outs use
     * the accelerate interpolator below.
     */
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * Set in onViewCreated to whatever findConstraintLayout returned, which may be null.
     */
    private ConstraintLayout rootLayout;

    /**
     * Supplied through setTrackingItems. While it is null or empty, collapseOtherItems does
     * nothing.
     */
    private List<AccordionWidget> trackingItems;

    /**
     * Cleared by the first onShown, so loadData and onFirstShown run once per fragment instance.
     */
    private boolean firstShow = true;

    private boolean animationEnabled = true;

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL does not place the call. It needs a
     * non-empty number, an attached activity, the telephony feature and an app that resolves the
     * intent. If any is missing, a snackbar error appears when the host is a BaseCraActivity; with
     * any other host nothing happens.
     */
    protected void callNumber(String phoneNumber) {
        PackageManager packageManager = getActivity() != null ? getActivity().getPackageManager() : null;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (!TextUtils.isEmpty(phoneNumber) && packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && intent.resolveActivity(packageManager) != null) {
            startActivity(intent);
        } else if (getActivity() instanceof BaseCraActivity) {
            ((BaseCraActivity) getActivity()).showSnackBar(getString(R.string.home_agency_banner_call_error_message));
        }
    }

    private void animateDelayed(View view, int delay, boolean fadeIn) {
        // Posting defers the animation to the view's message queue. The delay is applied
        // separately, as the animator's start delay.
        view.post(() -> animateView(fadeIn, view, delay));
    }

    /**
     * Returns the group itself when it is a ConstraintLayout. Otherwise it scans children in index
     * order and returns the first direct ConstraintLayout, or the result of searching down the
     * first child ViewGroup it meets. Children that are not ViewGroups are skipped.
     */
    private ConstraintLayout findConstraintLayout(ViewGroup viewGroup) {
        if (viewGroup instanceof ConstraintLayout) {
            return (ConstraintLayout) viewGroup;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ConstraintLayout) {
                return (ConstraintLayout) childAt;
            }
            if (childAt instanceof ViewGroup) {
                return findConstraintLayout((ViewGroup) childAt);
            }
        }
        return null;
    }

    private void animateView(boolean fadeIn, View view, int delay) {
        // Skipped once the fragment has no activity, because the posted runnable can run after
        // detach.
        if (getActivity() != null) {
            int height = view.getHeight();
            // The child starts offset by its own height: above for fade-in, below for fade-out. It
            // then animates back to 0 over 300 ms while alpha moves to 1 or 0. For example, a 120
            // px tall child fading in starts at -120 px.
            view.setTranslationY((float) (fadeIn ? -height : height));
            BaseInterpolator interpolator = fadeIn ? this.decelerateInterpolator : this.accelerateInterpolator;
            view.animate().alpha((float) (fadeIn ? 1 : 0)).translationY(0.0f).setDuration(300).setStartDelay((long) delay).setInterpolator(interpolator).start();
        }
    }

    public void setTrackingItems(List<AccordionWidget> list) {
        this.trackingItems = list;
    }

    /**
     * With false, onViewCreated leaves the children as laid out instead of animating them in.
     */
    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setHasContentPadding(boolean hasPadding) {
        // Only a BaseCraActivity host receives the padding flag; with any other host the call has
        // no effect.
        if (isActivityAvailable() && (getActivity() instanceof BaseCraActivity)) {
            ((BaseCraActivity) getActivity()).setHasContentPadding(hasPadding);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A root view that is not a ViewGroup leaves rootLayout unset and gets no animation.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            ConstraintLayout layout = findConstraintLayout(viewGroup);
            this.rootLayout = layout;
            if (animationEnabled) {
                animateChildren(layout, true);
            }
        }
    }

    @Override
    public void onShown() {
        // Later calls do nothing. loadData always runs before onFirstShown.
        if (this.firstShow) {
            this.firstShow = false;
            loadData();
            onFirstShown();
        }
    }

    /**
     * Called once per fragment instance, the first time it is shown (before onFirstShown).
     * Subclasses request their initial data here.
     */
    public void loadData() {
    }

    @Override
    public void setEnterTransition(Object transition) {
        super.setEnterTransition(transition);
    }

    protected void animateChildren(ViewGroup constraintLayout, boolean fadeIn) {
        if (constraintLayout != null) {
            // Waits for the next global layout so children have real tops and heights. The
            // listener removes itself first, so each call animates once.
            constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    constraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int childCount = constraintLayout.getChildCount();
                    ArrayList<View> children = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        View child = constraintLayout.getChildAt(i);
                        // For fade-in, fully opaque children are made transparent so they appear
                        // from nothing. Children already at partial alpha start from that alpha.
                        if (fadeIn && child.getAlpha() == 1.0f) {
                            child.setAlpha(0.0f);
                        }
                        children.add(child);
                    }
                    Collections.sort(children, topComparator);
                    // Fade-out reverses the top-to-bottom order, so the lowest child leaves first.
                    if (!fadeIn) {
                        Collections.reverse(children);
                    }
                    // Children are staggered in pairs, 50 ms apart
                    int step = 2;
                    // step rises after each even index, so delays run 100, 150, 150, 200, 200, 250
                    // ms. The first child starts alone and later children share a delay in pairs.
                    for (int index = 0; index < children.size(); index++) {
                        AnimatedListFragment.this.animateDelayed(children.get(index), step * 50, fadeIn);
                        if (index % 2 == 0) {
                            step++;
                        }
                    }
                }
            });
        }
    }

    /**
     * First looks for a widget whose id equals the event value. Only if one exists are all widgets
     * with a different id collapsed, so an unknown id leaves every item unchanged. Several widgets
     * sharing that id all stay open. Nothing happens without an activity or with a null or empty
     * list.
     */
    public void collapseOtherItems(IntValueModel event) {
        boolean found = true;
        if (isActivityAvailable() && CollectionUtils.isNotEmpty(this.trackingItems)) {
            int size = this.trackingItems.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    found = false;
                    break;
                } else if (this.trackingItems.get(i).getId() == event.getValue()) {
                    break;
                } else {
                    i++;
                }
            }
            if (found) {
                for (int index = 0; index < size; index++) {
                    if (this.trackingItems.get(index).getId() != event.getValue()) {
                        this.trackingItems.get(index).collapse();
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses, called once, right after loadData, on the first onShown.
     */
    public void onFirstShown() {
    }
}
