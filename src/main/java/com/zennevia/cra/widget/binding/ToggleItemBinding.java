/*
 * Drives one row from an ObservableState model. Setting the model, directly or through
 * setVariable, or a change to one of its three observed fields, marks dirty bits under the lock
 * and requests a rebind. executeBindings takes and clears the bits, re-reads only the selected
 * fields and moves each slot's listener to the current model. It then updates the button image,
 * the visibility of the switch and progress bar, and the label text. The constructor ends with
 * invalidateAll, so the row is filled once before any model arrives.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.PropertyIds;

/**
 * Binds an ObservableState to a row: label text, an action button driven by iconRes, and a switch
 * that trades places with a progress bar on enabled. Dirty bits: 0x1 label, 0x2 iconRes, 0x4
 * enabled, 0x8 model, 0x10 full.
 */
public class ToggleItemBinding extends ToggleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Views this class keeps for itself: the root at index 0, the label TextView at 2 and the
     * progress bar at 4. The action button at 1 and the switch at 3 go to ToggleBinding.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    /**
     * mapBindings fills a five-slot array with one entry per bound view, the root included.
     */
    public ToggleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up matches the observed slots: 0 label, 1 iconRes, 2 enabled.
        super(bindingComponent, root, 3, (ImageButton) bindings[1], (Switch) bindings[3]);
        this.actionButton.setTag(null);
        this.toggleSwitch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Returns true from construction until the first pass clears the bits, and again after any
     * later change.
     */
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
        // 0x10 lies in 0x19, 0x1a and 0x1c, so every read and write runs on the next pass.
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Entry point for callers that only know a variable id. For PropertyIds.bindingId the value is
     * cast to ObservableState and passed to setViewModel, and a non-null object of another type
     * throws ClassCastException. Any other id is ignored and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (PropertyIds.bindingId == variableId) {
            setViewModel((com.zennevia.cra.widget.model.ObservableState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * After storing the model, setting 0x8 makes the next pass re-read all three fields from it.
     * notifyPropertyChanged uses PropertyIds.bindingId, the same id that setVariable matches.
     */
    public void setViewModel(@Nullable com.zennevia.cra.widget.model.ObservableState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }
    /**
     * The slot numbers come from updateRegistration: 0 label, 1 iconRes, 2 enabled. Any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIconRes((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only when fieldId equals BR.all, then returns true so that the
     * library schedules a rebind.
     */
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconRes(androidx.databinding.ObservableInt ViewModelIconRes, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed together under the lock, so a change arriving mid-pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.ObservableState viewModel = this.viewModel;
        // Starts at 0 because the outer else branch does not assign it. It still has a value when
        // 0x1f is clear.
        int ViewModelIconResGet = 0;
        java.lang.String ViewModelLabelGet;
        int toggleSwitchVisibility;
        int mboundView4VISIBLEViewGONE;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: only the label changes, leaving 0x1. That matches 0x19 here and in the
            // setText write but not 0x1a or 0x1c, so the button image and both visibilities stay
            // as they were.
            if ((dirtyFlags & 0x19L) != 0) {
                // read ViewModel.label
                androidx.databinding.ObservableField<java.lang.String> ViewModelLabel;
                if (viewModel != null) {
                    ViewModelLabel = viewModel.label;
                } else {
                    ViewModelLabel = null;
                }
                updateRegistration(0, ViewModelLabel);
                if (ViewModelLabel != null) {
                    // read ViewModel.label.get()
                    ViewModelLabelGet = ViewModelLabel.get();
                } else {
                    ViewModelLabelGet = null;
                }
            } else {
                ViewModelLabelGet = null;
            }
            int iconRes;
            // 0x1a means iconRes, model or full. A null model or field sends 0 to
            // bindImageButton.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read ViewModel.iconRes
                androidx.databinding.ObservableInt ViewModelIconRes;
                if (viewModel != null) {
                    ViewModelIconRes = viewModel.iconRes;
                } else {
                    ViewModelIconRes = null;
                }
                updateRegistration(1, ViewModelIconRes);
                if (ViewModelIconRes != null) {
                    // read ViewModel.iconRes.get()
                    iconRes = ViewModelIconRes.get();
                } else {
                    iconRes = 0;
                }
            } else {
                iconRes = 0;
            }
            // Example: enabled true gives the progress bar VISIBLE and the switch GONE. False, a
            // null field or a null model gives the reverse, so each pass shows exactly one of the
            // two.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read ViewModel.enabled
                androidx.databinding.ObservableBoolean ViewModelEnabled;
                if (viewModel != null) {
                    ViewModelEnabled = viewModel.enabled;
                } else {
                    ViewModelEnabled = null;
                }
                updateRegistration(2, ViewModelEnabled);
                boolean ViewModelEnabledGet;
                if (ViewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    ViewModelEnabledGet = ViewModelEnabled.get();
                } else {
                    ViewModelEnabledGet = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (ViewModelEnabledGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read ViewModel.enabled ? View.VISIBLE : View.GONE
                mboundView4VISIBLEViewGONE = ((ViewModelEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.enabled ? View.GONE : View.VISIBLE
                toggleSwitchVisibility = ((ViewModelEnabledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // iconRes is copied in both branches because ViewModelIconResGet is the value the
                // 0x1a write below uses.
                ViewModelIconResGet = iconRes;
            } else {
                ViewModelIconResGet = iconRes;
                // 0 equals View.VISIBLE, but these values are never applied, because the
                // visibility writes need 0x1c just like this branch's test.
                toggleSwitchVisibility = 0;
                mboundView4VISIBLEViewGONE = 0;
            }
        } else {
            // With none of the five bits set, no write below runs; these defaults only keep the
            // locals assigned.
            toggleSwitchVisibility = 0;
            mboundView4VISIBLEViewGONE = 0;
            ViewModelLabelGet = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.setImageButtonRes(this.actionButton, ViewModelIconResGet);
        }
        // Both visibilities are written under one mask, so the switch and the progress bar always
        // reflect the same enabled value.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.toggleSwitch.setVisibility(toggleSwitchVisibility);
            this.mboundView4.setVisibility(mboundView4VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelLabelGet);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with 0x10 before the
     * first pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.label
        flag 1 (0x2L): ViewModel.iconRes
        flag 2 (0x4L): ViewModel.enabled
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): ViewModel.enabled ? View.GONE : View.VISIBLE
        flag 6 (0x40L): ViewModel.enabled ? View.GONE : View.VISIBLE
        flag 7 (0x80L): ViewModel.enabled ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ViewModel.enabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
