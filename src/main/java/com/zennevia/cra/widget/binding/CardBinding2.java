/*
 * Abstract data-binding base for a card layout. It holds nine view references, handed in by a
 * subclass constructor after layout inflation, and a FormConfig model that subclasses push into
 * those views through setModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.FormConfig;

/**
 * Every view field is final and non-null and is set once in the constructor, so callers can read
 * the fields without null checks.
 */
public abstract class CardBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView footerText;
    /**
     * Read by the concrete subclass when it binds; null until setModel has been called.
     */
    protected FormConfig mModel;

    /**
     * Passes the binding component, root view and local observable count to ViewDataBinding, which
     * sizes its observable registrations from that count.
     */
    protected CardBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ConstraintLayout contentLayout, ConstraintLayout headerLayout, TextView titleText, TextView subtitleText, ImageView iconView, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footerText = footerText;
    }

    /**
     * Subclasses store the model and schedule a rebind; null is accepted.
     */
    public abstract void setModel(@Nullable FormConfig model);
}
