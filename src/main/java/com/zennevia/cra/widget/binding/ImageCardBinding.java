/*
 * Declares the view fields of an image card binding whose model is an ItemState3. A concrete
 * subclass supplies the two images, three text views and the card to the constructor. It also
 * implements setViewModel, which is where the protected viewModel field gets its value.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an image card typed to ItemState3. It exposes two images, three text views and the
 * enclosing card.
 */
public abstract class ImageCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final CardView card;

    /**
     * Protected so that a subclass's binding code can read whichever model its setViewModel last
     * stored.
     */
    protected com.zennevia.cra.widget.model.ItemState3 viewModel;

    /**
     * The first three arguments go straight to ViewDataBinding. The parameter title is stored as
     * titleText, and the other views keep their own names.
     */
    protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView primaryImage, ImageView secondaryImage, TextView title, TextView subtitleText,
        TextView footerText, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = title;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.card = card;
    }

    /**
     * Left abstract, so each subclass decides how a new model, or null, reaches the views.
     */
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.ItemState3 viewModel);

}
