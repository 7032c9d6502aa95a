/*
 * Abstract base for a binding that publishes one linear layout as container; its constructor also
 * receives a divider view and a label.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;

    protected LinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, View divider, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
