/*
 * Binds no data: it gives a LinearLayout root and ten located child views to RadioSelectorBinding.
 * Each of five colors has a radio button and a circle image, and these map to eleven slots with
 * the root at 0. The constructor ends with invalidateAll, but executeBindings only clears the
 * dirty bits, so nothing is written to the views.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.WidgetViewIds;

public class ColorPickerBinding extends RadioSelectorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each color takes two adjacent indices, its radio button first and then its circle image:
        // orange 1 and 2, magenta 3 and 4, cyan 5 and 6, green 7 and 8, purple 9 and 10.
        sViewsWithIds.put(WidgetViewIds.orange, 1);
        sViewsWithIds.put(WidgetViewIds.circle_orange, 2);
        sViewsWithIds.put(WidgetViewIds.magenta, 3);
        sViewsWithIds.put(WidgetViewIds.circle_magenta, 4);
        sViewsWithIds.put(WidgetViewIds.cyan, 5);
        sViewsWithIds.put(WidgetViewIds.circle_cyan, 6);
        sViewsWithIds.put(WidgetViewIds.green, 7);
        sViewsWithIds.put(WidgetViewIds.circle_green, 8);
        sViewsWithIds.put(WidgetViewIds.purple, 9);
        sViewsWithIds.put(WidgetViewIds.circle_purple, 10);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    // bindings still waiting to be executed
    private long mDirtyFlags = -1L;

    public ColorPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reorders these. The five circle images come first in cyan, green,
        // magenta, orange, purple order, then the five radio buttons in the same color order. Each
        // index here must stay paired with its id in the map above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit ever set. It keeps hasPendingBindings true until the first
                // pass clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is accepted and its value ignored.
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
