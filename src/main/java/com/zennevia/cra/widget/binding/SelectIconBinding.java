/*
 * Concrete data binding that maps a ConstraintLayout root, a divider line, a RecyclerView and a
 * title text view. It keeps the title text in sync with the observable text field of a TextState
 * view model. A change to that field or a call to invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then clears the bits, re-registers the field and writes the
 * current text.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class SelectIconBinding extends AbstractListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 are found by view id, while the root at slot 0 and the title at slot 1 come
     * from binding tags in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.select_icon_line, 2);
        sViewsWithIds.put(com.zennevia.cra.widget.WidgetViewIds.select_icon_recycler, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * 4 is the size of the bindings array, one slot per mapped view.
     */
    public SelectIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of observable registration slots, used for the text field under
        // local id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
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
     * Sets only 0x4, which lies inside the 0x7 mask, so the next pass re-reads the text.
     */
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
            case 0 :
                return onChangeModelText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 only for PropertyIds.all. Returning true makes ViewDataBinding schedule a rebind,
     * and other property ids return false.
     */
    private boolean onChangeModelText(ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == com.zennevia.cra.widget.PropertyIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        com.zennevia.cra.widget.model.TextState viewModel = this.viewModel;

        // Mask 0x7 includes the text bit 0x1 and the full-refresh bit 0x4, so either one re-reads
        // and re-registers the text. A null model or field sets the title to null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTextGet);
        }
    }
}
