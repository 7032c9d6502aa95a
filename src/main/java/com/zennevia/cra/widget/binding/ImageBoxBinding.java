/*
 * Abstract data-binding holder for a layout with a ConstraintLayout and one ImageView, bound to a
 * ProgressState view model through a subclass's setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ProgressState;

public abstract class ImageBoxBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    protected ProgressState viewModel;

    /**
     * root2 is the binding root passed to ViewDataBinding; the ConstraintLayout kept in the root
     * field is a separate argument.
     */
    protected ImageBoxBinding(Object bindingComponent, View root2, int localFieldCount, ConstraintLayout root, ImageView image2) {
        super(bindingComponent, root2, localFieldCount);
        this.root = root;
        this.image = image2;
    }

    public abstract void setViewModel(ProgressState item);
}
