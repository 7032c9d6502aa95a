/*
 * Abstract data-binding holder for a card layout with a button widget, a title and subtitle, an
 * icon and a constraint container, bound to a StyleState view model. It keeps direct references to
 * those views, and a concrete subclass implements setViewModel to store the model and refresh
 * them.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.StyleState;
import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class ButtonCardBinding extends ViewDataBinding {
    public final SDButtonWidget button;
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitle;
    public final ConstraintLayout container;
    protected StyleState viewModel;

    /**
     * localFieldCount is the number of observables the subclass tracks; it goes straight to
     * ViewDataBinding.
     */
    protected ButtonCardBinding(Object bindingComponent, View root, int localFieldCount, SDButtonWidget button2, AppCompatTextView title2, AppCompatImageView icon2, AppCompatTextView subtitle2, ConstraintLayout container2) {
        super(bindingComponent, root, localFieldCount);
        this.button = button2;
        this.title = title2;
        this.icon = icon2;
        this.subtitle = subtitle2;
        this.container = container2;
    }

    public abstract void setViewModel(StyleState item);
}
