/*
 * Abstract base for a binding with a single image view, published as imageView, and a ToggleConfig
 * that a subclass binds through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ToggleConfig;

public abstract class ImageBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView imageView;
    // variables
    protected ToggleConfig viewModel;

    protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    }
    public abstract void setViewModel(@Nullable ToggleConfig ViewModel);
}
