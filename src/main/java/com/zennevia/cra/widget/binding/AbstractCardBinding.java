/*
 * Base binding for a card layout. It holds nine views as public final fields, set once by the
 * constructor, and a bindable CardState view model that concrete bindings set through
 * setViewModel. ViewDataBinding receives the binding component, the root view and the count of
 * observable fields the subclass will watch. The subclass resolves the views and owns the observer
 * slots.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.CardState;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView footerText;

    @Bindable
    protected CardState viewModel;

    /**
     * Views arrive already resolved by the subclass and are stored in parameter order.
     * CardItemBinding passes 9 for localFieldCount, one slot per watched CardState field.
     */
    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, ImageView iconImage, TextView valueText, TextView detailText, TextView statusText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(@Nullable CardState cardState);

}
