/*
 * Concrete data binding for a collar status card that maps a FrameLayout root and its child views,
 * watches five observable fields of a PetStatusCard view model, and copies their values into an
 * icon and three text views. Field changes, setViewModel and invalidateAll each set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits under the
 * object's lock and refreshes only the views whose bits are set. Each pass also re-registers
 * listeners on whatever observables the current model holds, so replacing the model moves the
 * listeners to the new fields.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.utils.BindingAdapters;

public class CollarStatusBinding extends AbstractSpinnerBinding  {

    /**
     * With no included layouts, mapBindings resolves views only from binding tags and the id table
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array: slots 5 to 12 are found by id, while
     * the root at slot 0 and slots 1 to 4 come from binding tags in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.status_main_container, 5);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.collar_icon_container, 6);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.status_icon_separator_1, 7);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.collar_name_container, 8);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.status_icon_separator_2, 9);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.status_calories_conatiner, 10);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.pet_calories_label, 11);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.animate_button_progress, 12);
    }
    // views
    private final android.widget.FrameLayout mRoot;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree into a 13-slot array (the root plus 12 children),
     * which the private constructor then casts into typed fields.
     */
    public CollarStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CollarStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching local field ids
        // 0 to 4 used by updateRegistration and onFieldChange. Each cast must match the view type
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the binding tags mapBindings used to find these views, since the references are
        // now stored.
        this.iconImage.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then replaces the all-ones
        // start value with the single full-refresh bit 0x40 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true while any dirty bit is set, that is from a change until the next
     * executeBindings clears the flags. It reads under the same lock the writers use.
     */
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
     * Sets exactly 0x40 and overwrites the other bits. 0x40 is part of every mask in
     * executeBindings, so the next pass re-reads every field and also runs the initStrings step
     * that only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Dispatches a change callback by the local field id given to updateRegistration: 0 name, 1
     * calories, 2 hasStatusText, 3 statusText, 4 iconRes. Any other id is ignored and returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCalories((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelHasStatusText((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelStatus((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelIcon((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler marks its own bit (name 0x1, calories 0x2, hasStatusText 0x4, status
     * 0x8, icon 0x10) only when the callback reports PropertyIds.all. Returning true lets
     * ViewDataBinding schedule a rebind; other property ids return false.
     */
    private boolean onChangeModelName(ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCalories(ObservableField<java.lang.String> ModelCalories, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasStatusText(ObservableBoolean ModelHasStatusText, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(ObservableField<java.lang.String> ModelStatus, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(ObservableInt ModelIcon, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the new model and marks bit 0x20, so every field block in executeBindings re-reads
     * from it. It then announces the viewModel property to observers of this binding and requests
     * a rebind. Because it leaves 0x40 untouched, initStrings is not rerun.
     */
    @Override
    public void setViewModel(com.zennevia.cra.widget.model.PetStatusCard ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.zennevia.cra.widget.PropertyIds.viewModel);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed inside the lock before any view work. A change that arrives
     * mid-pass therefore sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCaloriesGet = null;
        int viewModelIconGet = 0;
        String viewModelStatusGet = null;
        int viewModelHasStatusTextViewVISIBLEViewGONE = 0;
        com.zennevia.cra.widget.model.PetStatusCard viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        boolean viewModelHasStatusTextGet = false;
        androidx.databinding.ObservableBoolean viewModelHasStatusText = null;
        androidx.databinding.ObservableInt viewModelIcon = null;
        String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCalories = null;

        // Bits are 0x1 name, 0x2 calories, 0x4 hasStatusText, 0x8 statusText, 0x10 iconRes, 0x20
        // new model and 0x40 full refresh; 0x7f covers all of them. Each block below uses its own
        // bit plus 0x60, e.g. 0x61 for the name, so a field is re-read when it changed, when the
        // model was replaced, or when everything was invalidated.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                // A null model leaves the observable null. The registration is still updated,
                // which drops any listener on the previous model's field, and the view later
                // receives null text.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Registers the field under local id 0, which is how later changes to the name
                // reach onFieldChange case 0.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.calories
                    viewModelCalories = viewModel.calories;
                }
                updateRegistration(1, viewModelCalories);
                if (viewModelCalories != null) {
                    // read viewModel.calories.get()
                    viewModelCaloriesGet = viewModelCalories.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasStatusText
                    viewModelHasStatusText = viewModel.hasStatusText;
                }
                updateRegistration(2, viewModelHasStatusText);
                if (viewModelHasStatusText != null) {
                    // read viewModel.hasStatusText.get()
                    viewModelHasStatusTextGet = viewModelHasStatusText.get();
                }
                // With hasStatusText true the count text becomes VISIBLE; false, or a null model
                // or field, gives GONE. 0x100 marks the true branch and 0x80 the false branch in
                // the local flag copy.
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelHasStatusTextGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.hasStatusText.get() ? View.VISIBLE : View.GONE
                viewModelHasStatusTextViewVISIBLEViewGONE = (viewModelHasStatusTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatus = viewModel.statusText;
                }
                updateRegistration(3, viewModelStatus);
                if (viewModelStatus != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusGet = viewModelStatus.get();
                }
            }
            // The icon id defaults to 0 when the model or its field is null, and that 0 is still
            // passed to setImageRes below.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelIcon = viewModel.iconRes;
                }
                updateRegistration(4, viewModelIcon);
                if (viewModelIcon != null) {
                    // read viewModel.iconRes.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
        }
        // Views are written only after all reads, and each write is guarded by the same mask its
        // value was read under.
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setImageRes(this.iconImage, viewModelIconGet);
        }
        // Runs only on a full refresh, including the one from the constructor, and passes the root
        // view. For example, setViewModel alone gives dirtyFlags 0x20, and 0x20 & 0x40 is 0, so
        // this is skipped.
        if ((dirtyFlags & 0x40L) != 0) {
            com.zennevia.cra.widget.model.PetStatusCard.Builder.initStrings(this.mRoot, true);
        }
        // titleText shows the calories string (mask 0x62) and subtitleText shows the name (mask
        // 0x61).
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCaloriesGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelNameGet);
        }
        // countText gets both the status string and its visibility from hasStatusText, each
        // updated under its own bit.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.countText.setVisibility(viewModelHasStatusTextViewVISIBLEViewGONE);
        }
    }
}
