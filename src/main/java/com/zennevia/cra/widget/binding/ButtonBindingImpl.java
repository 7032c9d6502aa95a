/*
 * Binds a RecordState model to a title text, a subtitle text and an icon inside a ConstraintLayout
 * root. The constructor maps the inflated views into five slots, hands four of them to
 * ButtonBinding and ends with invalidateAll, so the first executeBindings pass fills every view.
 * Three observable fields of the model are watched through listener slots 0 to 2, and
 * onFieldChange turns a change on one slot into its own bit in mDirtyFlags. executeBindings reads
 * and clears those bits under the lock, then refreshes only the views whose masks match. Bit 0x10
 * stands for a full rebind.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;

public class ButtonBindingImpl extends ButtonBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the button view index 4 in the bindings array; mapBindings fills the other indices
        // from the layout, with the root at 0.
        sViewsWithIds.put(WidgetViewIds.layout_base_alert_view_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // bindings still waiting to be executed
    private long mDirtyFlags = -1L;

    public ButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable listener slots used by updateRegistration below: 0 for
        // description, 1 for name and 2 for total.
        super(bindingComponent, root, 3
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Once mapBindings has located the bound views, their binding tags are cleared.
        this.mTitle.setTag(null);
        this.mIcon.setTag(null);
        this.mSubtitle.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending single-field bits collapse into the
                // full-rebind bit 0x10, which every mask in executeBindings includes.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and reports success without storing anything; this class reads
        // its model only from mModel.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. The cast for each slot must
        // match the observable registered there: ObservableField for 0 and 1, and ObservableInt
        // for 2.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIconColorObservable((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleObservable(androidx.databinding.ObservableField<java.lang.String> TitleObservable, int fieldId) {
        // Only a change reported as PropertyIds.all marks the slot dirty. Returning true lets
        // ViewDataBinding schedule a rebind, and false leaves the views alone.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleObservable(androidx.databinding.ObservableField<java.lang.String> SubtitleObservable, int fieldId) {
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconColorObservable(androidx.databinding.ObservableInt IconColorObservable, int fieldId) {
        if (fieldId == PropertyIds.all) {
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
            // Copying and zeroing under the lock means a field change that arrives while views are
            // being written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennevia.cra.widget.model.RecordState viewModel = mModel;
        androidx.databinding.ObservableInt viewModelIconColorObservableGet = null;
        java.lang.String viewModelDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        int viewModelIconColorObservableGetInt0 = 0;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription1 = null;

        // 0x1f covers the three slot bits, 0x8 and the full-rebind bit 0x10. Each inner mask is
        // one slot bit plus 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change on slot 0 leaves the flags at 0x1. That matches 0x19 but not 0x1a
            // or 0x1c, so only description is reread and only the title text is set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription1 = viewModel.description;
                    }
                    // Re-registering slot 0 moves the listener onto whatever description
                    // observable the model now holds. With no model the slot is emptied and the
                    // title is set to null.
                    updateRegistration(0, viewModelDescription1);


                if (viewModelDescription1 != null) {
                    // read viewModel.description.get()
                    viewModelDescription = viewModelDescription1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.total
                        viewModelIconColorObservableGet = viewModel.total;
                    }
                    updateRegistration(2, viewModelIconColorObservableGet);


                if (viewModelIconColorObservableGet != null) {
                    // read viewModel.total.get()
                    viewModelIconColorObservableGetInt0 = viewModelIconColorObservableGet.get();
                }
            }
        }
        // The view writes sit outside the read block but reuse the same masks, so a view is only
        // touched when its source was just reread.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, viewModelDescription);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model, or no total observable, the icon receives 0.
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.mIcon, viewModelIconColorObservableGetInt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitle, viewModelNameGet);
        }
    }
}
