/*
 * Abstract base for bindings whose layout holds a loading spinner, a list and a message view. It
 * exposes those views as public final fields and keeps the alert model that subclasses receive
 * through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.model.AlertViewModel;

/**
 * Base binding holding a loading spinner, a list and a message view.
 */
public abstract class WidgetBindingBase extends ViewDataBinding {

    public final SpinKitView spinner;
    public final RecyclerView recyclerView;
    public final TextView messageView;

    /**
     * localFieldCount is the number of observable slots that the subclass will register with
     * updateRegistration.
     */
    protected WidgetBindingBase(Object bindingComponent, View root, int localFieldCount,
            SpinKitView spinner, RecyclerView recyclerView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

    protected AlertViewModel viewModel;

    public abstract void setViewModel(AlertViewModel viewModel);

}
