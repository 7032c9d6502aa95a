/*
 * Binds a StateProvider to a radio group and four radio options handed to the parent. No
 * observable is registered, so the views are rebound only when setViewModel or invalidateAll sets
 * a dirty bit. With a null model, each option is passed null through
 * PetLocalizationView.bindOption.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.StateProvider;
import com.zennevia.cra.widget.view.PetLocalizationView;
import com.zennevia.cra.widget.view.SDPetLocalizationRadioButton;
import com.zennevia.cra.widget.view.SDRadioGroup;

public class RadioGroupBinding extends PetLocalizationRadioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * boxGroup gets slot 5, after the tagged views in slots 0 to 4, giving an array of 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(WidgetViewIds.boxGroup, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public RadioGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable slots because nothing in the model is watched. bindings[5] is the
        // group, and the options are passed in slot order 3, 4, 1, 2.
        super(bindingComponent, root, 0
                , (SDRadioGroup) bindings[5]
                , (SDPetLocalizationRadioButton) bindings[3]
                , (SDPetLocalizationRadioButton) bindings[4]
                , (SDPetLocalizationRadioButton) bindings[1]
                , (SDPetLocalizationRadioButton) bindings[2]
        );
        // Clears the binding tags mapBindings used to find each view.
        this.firstOption.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.fourthOption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is full invalidation and 0x1 is a new model; both fall inside the 0x3
                // guard.
                mDirtyFlags = 0x2L;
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
        // With no registered observables there is no case, and every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StateProvider ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PropertyIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a later setViewModel start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable
        StateProvider viewModel = this.mViewModel;

        // The view state is read only when a model is present.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.viewState
                viewModel.getViewState();
                // a present model always ends in a NullPointerException here
                throw null;
            }
        }
        // With a null model, every option is bound to null; which option gets which view follows
        // the parent constructor order.
        if ((dirtyFlags & 0x3L) != 0) {
            PetLocalizationView.bindOption(this.firstOption, null);
            PetLocalizationView.bindOption(this.secondOption, null);
            PetLocalizationView.bindOption(this.thirdOption, null);
            PetLocalizationView.bindOption(this.fourthOption, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
