/*
 * Abstract data-binding base exposing one ImageView as a public final field set by the subclass
 * constructor, plus a protected SizeState model slot.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView mImageView;

    // variables
    protected com.zennevia.cra.widget.model.SizeState mModel;

    protected IconBinding(Object bindingComponent, View root, int localFieldCount,
        android.widget.ImageView bubbleImage) {
        super(bindingComponent, root, localFieldCount);
        this.mImageView = bubbleImage;
    }
}
