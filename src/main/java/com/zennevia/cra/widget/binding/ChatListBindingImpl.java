/*
 * Concrete binding for the chat list layout: it locates the root ConstraintLayout and the
 * RecyclerView in the inflated tree and keeps a single dirty bit, which invalidateAll sets and
 * executeBindings clears; executeBindings writes nothing to the views.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.EmptyState;

public class ChatListBindingImpl extends ChatListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings places the view with this id at bindings[1], and the constructor hands that
        // slot up as the RecyclerView.
        sViewsWithIds.put(WidgetViewIds.chat_recycler_view, 1);
    }
    private final ConstraintLayout chatRootLayout;

    private long mDirtyFlags = -1L;
    public ChatListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at index 0 and the RecyclerView, found through the id table, at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.chatRootLayout = (ConstraintLayout) bindings[0];
        this.chatRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and requests a rebind, so hasPendingBindings reports
        // true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers zero local fields and no observables, so this always returns false
        // and no change marks it dirty.
        return false;
    }

    @Override
    public void setChatViewModel(EmptyState ViewModel) {}

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
