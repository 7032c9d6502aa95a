/*
 * Keeps an expandable row in step with an IconState: the label shows the title text, and the
 * visible flag both shows or removes the container and picks an up or down arrow drawn below the
 * label. setData raises one dirty bit and the two observed fields raise one each through
 * onFieldChange. executeBindings takes all bits under the lock and re-applies only the affected
 * views. Every change to pendingFlags is made while holding this object's lock, so bits raised
 * during a pass are kept for the next one.
 */
package com.zennevia.cra.widget.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.R;
import com.zennevia.cra.widget.model.IconState;

public class ArrowItemBinding extends LinearTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits: 0x1 data.visible, 0x2 data.title, 0x4 the data variable, 0x8 a full invalidate;
     * the field starts with every bit set until the constructor calls invalidateAll.
     */
    private long pendingFlags = -1L;

    public ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the label, 2 the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the number of observed fields (data.visible in slot 0, data.title in slot 1);
        // the superclass takes the container before the label, so slots 2 and 1 are passed in that
        // order.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null); 
        this.label.setTag(null); 
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null); 
        setRootTag(root);
        // 0x8 lies in both masks, 0xd and 0xe, so the first pass sets the visibility, the arrow
        // and the text.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x8L;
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
        // The ids match the updateRegistration calls, 0 for data.visible and 1 for data.title;
        // each cast relies on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeArrowViewModel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArrowViewModel(androidx.databinding.ObservableBoolean ObjectArrowViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // This reaches mask 0xd only, which covers the container visibility and the arrow
            // drawable.
            pendingFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<String> ObjectTitleText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // This reaches mask 0xe only, which covers the label text.
            pendingFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setData(@Nullable IconState Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x4 lies in both masks, so a new state re-reads both fields and re-registers them.
            pendingFlags |= 0x4L;
        }
        // The change is announced under BR.data.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen in one locked step, so a change that lands mid-pass sets a
            // fresh bit for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        IconState data = this.mData;
        java.lang.String dataTitleText = null;
        Drawable viewModelArrowIconGetViewLabelGetContextArrowDrawableDoneSkip0SkipIconDefaultSkip2ViewModelArrowIconDefaulSkip = null;
        int dataArrowIcon = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = full | data | visible and 0xe = full | data | title. For example, if only the
            // title field changes, dirtyFlags is 0x2, so only the text block runs and the arrow is
            // not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {
                // read data.visible
                androidx.databinding.ObservableBoolean dataArrowViewModel = null;
                if (data != null) { 
                    dataArrowViewModel = data.visible;
                }
                updateRegistration(0, dataArrowViewModel);
                // This defaults to false, so a null state or null field counts as not visible: the
                // container becomes GONE and the label gets arrow_down.
                boolean viewModelArrowIconGetDefaulSkip = false;
                if (dataArrowViewModel != null) { 
                    // read data.visible.get()
                    viewModelArrowIconGetDefaulSkip = dataArrowViewModel.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelArrowIconGetDefaulSkip) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // the container is gone while data.visible is false
                if (!viewModelArrowIconGetDefaulSkip) {
                    dataArrowIcon = View.GONE;
                }
                // read data.visible ? @drawable/arrow_up : @drawable/arrow_down
                viewModelArrowIconGetViewLabelGetContextArrowDrawableDoneSkip0SkipIconDefaultSkip2ViewModelArrowIconDefaulSkip = AppCompatResources.getDrawable(this.label.getContext(), viewModelArrowIconGetDefaulSkip ? R.drawable.arrow_up : R.drawable.arrow_down);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read data.title
                androidx.databinding.ObservableField<String> dataTitleText1 = null;
                if (data != null) { 
                    dataTitleText1 = data.title;
                }
                // The slot 1 listener follows whichever title field the current state holds; a
                // null state or null field leaves dataTitleText null, and setText then receives
                // null.
                updateRegistration(1, dataTitleText1);
                if (dataTitleText1 != null) { 
                    // read data.title.get()
                    dataTitleText = dataTitleText1.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // dataArrowIcon stays 0, which equals View.VISIBLE, unless the flag was false.
            this.container.setVisibility(dataArrowIcon);
            // The arrow is set as the label's bottom compound drawable, loaded through
            // AppCompatResources with the label's own context.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableBottom(this.label, viewModelArrowIconGetViewLabelGetContextArrowDrawableDoneSkip0SkipIconDefaultSkip2ViewModelArrowIconDefaulSkip);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, dataTitleText);
        }
    }
}
