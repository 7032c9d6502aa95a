/*
 * Binds an ItemState's three observables (text, text colour resource and hint) onto one EditText.
 * Each observable has its own dirty bit (0x1 text, 0x2 colour, 0x4 hint); replacing the model sets
 * 0x8 and invalidateAll sets 0x10. onFieldChange raises the per-field bit when an observable
 * reports a change. executeBindings snapshots and clears the flags, re-reads only the affected
 * fields, re-registers listeners on them and pushes the values into the EditText.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ItemState;

public class InputFieldBindingImpl extends InputFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings must find both bound views through their binding tags,
        // putting the root at index 0 and the EditText at index 1 as the constructor reads them.
        sViewsWithIds = null;
    }
    private final ConstraintLayout inputRootLayout;
    private final EditText inputField;

    private long mDirtyFlags;
    public InputFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InputFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the registration ids 0, 1 and 2 that executeBindings uses
        // and onFieldChange switches on.
        super(bindingComponent, root, 3
            );
        this.inputRootLayout = (ConstraintLayout) bindings[0];
        this.inputRootLayout.setTag(null);
        this.inputField = (EditText) bindings[1];
        this.inputField.setTag(null);
        setRootTag(root);
        // The -1 is overwritten at once by invalidateAll with 0x10, which every mask in
        // executeBindings includes, so the first pass reads and binds all three fields.
        mDirtyFlags = -1L;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for text, 1 for text colour and 2
        // for hint; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTextColor((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        // Only a change reported under PropertyIds.all marks the text dirty; returning true tells
        // ViewDataBinding that a rebind is needed, while false leaves the flags untouched.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(ObservableInt ViewModelTextColor, int fieldId) {
        // Same rule as the text handler, raising the colour bit 0x2.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        // Same rule again, raising the hint bit 0x4.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInputViewModel(ItemState ViewModel) {
        // The model is stored before the rebind is scheduled so the pass reads it; bit 0x8 lies in
        // every field mask, so all three fields are re-read and re-registered against the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zennevia.cra.widget.model.ItemState viewModel = this.viewModel;
        java.lang.String viewModelHintGet = null;
        java.lang.String viewModelTextGet = null;
        int viewModelTextColorGet = 0;

        // 0x19 = 0x10 | 0x8 | 0x1 selects text, 0x1a = 0x10 | 0x8 | 0x2 selects colour and 0x1c =
        // 0x10 | 0x8 | 0x4 selects hint. For example, if only the hint observable fires, the flags
        // are 0x4, so only the 0x1c branches run and the EditText's text and colour are left as
        // they are.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.text
                ObservableField<java.lang.String> viewModelText = null;
                if (viewModel != null) {
                    viewModelText = viewModel.text;
                }
                // When the model or its text field is null, registering null releases the slot 0
                // listener of any earlier model, and the text bound below becomes null.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    viewModelTextGet = viewModelText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.textColorRes
                ObservableInt viewModelTextColor = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.textColorRes;
                }
                // The colour stays at its initial 0 when the model or the textColorRes field is
                // null.
                updateRegistration(1, viewModelTextColor);
                if (viewModelTextColor != null) {
                    viewModelTextColorGet = viewModelTextColor.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.hint
                ObservableField<java.lang.String> viewModelHint = null;
                if (viewModel != null) {
                    viewModelHint = viewModel.hint;
                }
                updateRegistration(2, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.inputField.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the characters are unchanged, so
            // a value that round-trips through the model does not reset the EditText.
            TextViewBindingAdapter.setText(this.inputField, viewModelTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The colour resource is applied through BindingAdapters.setTextColorRes, which
            // receives 0 when no colour is available.
            com.zennevia.cra.widget.utils.BindingAdapters.setTextColorRes(this.inputField, viewModelTextColorGet);
        }
    }
}
