/*
 * Ties a LinearLayout root to four located views (a back button, a year label, a next button and a
 * months list) without binding any data to them. The constructor maps five slots, passes indices 1
 * to 4 to RecyclerIconBinding and calls invalidateAll. executeBindings only clears the dirty bits,
 * so the views keep whatever state other code gives them.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.WidgetViewIds;

public class CalendarYearBinding extends RecyclerIconBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 4 are the positions the constructor reads the views from. Index 0 is the
        // root, which gives the array size of 5 below.
        sViewsWithIds.put(WidgetViewIds.back_year_btn, 1);
        sViewsWithIds.put(WidgetViewIds.year_label, 2);
        sViewsWithIds.put(WidgetViewIds.next_year_btn, 3);
        sViewsWithIds.put(WidgetViewIds.event_months_list, 4);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    // bindings still waiting to be executed
    private long mDirtyFlags = -1L;

    public CalendarYearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CalendarYearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Its sole effect is to make
                // hasPendingBindings report true until the next pass clears it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
