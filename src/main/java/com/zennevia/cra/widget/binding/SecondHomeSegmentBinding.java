/*
 * Binding for the second-home dashboard segment header; it connects the title, divider and segment
 * widget views but binds no data. It observes nothing (zero local fields, and onFieldChange always
 * returns false), so a rebind only clears the single pending bit that invalidateAll sets.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.WidgetViewIds;

public class SecondHomeSegmentBinding extends SegmentHeaderBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title, divider and segment widget IDs to indices 1, 2 and 3. The constructor hands
     * them to the base as divider (2), widget (3) and title (1).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Any nonzero value makes hasPendingBindings true; invalidateAll sets 0x1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1;

    public SecondHomeSegmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SecondHomeSegmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.view.View) bindings[2]
                , (com.zennevia.cra.widget.view.SDSecondHomeSegmentWidget) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to mark dirty, so every change is reported as
        // not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout, only the pending state is cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.dashboard_second_home_title, 1);
        sViewsWithIds.put(WidgetViewIds.dashboard_second_home_divider, 2);
        sViewsWithIds.put(WidgetViewIds.dashboard_second_home_segment, 3);
    }
}
