/*
 * Declares a rating card binding for a SliderConfig model. It keeps the card and two text views as
 * public fields and leaves setViewModel to a subclass.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Protected storage for the model that a subclass's setViewModel receives.
     */
    protected com.zennevia.cra.widget.model.SliderConfig viewModel;

    protected RatingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView card, AppCompatTextView titleText, View contentLayout,
        AppCompatTextView subtitleText, RatingBar rateBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The annotation allows a null argument; how null is handled is left to the subclass.
     */
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.SliderConfig viewModel);

}
