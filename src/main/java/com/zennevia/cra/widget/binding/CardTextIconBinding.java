/*
 * Binds a TabIcon view model to an image view and a text view, observing its label string as slot
 * 0 and its iconRes int as slot 1. Each observable has its own dirty bit, so executeBindings
 * refreshes only the view whose source changed, while the view-model and full-rebind bits refresh
 * both. setViewModel and the change callbacks only record bits and request a rebind.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.model.TabIcon;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class CardTextIconBinding extends IconTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    // Dirty bits: 0x1 label, 0x2 icon, 0x4 view model, 0x8 full rebind.
    private long mDirtyFlags = -1;

    public CardTextIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CardTextIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.textView.setTag(null);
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
            // Slot 0 holds the label observable and slot 1 the iconRes observable, matching the
            // updateRegistration indices in executeBindings.
            return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
        case 1:
            return onChangeViewModelValue((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // Only PropertyIds.all is treated as a change; any other ID returns false.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValue(androidx.databinding.ObservableInt ViewModelValue, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TabIcon ViewModel) {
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
        int viewModelValueInt = 0;
        androidx.databinding.ObservableInt viewModelValue = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.TabIcon viewModel = this.viewModel;


        if ((dirtyFlags & 0xfL) != 0) {




            // 0xd is 0x1 | 0x4 | 0x8, the label, view-model and full-rebind bits. For example, an
            // icon change alone sets 0x2: since 0x2 & 0xd is 0, the text is untouched, while 0x2 &
            // 0xe is 2, so the icon is rebound.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.label;
                    }
                    // Registering on each pass moves the listener to the current view model's
                    // label, or clears it when there is no view model.
                    updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: the iconRes, view-model and full-rebind bits.
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        viewModelValue = viewModel.iconRes;
                    }
                    updateRegistration(1, viewModelValue);


                if (viewModelValue != null) {
                    viewModelValueInt = viewModelValue.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or no iconRes field, the value passed here is 0.
            BindingAdapters.setImageRes(this.iconView, viewModelValueInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model or label sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTitleGet);
        }
    }
}
