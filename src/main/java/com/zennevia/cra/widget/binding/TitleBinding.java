/*
 * Declares the single-TextView base that SingleTextBinding extends. It holds the text view and a
 * ToggleState in viewModel, which SingleTextBinding's setViewModel writes and its executeBindings
 * reads.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected com.zennevia.cra.widget.model.ToggleState viewModel;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.ToggleState viewModel);

}
