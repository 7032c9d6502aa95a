/*
 * A header that lays a loading spinner over a set of activity options bound to a PetStatusCard.
 * init inflates the layout and records every child of contentLayout in childViews.
 * setLoadingIndicatorVisible then shows the spinner and disables and hides those children, or does
 * the reverse. In the layout editor the view is inflated without data binding and init returns
 * early, so binding stays null there.
 */
package com.zennevia.cra.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.AbstractSpinnerBinding;
import com.zennevia.cra.widget.model.PetStatusCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDPetActivityInfoHeaderWidget extends ConstraintLayout {

    private AbstractSpinnerBinding binding;
    private PetStatusCard item;
    private List<View> childViews;

    public SDPetActivityInfoHeaderWidget(final Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (isInEditMode()) {
            LayoutInflater.from(context)
                    .inflate(LayoutIds.layout_pet_activity_widget, this);
            return;
        }
        binding = DataBindingUtil.inflate(inflater,
                LayoutIds.layout_pet_activity_widget
                , this, true);

        // item is always null at this point, so the first bind has no model.
        binding.setViewModel(item);

        /*Add child view to list*/
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            addChildViews(binding.contentLayout.getChildAt(i));
        }

    }

    /**
     * Loading hides the children by setting alpha to 0 rather than changing visibility, so the
     * layout keeps its size. Null entries in the list are skipped.
     */
    private void setLoading(final boolean loading) {
        if (null != binding.spinner) {
            binding.spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (null == childViews || childViews.isEmpty()) {
            return;
        }

        for (int i = 0, iSize = childViews.size(); i < iSize; i++) {
            final View v = childViews.get(i);
            if (null == v) {
                continue;
            }
            v.setEnabled(!loading);
            v.setAlpha(loading ? 0 : 1);
        }

    }

    /**
     * Display progress on top of activity options
     *
     * @param visible boolean
     */
    public void setLoadingIndicatorVisible(final boolean visible) {
        // Posting means setLoading runs later on the UI thread, not during this call.
        post(() -> setLoading(visible));
    }

    /**
     * Setup widget model
     *
     * @param item widget model
     */
    public void setItem(final PetStatusCard item) {
        this.item = item;
        binding.setViewModel(item);

    }

    /**
     * Add view to list of views for loading indicator
     *
     * @param views - views
     */
    public void addChildViews(final View... views) {
        // Views added here join those recorded by init. Duplicates are not checked, and a null
        // array is ignored.
        if (views == null) {
            return;
        }

        if (childViews == null) {
            childViews = new ArrayList<>(views.length);
        }

        Collections.addAll(childViews, views);
    }

    public SDPetActivityInfoHeaderWidget(final Context context,
                                         final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
