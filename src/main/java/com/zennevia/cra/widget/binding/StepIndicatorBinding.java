/*
 * Concrete data binding for a support request header that maps a ConstraintLayout root and five
 * child views. It listens to four observable strings on a SupportRequestViewModel (date, message,
 * title, requestNumber) and feeds the model's getDetails() result to a step pager indicator.
 * setViewModel, invalidateAll and field-change callbacks set bits in mDirtyFlags and ask for a
 * rebind. executeBindings clears the bits under the lock, re-reads and re-registers only what
 * those bits cover, then writes the matching views.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class StepIndicatorBinding extends AbstractStepIndicatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null id table, every view in slots 0 to 5 is located through binding tags, which is
     * why each one has its tag cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.widget.TextView mTitleView;
    private final android.widget.TextView mUnitView;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 6 slots: the root at 0 and the five children at 1 to 5.
     */
    public StepIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StepIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 observable registration slots match local ids 0 to 3 (date, message, title,
        // requestNumber). Slot 3 becomes titleText, slot 2 the indicator and slot 1 pageText;
        // slots 4 and 5 are kept here as mTitleView and mUnitView.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (com.zennevia.cra.widget.view.SDStepPagerIndicatorWidget) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.stepIndicator.setTag(null);
        this.pageText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[4];
        this.mTitleView.setTag(null);
        this.mUnitView = (android.widget.TextView) bindings[5];
        this.mUnitView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x20, which is part of every mask in executeBindings, so the next
     * pass re-reads all four strings and getDetails().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Local ids follow the updateRegistration calls: 0 date, 1 message, 2 title, 3 requestNumber.
     * Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDate((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMessage((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelRequestNumber((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each field has its own bit (date 0x1, message 0x2, title 0x4, requestNumber 0x8), set only
     * for PropertyIds.all. Returning true makes ViewDataBinding schedule a rebind.
     */
    private boolean onChangeModelDate(ObservableField<java.lang.String> ModelDate, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessage(ObservableField<java.lang.String> ModelMessage, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRequestNumber(ObservableField<java.lang.String> ModelRequestNumber, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 marks a new model. Together with the full-refresh bit 0x20 it forms the 0x30 part
     * of every mask, so all fields and getDetails() are read again from the new model.
     */
    @Override
    public void setViewModel(com.zennevia.cra.widget.model.SupportRequestViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.zennevia.cra.widget.PropertyIds.viewModel);
        super.requestRebind();
    }

    /**
     * The flags are snapshotted and zeroed inside the lock, so changes that arrive during the pass
     * are kept for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRequestNumberGet = null;
        String viewModelTitleGet = null;
        String viewModelMessageGet = null;
        com.zennevia.cra.widget.model.SupportRequestViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDate = null;
        com.zennevia.cra.widget.model.BoundedCounter viewModelBounds = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRequestNumber = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        String viewModelDateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0x3fL) != 0) {

                // getDetails() is a plain call, not an observable, so it is refreshed only for
                // 0x30, meaning a new model or a full refresh. A change to one string, e.g.
                // dirtyFlags 0x4, leaves the indicator untouched. With a null model the indicator
                // receives null.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.getDetails()
                    viewModelBounds = viewModel.getDetails();
                }
                // Each block uses its own bit plus 0x30, e.g. 0x31 for date, so the field is
                // re-read on a date change, a new model or a full refresh. It is also
                // re-registered so the listener follows the current field.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                    }
                    updateRegistration(0, viewModelDate);
                    if (viewModelDate != null) {
                        // read viewModel.date.get()
                        viewModelDateGet = viewModelDate.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    updateRegistration(1, viewModelMessage);
                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.requestNumber
                        viewModelRequestNumber = viewModel.requestNumber;
                    }
                    updateRegistration(3, viewModelRequestNumber);
                    if (viewModelRequestNumber != null) {
                        // read viewModel.requestNumber.get()
                        viewModelRequestNumberGet = viewModelRequestNumber.get();
                    }
                }
        }
        // Views are written after all reads: titleText shows message, pageText shows title,
        // mTitleView shows date and mUnitView shows requestNumber.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.zennevia.cra.widget.view.OnBoardingHeaderView.bindIndicator(this.stepIndicator, viewModelBounds);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelDateGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mUnitView, viewModelRequestNumberGet);
        }
    }
}
