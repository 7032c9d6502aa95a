/*
 * Binds a MenuState to a three-option sensor selector and its title label. Only the title is an
 * observable, watched in slot 0; the three ToggleState2 items are plain getters, read only when
 * the model is new or everything is invalidated. executeBindings takes and clears the dirty bits
 * under the lock, reads what the bits call for, and then binds the three radio buttons and the
 * label.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.MenuState;
import com.zennevia.cra.widget.model.ToggleState2;
import com.zennevia.cra.widget.view.SDRadioButton;
import com.zennevia.cra.widget.view.SDSensorManagementWidget;

public class SensorManagementBinding extends RadioButtonGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider goes to slot 5 after the tagged views in slots 0 to 4, so the array has 6
        // entries.
        sViewsWithIds.put(WidgetViewIds.sensor_management_main_divider, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public SensorManagementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SensorManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 observable slot for the title; the views are passed in slot order 4, 3, 5, 1,
        // 2.
        super(bindingComponent, root, 1
                , (SDRadioButton) bindings[4]
                , (SDRadioButton) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[1]
                , (SDRadioButton) bindings[2]
        );
        // Clears the binding tags on the tagged views.
        this.firstRadio.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondRadio.setTag(null);
        this.label.setTag(null);
        this.thirdRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is full invalidation and sits inside both the 0x6 and the 0x7 guards.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title observable registered in executeBindings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        // Only whole-object notifications set bit 0x1.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MenuState ViewModel) {
        // Bit 0x2 makes the next pass re-read the items and the title; the old title observable is
        // replaced through updateRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PropertyIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable
        java.lang.String title = null;
        @Nullable
        ToggleState2 centerItem = null;
        @Nullable
        ToggleState2 endItem = null;
        @Nullable
        MenuState viewModel = this.mViewModel;
        @Nullable
        ToggleState2 startItem = null;
        @Nullable
        ObservableField<java.lang.String> ModelTitle = null;

        // Bits are 0x1 title, 0x2 viewModel and 0x4 full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
            // The items have no change notification, so they are re-read only on 0x2 or 0x4; a
            // title change alone leaves them and the radios as they are.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.centerItem
                    centerItem = viewModel.getCenterItem();
                    // read viewModel.endItem
                    endItem = viewModel.getEndItem();
                    // read viewModel.startItem
                    startItem = viewModel.getStartItem();
                }
            }
            // The title is read on any dirty bit, so the slot 0 registration is refreshed even
            // after a plain title change.
            if (viewModel != null) {
                // read viewModel.title
                ModelTitle = viewModel.title;
            }
            updateRegistration(0, ModelTitle);

            if (ModelTitle != null) {
                title = ModelTitle.get();
            }
        }
        // Example: setViewModel gives 0x2, so thirdRadio gets the start item, secondRadio the
        // center item and firstRadio the end item.
        if ((dirtyFlags & 0x6L) != 0) {
            SDSensorManagementWidget.bindRadioButton(this.thirdRadio, startItem);
            SDSensorManagementWidget.bindRadioButton(this.secondRadio, centerItem);
            SDSensorManagementWidget.bindRadioButton(this.firstRadio, endItem);
        }
        // With flags 0x1 from a title change, only this text update runs; a missing model or
        // observable sets null text.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
