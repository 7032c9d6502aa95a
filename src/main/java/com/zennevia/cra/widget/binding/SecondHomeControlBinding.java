/*
 * Binds a section made of a segmented group, a container and a no-data text view, with no
 * observable data. The views are passed to the parent binding, and executeBindings only clears the
 * dirty flag. setViewModel accepts a NullState model but stores nothing and sets no bit, so it
 * never schedules a rebind.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.NullState;
import com.zennevia.cra.widget.utils.SDSegmentedGroup;

/**
 * Binding for the second home control section.
 */
public class SecondHomeControlBinding extends SegmentedGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps hasPendingBindings true until the first pass; invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.second_home_control, 1);
        sViewsWithIds.put(WidgetViewIds.second_home_control_container, 2);
        sViewsWithIds.put(WidgetViewIds.second_home_control_no_data, 3);
    }

    public SecondHomeControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: the root at index 0 and the three id-mapped views at
        // indexes 1 to 3, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (SecondHomeControlBinding.this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (SecondHomeControlBinding.this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (SecondHomeControlBinding.this) {
            dirtyFlags = 0L;
        }
    }

    private SecondHomeControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observable slots are declared, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (SDSegmentedGroup) bindings[1], (LinearLayout) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then tags the root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable NullState viewModel) {
    }


}
