/*
 * Binds an AlertViewModel onto a list layout. viewModel.visible switches between the SpinKit
 * spinner and the RecyclerView, viewModel.headline fills messageView, and viewModel.message fills
 * mboundView2. Changes on those three observables set bits 0x1, 0x2 and 0x4 through onFieldChange,
 * setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings then takes and clears the
 * bits under the lock, re-reads and re-registers only the fields whose bit or the model/invalidate
 * bits are set, and applies the results to the views.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.BR;
import com.zennevia.cra.widget.model.AlertViewModel;

/**
 * WidgetBindingBase holds spinner, recyclerView and messageView along with the inherited viewModel
 * field that setViewModel assigns.
 */
public class LoadingListBinding extends WidgetBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views, so every one of the five array slots comes from a bound
        // view.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LoadingListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five view slots, one per bound view including the root, which the
        // private constructor casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (0 to 2) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (SpinKitView) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clearing each view's tag removes the marker that mapBindings used to locate it.
        this.spinner.setTag(null);
        this.recyclerView.setTag(null);
        this.messageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind; until then the views show their values from the layout
        // file.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces rather than ORs; 0x10 is in every mask used by
                // executeBindings (0x19, 0x1a and 0x1c), so the next pass re-reads all three
                // fields.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(AlertViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every mask, so a new or null model re-reads all three fields and
            // moves their listeners onto the new observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 is viewModel.visible (bit 0x1), 1
        // is viewModel.message (0x2) and 2 is viewModel.headline (0x4). Only fieldId BR.all marks
        // a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHeaderText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderText(ObservableField<String> ViewModelMessage, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<String> ViewModelHeadline, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock lets a change made during this pass
            // set a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelVisible = false;
        String viewModelMessage1 = null;
        String viewModelHeadline1 = null;
        AlertViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelVisible1 = null;
        ObservableField<String> viewModelMessage = null;
        ObservableField<String> viewModelHeadline2 = null;

        // 0x1f covers the five request bits; the higher bits set in the branch records below exist
        // only on this local copy.
        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, a visible change sets 0x1, which matches 0x19 but not 0x1a or 0x1c, so
            // only the two visibilities are re-read and applied and both texts are left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible1 = viewModel.visible;
                    }
                    // Moves the slot-0 listener onto the current observable, or drops it when the
                    // model or field is null.
                    updateRegistration(0, viewModelVisible1);


                    if (viewModelVisible1 != null) {
                        // read viewModel.visible.get()
                        viewModelVisible = viewModelVisible1.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.visible ? View.GONE : View.VISIBLE
                    viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisible) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.visible ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    updateRegistration(1, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessage1 = viewModelMessage.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headline
                        viewModelHeadline2 = viewModel.headline;
                    }
                    updateRegistration(2, viewModelHeadline2);


                    if (viewModelHeadline2 != null) {
                        // read viewModel.headline.get()
                        viewModelHeadline1 = viewModelHeadline2.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                this.spinner.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
                this.recyclerView.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // headline goes to messageView and message goes to mboundView2; a null model or
                // field passes null text.
                TextViewBindingAdapter.setText(this.messageView, viewModelHeadline1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindingAdapter.setText(this.mboundView2, viewModelMessage1);
        }
    }
}
