/*
 * Keeps a four-view button row in step with a ToggleState2: its icon resource, its label text and
 * its enabled flag. Listeners on the model's three observables and setData each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * re-reads and re-registers only the observables whose own bit, the data bit or the
 * full-invalidate bit is set. It then writes the results to the icon, the label and the close
 * button. Apart from its initializer, mDirtyFlags is only read or written inside
 * synchronized(this).
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;

/**
 * Binds a ToggleState2 to a button row. The bits are 0x1 for iconRes, 0x2 for text, 0x4 for enabled,
 * 0x8 when data is replaced and 0x10 for a full invalidate. The masks 0x19, 0x1a and 0x1c add the
 * last two bits to each single source.
 */
public class ActionButtonBinding extends ConstraintButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x10, so the
     * first pass runs with only the full-invalidate bit, which every view mask includes.
     */
    private long mDirtyFlags = -1L;
    public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // mapBindings walks the inflated root and returns an array of 4 views indexed by their
        // binding tags; with both lookup tables null, only tagged views are collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, ids 0 to 2, matching updateRegistration and
        // onFieldChange; slot 0 is the root ConstraintLayout and slots 1 to 3 feed the
        // ImageButton, ImageView and TextView parameters.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root.setTag(null);
        this.closeButton.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already passes every mask in
                // executeBindings and makes any pending bits redundant.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 is iconRes, 1 is text and 2 is enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeIconRes((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIconRes(androidx.databinding.ObservableInt IconRes, int fieldId) {
        // Only a notification whose fieldId equals PropertyIds.all marks the field dirty; any
        // other id returns false and leaves the flags unchanged. The two handlers below follow the
        // same rule.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.zennevia.cra.widget.model.ToggleState2 Data) {
        // The model is stored before the dirty bit is set, so the next executeBindings reads the
        // new model; 0x8 is part of all three masks, so a new model rebinds every view.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PropertyIds.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // the views are being written sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.ToggleState2 Data = data;
        int EnabledViewGone = 0;
        int IconResGet = 0;
        boolean EnabledGet = false;
        java.lang.String TextGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a text change alone gives 0x2; 0x2 & 0x19 is 0 and 0x2 & 0x1c is 0, so only
            // the 0x1a block runs, and the icon and enabled state are neither re-read nor written.
            if((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableInt IconResData = Data != null ? Data.iconRes : null;
                updateRegistration(0, IconResData);
                // A missing Data or iconRes gives 0, and that 0 still reaches setImageRes.
                IconResGet = IconResData != null ? IconResData.get() : 0;
            }
            if((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> TextData = Data != null ? Data.label : null;
                updateRegistration(1, TextData);
                TextGet = TextData != null ? TextData.get() : null;
            }
            if((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableBoolean EnabledData = Data != null ? Data.enabled : null;
                updateRegistration(2, EnabledData);
                // A missing model or observable reads as false, so the label is disabled and the
                // close button keeps visibility 0, which is View.VISIBLE.
                EnabledGet = EnabledData != null ? EnabledData.get() : false;
                if(EnabledGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // the close button is hidden while the label is enabled
                if(EnabledGet) {
                    EnabledViewGone = android.view.View.INVISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.closeButton.setVisibility(EnabledViewGone);
            this.label.setEnabled(EnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.icon, IconResGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, TextGet);
        }
    }
}
