/*
 * Binds a ViewState's observable icon resource and label to an ImageView and a TextView inside a
 * ConstraintLayout. setModel and the change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags under the lock, re-reads and
 * re-registers only the observables whose bits are set, and pushes the values through
 * BindingAdapters.setImageRes and TextViewBindingAdapter.setText.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennevia.cra.widget.PropertyIds;

/**
 * Binds the two observable fields of a ViewState. Bits: 0x1 iconRes, 0x2 label, 0x4 model, 0x8
 * full rebind.
 */
public class ImageTextCardBindingImpl extends ImageTextBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id: all three views are located through their binding tags.
        sViewsWithIds = null;
    }

    public ImageTextCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields, under ids 0 (iconRes) and 1 (label).
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read to locate these views.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Queues the first full bind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x8. Both masks in executeBindings (0xd and 0xe) contain
                // it, so both views refresh.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than PropertyIds.bindingId returns false. A value that is not a ViewState
        // throws ClassCastException at the cast.
        if (PropertyIds.bindingId == variableId) {
            setModel((com.zennevia.cra.widget.model.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zennevia.cra.widget.model.ViewState Model) {
        // Written before bit 0x4 is set, so the next pass reads this model. With a null model both
        // reads are skipped: the icon gets 0 and the label gets null.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(PropertyIds.bindingId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the ObservableInt from iconRes and id 1 the ObservableField<String> from
        // label, matching the updateRegistration calls. A true result from a handler triggers a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFieldChanged(androidx.databinding.ObservableInt Field, int fieldId) {
        switch (fieldId) {
            // Only notifications reported with PropertyIds.all set bit 0x1; any other field id
            // returns false and leaves the flags alone.
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        switch (fieldId) {
            case PropertyIds.all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change during this pass sets new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLabelGet = null;
        com.zennevia.cra.widget.model.ViewState model = this.mModel;
        int modelIconResGet = 0;
        androidx.databinding.ObservableInt modelIconRes = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabel = null;

        // 0xf covers all four bits; an empty snapshot skips both reads and both writes.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = iconRes 0x1 + model 0x4 + full 0x8. Label changes alone do not reach here.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.iconRes
                        modelIconRes = model.iconRes;
                    }
                    // Moves listener id 0 to the current iconRes, dropping the listener on a
                    // replaced ViewState's field; a null value only unregisters.
                    updateRegistration(0, modelIconRes);


                    if (modelIconRes != null) {
                        // read model.iconRes.get()
                        modelIconResGet = modelIconRes.get();
                    }
            }
            // 0xe = label 0x2 + model 0x4 + full 0x8. Example: label.set("Ok") gives 0x2, which
            // fails 0xd and passes 0xe, so only labelText is set to "Ok" and the icon is left as
            // it was.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.label
                        modelLabel = model.label;
                    }
                    updateRegistration(1, modelLabel);


                    if (modelLabel != null) {
                        // read model.label.get()
                        modelLabelGet = modelLabel.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int from iconRes is what goes to setImageRes for iconView.
            com.zennevia.cra.widget.utils.BindingAdapters.setImageRes(this.iconView, modelIconResGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When the model or its label field is null, setText receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modelLabelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.iconRes
        flag 1 (0x2L): model.label
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag mapping end*/
}
