/*
 * Binds a ListItem to the onboarding layout. Its style goes to the action button through
 * OnBoardingFooterView.bindButton, and its observable count goes to the title as a text resource
 * through BindingAdapters.setTextRes. A count change marks only the title dirty, while a new view
 * model or a full rebind refreshes both views. Setters and callbacks set bits and request a
 * rebind; executeBindings consumes the bits.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.ListItem;
import com.zennevia.cra.widget.utils.BindingAdapters;

public class OnBoardingGuidelineBinding extends OnBoardingBinding3 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two guidelines are found by ID at indices 3 and 4. The constructor passes index 4 as
        // the end guideline and index 3 as the start guideline to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_start, 3);
        sViewsWithIds.put(WidgetViewIds.on_boarding_guideline_end, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Dirty bits: 0x1 text resource, 0x2 view model, 0x4 full rebind.
    private long mDirtyFlags = -1;

    public OnBoardingGuidelineBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private OnBoardingGuidelineBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot: slot 0 watches viewModel.count, handled by
        // onChangeViewModelCount.
        super(bindingComponent, view, 1
                , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
        );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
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
            return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        // Only PropertyIds.all marks the count bit; any other property ID returns false.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ListItem ViewModel) {
        // The new view model is stored before the bit is set, so the pass that follows reads it.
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
        int viewModelCountGet = 0;
        com.zennevia.cra.widget.model.ItemState2 viewModelStyle = null;
        androidx.databinding.ObservableInt viewModelCount = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means changes that arrive during this
            // pass set new bits for a later pass.
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.ListItem viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {

            // The style is read only when the view model changed or a full rebind is due (0x6 is
            // 0x2 | 0x4); a count change alone (0x1) skips it.
            if (((dirtyFlags & 0x6L) != 0)) {

                    if (viewModel != null) {
                        viewModelStyle = viewModel.getStyle();
                    }
            }


                if (viewModel != null) {
                    viewModelCount = viewModel.count;
                }
                // The count is registered again on every pass, so the listener follows the current
                // view model's count and is removed when there is none.
                updateRegistration(0, viewModelCount);


                if (viewModelCount != null) {
                    viewModelCountGet = viewModelCount.get();
                }
        }
        // Example: a count change sets 0x1, and 0x1 & 0x6 is 0, so the button keeps its last style
        // and only the title updates.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zennevia.cra.widget.view.OnBoardingFooterView.bindButton(this.actionButton, viewModelStyle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no count, viewModelCountGet stays 0 and that 0 is what
            // reaches setTextRes.
            BindingAdapters.setTextRes(this.titleText, viewModelCountGet);
        }
    }
}
