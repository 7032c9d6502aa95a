/*
 * Abstract binding for a card layout that exposes a CardView, an icon ImageView and a title
 * TextView as public final fields, plus the IconItem model that subclasses store through
 * setCardViewModel and read when binding.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.IconItem;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView cardIcon;
    public final TextView cardTitle;
    protected IconItem viewModel;

    protected ItemCardBinding(Object bc, View root, int localFieldCount, CardView cardView, ImageView cardIcon, TextView cardTitle) {
        super(bc, root, localFieldCount);
        this.cardView = cardView;
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
    }

    public abstract void setCardViewModel(IconItem ViewModel);
}
