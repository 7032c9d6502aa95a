/*
 * Abstract base for a binding that pairs an image view with a text view, publishing both as fields
 * and holding the TabIcon that a subclass binds through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.TabIcon;

public abstract class IconTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;
    // variables
    protected TabIcon viewModel;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters named icon and label are published as iconView and textView.
        this.iconView = icon;
        this.textView = label;
    }

    public abstract void setViewModel(@Nullable TabIcon ViewModel);
}
