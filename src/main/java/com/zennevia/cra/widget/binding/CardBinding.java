/*
 * Abstract base for a card layout binding: it exposes the card container, close button, title,
 * image and subtitle views as public final fields, keeps an ActivityCard model in a protected
 * field, and leaves setViewModel to subclasses.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageButton closeButton;
    public final android.widget.TextView titleView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView subtitleView;
    protected com.zennevia.cra.widget.model.ActivityCard viewModel;
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.ActivityCard ViewModel);

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageButton closeButton
        , android.widget.TextView titleView
        , android.widget.ImageView imageView
        , android.widget.TextView subtitleView
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
}
