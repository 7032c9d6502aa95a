/*
 * Abstract binding for a single-input layout; it holds the ItemState that subclasses read when
 * binding and requires them to implement the setter that stores it.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.ItemState;

public abstract class InputFieldBinding extends ViewDataBinding {

    protected ItemState viewModel;

    protected InputFieldBinding(Object bc, View root, int localFieldCount) {
        super(bc, root, localFieldCount);
    }

    public abstract void setInputViewModel(ItemState ViewModel);
}
