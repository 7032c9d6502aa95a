/*
 * Abstract data-binding holder for a layout whose only referenced view is an ExpandableLayout; its
 * CheckableItem view model is set through setViewModel, which a concrete subclass supplies.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.model.CheckableItem;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableBinding extends ViewDataBinding {
    public final ExpandableLayout expandable;
    protected CheckableItem viewModel;

    protected ExpandableBinding(Object bindingComponent, View root, int localFieldCount, ExpandableLayout expandable2) {
        super(bindingComponent, root, localFieldCount);
        this.expandable = expandable2;
    }

    public abstract void setViewModel(CheckableItem item);
}
