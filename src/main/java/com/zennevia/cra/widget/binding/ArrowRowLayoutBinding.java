/*
 * Shows a LabelViewModel's footer string in the arrow row's label view. setViewModel and changes
 * to the observed footer field each set a dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the lock, re-registers slot 0 on the current footer observable
 * and writes its text. The constructor ends with invalidateAll so that the first pass binds even
 * before a view model is set.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.LabelViewModel;

public class ArrowRowLayoutBinding extends ArrowRowBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Dirty bits: 0x1 label text, 0x2 view model, 0x4 full rebind.
    private long mDirtyFlags = -1;

    public ArrowRowLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ArrowRowLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Slot 0 is the footer observable registered in executeBindings, so this cast matches
            // what was registered.
            return onChangeViewModelArrowText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelArrowText(androidx.databinding.ObservableField<String> ViewModelArrowText, int fieldId) {
        // Any property ID other than PropertyIds.all returns false and sets no bit.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LabelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelArrowTextGet = null;
        androidx.databinding.ObservableField<String> viewModelArrowText = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.LabelViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    viewModelArrowText = viewModel.footer;
                }
                // Registering on every pass moves the listener to the current view model's footer,
                // or drops it when the view model is null.
                updateRegistration(0, viewModelArrowText);


                if (viewModelArrowText != null) {
                    viewModelArrowTextGet = viewModelArrowText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model or null footer, the label receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelArrowTextGet);
        }
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.arrow_icon, 2);
        sViewsWithIds.put(WidgetViewIds.separator, 3);
    }
}
