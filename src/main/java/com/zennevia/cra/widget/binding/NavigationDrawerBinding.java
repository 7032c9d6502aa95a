/*
 * Binds a layout whose root is a reveal frame holding one recycler list, with no observable fields
 * or model. The list is handed to the parent binding, and this class keeps only the dirty flag
 * that the data binding runtime checks and clears, so a rebind pass does no view work.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.WidgetViewIds;

import io.codetail.widget.RevealFrameLayout;

/**
 * Binding for the navigation drawer layout.
 */
public class NavigationDrawerBinding extends RecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (every bit set) so the binding reports pending work before its first pass; the
     * constructor's invalidateAll then replaces it with 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RevealFrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.navigation_drawer, 1);
    }

    public NavigationDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root and index 1 is the view mapped by id
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (NavigationDrawerBinding.this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (NavigationDrawerBinding.this) {
            // Any nonzero value is enough here, because executeBindings only resets the flag to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (NavigationDrawerBinding.this) {
            dirtyFlags = 0L;
        }
    }

    private NavigationDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (RevealFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        return false;
    }
}
