/*
 * Abstract data-binding base for a layout that pairs a RecyclerView with a SpinKitView loading
 * indicator. Subclasses such as ListLoadingBinding pass in the view instances from their mapped
 * bindings and implement setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.model.VisibilityHolder;

public abstract class AbstractListLoadingBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final SpinKitView loadingView;
    /**
     * Set only through a subclass's setViewModel. ListLoadingBinding reads its visible flag on
     * each rebind.
     */
    protected VisibilityHolder viewModel;

    protected AbstractListLoadingBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , SpinKitView loadingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public abstract void setViewModel(VisibilityHolder ViewModel);

}
