/*
 * Abstract binding base that holds a text-image widget and a RecyclerView given by a subclass
 * constructor; it has no model and no binding logic of its own.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDTextImageWidget;

public abstract class TextImageRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final SDTextImageWidget textImageWidget;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The local field count goes to ViewDataBinding for observable registration.
     */
    protected TextImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, SDTextImageWidget textImageWidget, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textImageWidget = textImageWidget;
        this.recyclerView = recyclerView;
    }
}
