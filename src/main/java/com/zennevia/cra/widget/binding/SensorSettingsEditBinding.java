/*
 * Binds a DialogState to the sensor settings layout, showing its subtitle in the header text and
 * its title in the value text. Slot 0 observes subtitle and slot 1 observes title, each with its
 * own dirty bit, so executeBindings refreshes only the text whose source changed; a new view model
 * or a full rebind refreshes both. Setters and change callbacks record bits and request a rebind,
 * and executeBindings takes and clears them under the lock.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.DialogState;

public class SensorSettingsEditBinding extends SensorSettingsBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ten views at indices 3 through 12 by ID. Indices 0 to 2 (the root, value and header
     * views) are not listed, and the constructor clears their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // Dirty bits: 0x1 subtitle, 0x2 title, 0x4 view model, 0x8 full rebind.
    private long mDirtyFlags = -1;

    public SensorSettingsEditBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the number of binding slots, one for each view index from 0 to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SensorSettingsEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[12]
                , (com.zennevia.cra.widget.view.SDEditTextErrorWidget) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.titleText.setTag(null);
        this.editText.setTag(null);
        this.editContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Slot 0 is the subtitle observable and slot 1 the title observable, as registered in
            // executeBindings.
            return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
        case 1:
            return onChangeViewModelEditText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // Only PropertyIds.all counts as a change; any other property ID returns false and sets no
        // bit.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEditText(androidx.databinding.ObservableField<String> ViewModelEditText, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DialogState ViewModel) {
        // The view model is stored before the bit is set, so the scheduled pass reads the new one.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelEditTextGet = null;
        androidx.databinding.ObservableField<String> viewModelEditText = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.DialogState viewModel = this.viewModel;


        if ((dirtyFlags & 0xfL) != 0) {




            // 0xd is 0x1 | 0x4 | 0x8. Example: a title change sets 0x2, and 0x2 & 0xd is 0, so the
            // subtitle is neither re-read nor re-registered. Since 0x2 & 0xe is 2, only the value
            // text is updated.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.subtitle;
                    }
                    // Registering again moves the listener to the current view model's subtitle,
                    // or removes it when the view model is null.
                    updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: the title, view-model and full-rebind bits.
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        viewModelEditText = viewModel.title;
                    }
                    updateRegistration(1, viewModelEditText);


                if (viewModelEditText != null) {
                    viewModelEditTextGet = viewModelEditText.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model or subtitle leaves null, and the header receives that null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Likewise, a missing title gives the value text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelEditTextGet);
        }
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.home_sensor_main_content, 3);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_icon, 4);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_error, 5);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_status, 6);
        sViewsWithIds.put(WidgetViewIds.home_sensor_editor_content, 7);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_edit_close_content, 8);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_edit_close, 9);
        sViewsWithIds.put(WidgetViewIds.home_module_edit_container, 10);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_edit_text, 11);
        sViewsWithIds.put(WidgetViewIds.home_sensor_settings_edit_confirm, 12);
    }
}
