/*
 * Abstract binding base keeping a title, a RecyclerView and a footer in public fields, with a
 * TextValidator model set by subclasses through setData.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.TextValidator;

/**
 * A title, a list of items, and a footer.
 */
public abstract class TextRecyclerBinding extends ViewDataBinding {
    public final TextView title;

    public final RecyclerView list;

    public final TextView footer;

    /**
     * Protected so that a subclass's setData can store the model it later binds.
     */
    protected TextValidator data;

    protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, RecyclerView list, TextView footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.list = list;
        this.footer = footer;
    }

    public abstract void setData(TextValidator data);
}
