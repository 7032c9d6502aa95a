/*
 * Base binding for a titled list layout with a bindable TextState view model. Of the shadow, list
 * and title views passed to the constructor, only the title is kept as a field.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.TextState;

public abstract class AbstractListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @Bindable
    protected TextState viewModel;

    protected AbstractListBinding(Object bindingComponent, View root, int localFieldCount, View shadow, RecyclerView list, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
    }

}
