/*
 * Abstract data-binding base that holds a title text view, an icon image and a subtitle text view
 * as public final fields, assigned once by a subclass constructor, plus a protected RecordState
 * model slot for subclasses.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView mTitle;
    public final android.widget.ImageView mIcon;
    public final android.widget.TextView mSubtitle;

    // variables
    protected com.zennevia.cra.widget.model.RecordState mModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observable-field
     * listeners from it.
     */
    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount,
        com.zennevia.cra.widget.view.SDButtonWidget button, 
        android.widget.TextView recordTitle, 
        android.widget.ImageView flagImage, 
        android.widget.TextView recordWeight) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = recordTitle;
        this.mIcon = flagImage;
        this.mSubtitle = recordWeight;
    }
}
