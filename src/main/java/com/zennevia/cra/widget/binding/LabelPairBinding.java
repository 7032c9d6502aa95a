/*
 * Concrete data binding that fills two text views from a ValidatedInputModel: the first shows the
 * model's error text and is hidden when errorEmpty is true, the second shows its text and is
 * hidden when textEmpty is true. Each of the four observables owns one dirty bit, set by its
 * onChange handler, while setViewModel and invalidateAll set bits that cover everything.
 * executeBindings then reads and applies only the groups whose bits are set. After construction
 * the flags are only read and changed under the instance lock.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.ValidatedInputModel;

public class LabelPairBinding extends TextPairBinding  {
    
    // pending-change bits, one per observable and one for the view model
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;

    /**
     * mapBindings collects 3 views from root into the array the private constructor unpacks: the
     * container at slot 0, the second text view at 1 and the first at 2.
     */
    public LabelPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    /**
     * Local id 0 maps to bit 0x1. Only a whole-object notification (PropertyIds.all) marks the bit
     * and returns true, which makes ViewDataBinding schedule a rebind; any other field id is
     * ignored.
     */
    private boolean onChangeLabelText(ObservableField<String> labelText, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 maps to bit 0x4, following the 1 << localId pattern that all four handlers use.
     */
    private boolean onChangeCaptionText(ObservableField<String> captionText, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagValue(ObservableBoolean flagValue, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(ObservableBoolean visibleFlag, int fieldId) {
        if (fieldId == PropertyIds.all) {
            Object object = this;
            synchronized (object) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        Object object = this;
        synchronized (object) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        Object object = this;
        synchronized (object) {
            // 0x20 is the full-rebind bit and is part of every mask in executeBindings (0x31,
            // 0x32, 0x34, 0x38), so the next pass rereads and re-registers all four observables.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeLabelText((ObservableField)object, fieldId);
            }
            case 1: {
                return this.onChangeFlagValue((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return this.onChangeCaptionText((ObservableField)object, fieldId);
            }
            case 3: {
                return this.onChangeVisibleFlag((ObservableBoolean)object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ValidatedInputModel viewModel) {
        this.viewModel = viewModel;
        Object object = this;
        synchronized (object) {
            // Bit 0x10 marks a new model reference and is in every mask, so a new model refreshes
            // both texts and both visibilities.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean captionVisible;
        boolean isFlagged;
        long dirtyFlags = 0L;
        String labelText = null;
        String captionText = null;
        int labelVisibility = 0;
        int captionVisibility = 0;
        // Take and clear the flags in one locked step; a change arriving while the views are
        // updated sets fresh bits and is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ValidatedInputModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3FL) != 0L) {
            // 0x31 = error bit 0x1 + model bit 0x10 + full-rebind bit 0x20. A null model
            // unregisters local id 0 and leaves labelText null, which clears the first text view.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<String> labelTextObservableField = viewModel != null ? viewModel.error : null;
                this.updateRegistration(0, labelTextObservableField);
                if (labelTextObservableField != null) {
                    labelText = labelTextObservableField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean captionVisibleObservableBoolean = viewModel != null ? viewModel.errorEmpty : null;
                this.updateRegistration(1, captionVisibleObservableBoolean);
                captionVisible = captionVisibleObservableBoolean != null ? captionVisibleObservableBoolean.get() : false;
                if ((dirtyFlags & 0x32L) != 0L) {
                    dirtyFlags |= captionVisible ? 128L : 64L;
                }
                // Example: errorEmpty true gives GONE, so the first text view takes no space;
                // false, or a missing observable, gives VISIBLE.
                labelVisibility = captionVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> captionTextObservableField = viewModel != null ? viewModel.text : null;
                this.updateRegistration(2, captionTextObservableField);
                if (captionTextObservableField != null) {
                    captionText = captionTextObservableField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean captionVisibleObservableBoolean = viewModel != null ? viewModel.textEmpty : null;
                this.updateRegistration(3, captionVisibleObservableBoolean);
                isFlagged = captionVisibleObservableBoolean != null ? captionVisibleObservableBoolean.get() : false;
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= isFlagged ? 512L : 256L;
                }
                captionVisibility = isFlagged ? View.GONE : View.VISIBLE;
            }
        }
        // Views are touched only for groups whose bits were set; e.g. a textEmpty change sets only
        // 0x8, so the pass reaches just secondText's setVisibility and the other three view
        // updates are skipped.
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, labelText);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.firstText.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, captionText);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.secondText.setVisibility(captionVisibility);
        }
    }

    static {
        sViewsWithIds = null;
    }

    private LabelPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count for the four observables; bindings[2] becomes the first text
        // view and bindings[1] the second.
        super(bindingComponent, root, 4, (TextView)bindings[2], (TextView)bindings[1]);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
