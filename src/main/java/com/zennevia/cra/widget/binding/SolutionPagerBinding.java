/*
 * Concrete data binding for a layout whose root RelativeLayout holds a RecyclerView pager. It
 * registers no observables and binds no model values, so a binding pass only clears its dirty
 * flags.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.PlaceholderView;

public class SolutionPagerBinding extends RecyclerListBinding {
    // pending-change bits; this layout binds no observables
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout container;

    public SolutionPagerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 2 slots: the tagged root container at slot 0 and the pager found by id
        // at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            // 0x2 is the full-rebind bit; it makes hasPendingBindings report true until the next
            // executeBindings pass clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    public void setViewModel(PlaceholderView viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The pager has an id but no binding tag, so mapBindings finds it through this table.
        sViewsWithIds.put(WidgetViewIds.layout_solution_scroll_widget_pager, 1);
    }

    private SolutionPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
        this.container = (RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
