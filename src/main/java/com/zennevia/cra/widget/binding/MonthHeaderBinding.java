/*
 * Binds the month header layout, which observes no fields and has no binding expressions, so its
 * dirty flag only records whether a bind is pending. The constructor maps two views and calls
 * invalidateAll, and executeBindings then just clears the flag.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.R;

public class MonthHeaderBinding extends MonthHeaderBaseBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_header_label, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout headerContainer;

    public MonthHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root container at 0 and month_header_label at 1, taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,  sIncludes, sViewsWithIds));
    }
    private MonthHeaderBinding(DataBindingComponent bindingComponent, View root, Object[]bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0   , (AppCompatTextView) bindings[1]);
        this.headerContainer = (ConstraintLayout) bindings[0];
        this.headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that binding does here; hasPendingBindings then reports
            // false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
