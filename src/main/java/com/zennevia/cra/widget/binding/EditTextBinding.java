/*
 * Abstract base for a labelled text-input binding: it exposes the input widget, the icon and the
 * label as public final fields, holds an ItemHolder model in a protected field and leaves
 * setViewModel to subclasses. The constructor passes the binding component, root and local field
 * count straight to ViewDataBinding.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
    public final com.zennevia.cra.widget.view.SDEditTextWidget inputField;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView labelView;
    protected com.zennevia.cra.widget.model.ItemHolder viewModel;
    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.ItemHolder ViewModel);

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkView
        , com.zennevia.cra.widget.view.SDEditTextWidget inputField
        , android.widget.ImageView iconView
        , android.widget.TextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
