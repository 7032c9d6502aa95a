/*
 * Abstract base for a row binding with a check box and a text label inside a constraint layout; it
 * exposes those views as public fields and holds the ToggleRow that a subclass binds through
 * setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ToggleRow;

public abstract class CheckRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelView;
    // variables
    protected ToggleRow viewModel;

    protected CheckRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ConstraintLayout rootLayout, TextView label, Guideline leftGd, Guideline rightGd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.labelView = label;
    }

    public abstract void setViewModel(@Nullable ToggleRow ViewModel);
}
