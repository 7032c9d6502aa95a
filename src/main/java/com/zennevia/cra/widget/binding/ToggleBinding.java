/*
 * Declares the base that ToggleItemBinding extends. It holds the action button, the switch and the
 * ObservableState model, but declares no setViewModel. ToggleItemBinding adds one and routes
 * setVariable to it.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final Switch toggleSwitch;

    protected com.zennevia.cra.widget.model.ObservableState viewModel;

    protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton actionButton, Switch toggleSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.toggleSwitch = toggleSwitch;
    }

}
