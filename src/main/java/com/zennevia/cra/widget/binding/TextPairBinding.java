/*
 * Declares a binding with two public text views and a protected ValidatedInputModel field. A
 * subclass implements setViewModel, which receives that model or null.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    protected com.zennevia.cra.widget.model.ValidatedInputModel viewModel;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable com.zennevia.cra.widget.model.ValidatedInputModel viewModel);

}
