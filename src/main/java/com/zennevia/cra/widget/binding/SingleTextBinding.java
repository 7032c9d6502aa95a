/*
 * Keeps one TextView in step with a ToggleState model: the model's text field sets the text, and
 * its enabled field switches all-caps on or off. Setting the model, or a change to either observed
 * field, sets a dirty bit under the lock and requests a rebind. executeBindings takes and clears
 * the bits, re-reads only what they select and writes only the matching view properties.
 */
package com.zennevia.cra.widget.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.model.ToggleState;

public class SingleTextBinding extends TitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills two slots: index 0 is the root ConstraintLayout, and index 1 is the text
     * view handed to TitleBinding.
     */
    public SingleTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed slots: 0 for the text field and 1 for enabled.
        super(bindingComponent, root, 2, (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Ends construction with a full-refresh request. The first pass therefore writes null text
        // and all-caps off even if no model is ever set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects both reads and both writes, since 0xd and 0xe each contain it.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * Slot 0 is the text field and slot 1 is enabled. Each handler marks its bit only when fieldId
     * is BR.all, then returns true so that a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which lies in both 0xd and 0xe, so the next pass re-reads both fields from the new
     * model and moves both listeners. With a null model the text becomes null and all-caps is
     * turned off.
     */
    @Override
    public void setViewModel(@Nullable ToggleState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Bits are snapshotted and cleared under the lock, so changes made during the pass are
        // kept for a later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ViewModelTitleGet = null;
        boolean ViewModelEnabledGet = false;
        com.zennevia.cra.widget.model.ToggleState viewModel = this.viewModel;
        // Declared outside the branch and starting at null. A null model therefore registers null
        // in slot 1 and leaves ViewModelEnabledGet false.
        androidx.databinding.ObservableBoolean ViewModelEnabled = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means text, model or full; 0xe means enabled, model or full. Example: a change
            // to enabled alone leaves 0x2, which hits 0xe but not 0xd, so only setAllCaps runs.
            if ((dirtyFlags & 0xdL) != 0) {
                // read ViewModel.title
                androidx.databinding.ObservableField<String> ViewModelTitle;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.text;
                } else {
                    ViewModelTitle = null;
                }
                updateRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                } else {
                    ViewModelTitleGet = null;
                }
            } else {
                ViewModelTitleGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read ViewModel.enabled
                if (viewModel != null) {
                    ViewModelEnabled = viewModel.enabled;
                }
                updateRegistration(1, ViewModelEnabled);
                if (ViewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    ViewModelEnabledGet = ViewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, ViewModelTitleGet);
        }
        // Below that SDK level the enabled value is read but never applied, so the text keeps
        // whatever caps setting it had.
        if ((dirtyFlags & 0xeL) != 0) {
            // setAllCaps needs API 14
            if (getBuildSdkInt() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.textView.setAllCaps(ViewModelEnabledGet);
            }
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.title
        flag 1 (0x2L): ViewModel.enabled
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
