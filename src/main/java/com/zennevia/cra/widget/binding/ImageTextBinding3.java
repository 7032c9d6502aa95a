/*
 * Abstract binding base holding a root layout, an icon and a label, passed in by a subclass
 * constructor, plus a ViewState model that a subclass applies through setModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ViewState;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    /**
     * Null until setModel runs; subclasses read it when binding.
     */
    protected ViewState mModel;

    protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView iconView, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    /**
     * Accepts null; the subclass decides what the views show in that case.
     */
    public abstract void setModel(@Nullable ViewState model);
}
