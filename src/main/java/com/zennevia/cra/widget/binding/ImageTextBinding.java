/*
 * Abstract base for an icon-and-label binding: it exposes the ImageView and TextView as public
 * final fields, holds a TitledPanel model in a protected field and leaves setViewModel to
 * subclasses.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;
    protected com.zennevia.cra.widget.model.TitledPanel viewModel;
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.TitledPanel ViewModel);

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
