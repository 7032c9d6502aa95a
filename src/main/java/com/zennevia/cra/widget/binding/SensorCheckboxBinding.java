/*
 * Binds an item holder's label and icon resource to a row that holds a sensor-enable checkbox, an
 * edit field, an icon and a label. The label and icon are observable fields tracked in slots 0 and
 * 1 with dirty bits 1 and 2; a new model sets bit 4 and invalidateAll sets bit 8. executeBindings
 * takes and clears the bits under the lock, moves the listeners to the current model and then
 * updates only the views whose mask matched.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ItemHolder;
import com.zennevia.cra.widget.utils.BindingAdapters;
import com.zennevia.cra.widget.view.SDEditTextWidget;
import com.zennevia.cra.widget.view.SensorEnableView;

/**
 * Binding for a row with the sensor enable checkbox.
 */
public class SensorCheckboxBinding extends EditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit pending until the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.enable_sensor_checkbox, 4);
    }

    public SensorCheckboxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: the root at 0, the icon at 1, the edit field at 2, the
        // label at 3 and the checkbox found by id at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onTextChanged(ObservableField<String> field, int fieldId) {
        // Only a PropertyIds.all change sets bit 1; any other id returns false and requests
        // nothing.
        if (fieldId == PropertyIds.all) {
            synchronized (SensorCheckboxBinding.this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableInt field, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (SensorCheckboxBinding.this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (SensorCheckboxBinding.this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (SensorCheckboxBinding.this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        // The slot numbers match updateRegistration in executeBindings: 0 is the label and 1 the
        // icon resource.
        switch (fieldIndex) {
            case 0:
                return onTextChanged((ObservableField<String>) field, fieldId);
            case 1:
                return onEnabledChanged((ObservableInt) field, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemHolder viewModel) {
        // Bit 4 belongs to all three masks (12, 13 and 14), so replacing the model touches the
        // label, the icon and the edit field on the next pass.
        this.viewModel = viewModel;
        synchronized (SensorCheckboxBinding.this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (SensorCheckboxBinding.this) {
            // Taking and clearing the bits in one locked step means that a change arriving
            // mid-pass sets fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String strText = null;
        int imageId = 0;
        ItemHolder viewModel = this.viewModel;
        // 13 = 1|4|8 (label), 14 = 2|4|8 (iconRes) and 12 = 4|8 (model replaced or full rebind
        // only).
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                ObservableField<String> label = viewModel != null ? viewModel.label : null;
                // Moves slot 0's listener to the current model's label, or removes it when the
                // model or the field is null.
                updateRegistration(0, label);
                if (label != null) {
                    strText = label.get();
                }
            }
            if ((dirtyFlags & 12L) != 0 && viewModel != null) {
                viewModel.getItemState();
                // a present model ends the binding with a NullPointerException
                throw null;
            }
            if ((dirtyFlags & 14L) != 0) {
                // The icon resource stays 0 when there is no model or no field.
                ObservableInt imgRes = viewModel != null ? viewModel.iconRes : null;
                updateRegistration(1, imgRes);
                if (imgRes != null) {
                    imageId = imgRes.get();
                }
            }
        }
        if ((dirtyFlags & 12L) != 0) {
            // Runs on a new model or a full rebind, and passes null as the sensor state.
            SensorEnableView.bindSensorState(this.inputField, null);
        }
        if ((dirtyFlags & 14L) != 0) {
            // Example: when only the icon field changed, dirtyFlags is 2; 2 & 14 is nonzero but 2
            // & 13 and 2 & 12 are 0, so only the icon is reset.
            BindingAdapters.setImageRes(this.iconView, imageId);
        }
        if ((dirtyFlags & 13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, strText);
        }
    }

    private SensorCheckboxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 2 is the observable slot count, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (CheckBox) bindings[4], (SDEditTextWidget) bindings[2],
                (ImageView) bindings[1], (TextView) bindings[3]);
        this.inputField.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
