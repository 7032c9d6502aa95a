/*
 * Abstract binding base keeping one ImageView and a StatusIndicator model. ImageLayoutBinding
 * implements setData to store the model and rebind.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.StatusIndicator;

/**
 * A simple image widget.
 */
public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView image;

    /**
     * Set by the subclass's setData and read in its executeBindings.
     */
    protected StatusIndicator data;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setData(StatusIndicator data);
}
