/*
 * Drives a step pager indicator from a BoundedCounter: the counter's maximum sets the number of
 * steps and its value sets the current step. setData stores the counter and raises bit 0x1,
 * invalidateAll raises 0x2, and executeBindings applies both numbers whenever either bit is set.
 * The counter is read through plain getters and no observable is registered, so changes inside a
 * counter reach the view only after another setData or invalidateAll call.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.model.BoundedCounter;
import com.zennevia.cra.widget.view.SDStepPagerIndicator;

public class StepIndicatorBinding2 extends StepPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 the data variable, 0x2 a full invalidate; the field starts with every bit set
     * until the constructor narrows it.
     */
    private long pendingFlags = -1L;

    public StepIndicatorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root layout, 1 the pager indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StepIndicatorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (SDStepPagerIndicator) bindings[1]
            );
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null); 
        this.pagerIndicator.setTag(null); 
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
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
    public void setData(@Nullable BoundedCounter Data) {
        // The counter is stored before the bit is raised, so the pass that follows reads this
        // counter.
        this.mData = Data;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // Tells observers of this binding that its data property changed.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        int dataMaximum = 0;
        int dataCurrent = 0;
        BoundedCounter data = this.mData;
        // Either bit re-reads both numbers; with a null counter both stay 0, so setData(null)
        // passes 0 and 0 to the two adapters.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data.getMaximum() and data.getCurrent(), 0 when data is null
            if (data != null) { 
                dataMaximum = data.getMaximum();
                // The current step is taken from getValue.
                dataCurrent = data.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both adapters run under the same mask, so the count and the index are always applied
            // together, count first.
            com.zennevia.cra.widget.utils.BindingAdapters.setStepsCount(this.pagerIndicator, dataMaximum);
            com.zennevia.cra.widget.utils.BindingAdapters.setStepIndex(this.pagerIndicator, dataCurrent);
        }
    }
}
