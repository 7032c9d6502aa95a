/*
 * Abstract binding base exposing one RecyclerView as list and declaring setData for a
 * VisibilityHolder. Subclasses decide whether the model is used; CarouselPagerBinding ignores it.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.VisibilityHolder;

/**
 * Displays a list of items.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView list;

    protected RecyclerBinding(Object _bindingComponent, View _root
            , int _localFieldCount
            , RecyclerView list

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setData(VisibilityHolder data);
}
