/*
 * Concrete binding for a month item layout. It locates the root, separator, label and data-icon
 * views, forwards the last three to AbstractMonthBinding and keeps the root. It registers no
 * observable fields, so a binding pass only clears the dirty flags and changes nothing on screen.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

public class MonthItemBinding extends AbstractMonthBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Separator, label and data icon take slots 1 to 3 of the four-entry array that
        // mapBindings fills. Slot 0 is the root layout.
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.month_selected_separator, 1);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.month_label, 2);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.month_with_data, 3);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public MonthItemBinding(androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding uses, which keeps hasPendingBindings true until
            // executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private MonthItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The superclass takes label, separator and icon in that order, so slots 2, 1 and 3 are
        // passed in that sequence.
        super(component, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
