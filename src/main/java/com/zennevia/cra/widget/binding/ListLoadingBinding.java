/*
 * Binds a VisibilityHolder's visible flag to the visibility of the loading spinner shown with a
 * RecyclerView. Slot 0 observes the flag; setViewModel and flag changes set dirty bits and request
 * a rebind. executeBindings then clears the bits under the lock, re-registers on the current flag
 * and sets the spinner to GONE or VISIBLE. The RecyclerView is handed to the base class but no
 * property of it is bound here.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.VisibilityHolder;

public class ListLoadingBinding extends AbstractListLoadingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView (index 2) is mapped by ID. The spinner at index 1 and the root at
        // index 0 are the entries whose tags the constructor clears.
        sViewsWithIds.put(WidgetViewIds.layout_carousel_widget_pager, 2);
    }

    private final RelativeLayout rootLayout;

    // Dirty bits: 0x1 visibility flag, 0x2 view model, 0x4 full rebind.
    private long mDirtyFlags = -1;

    public ListLoadingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ListLoadingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[1]
        );
        this.loadingView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Slot 0 is the visible observable registered in executeBindings.
            return onChangeViewModelAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAvailable(androidx.databinding.ObservableBoolean ViewModelAvailable, int fieldId) {
        // Changes reported under any property ID other than PropertyIds.all are ignored.
        if (fieldId == PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VisibilityHolder ViewModel) {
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
        androidx.databinding.ObservableBoolean viewModelAvailable = null;
        // Stays 0, which is View.VISIBLE, unless the flag is true.
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelVisible = false;
        synchronized (this) {
            // Reading and zeroing together under the lock keeps a change made during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.VisibilityHolder viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                viewModelAvailable = viewModel.visible;
            }
            // Registration follows the current view model: a new VisibilityHolder moves the
            // listener to its flag, and null removes it.
            updateRegistration(0, viewModelAvailable);


            if (viewModelAvailable != null) {
                viewModelVisible = viewModelAvailable.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the loading spinner is hidden while the flag is set
            if (viewModelVisible) {
                viewModelVisibleViewGONEViewVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: visible false or no view model leaves 0, so the spinner shows; visible true
            // passes GONE and hides it.
            loadingView.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
    }
}
