/*
 * Binds a TextValidator's text observable to a footer TextView inside a layout that also holds a
 * RecyclerView and a second TextView. The bits 0x1 (text changed), 0x2 (model replaced) and 0x4
 * (full invalidate) all lead to the same single path, since every check uses the mask 0x7: read
 * Data.text, re-register its listener and write the text. Apart from its initializer, mDirtyFlags
 * is only accessed inside synchronized(this).
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;

public class RecyclerEmptyBinding extends TextRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(WidgetViewIds.uc_recycler_view, 2);
        sViewsWithIds.put(WidgetViewIds.uc_no_data, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts as all ones; invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    public RecyclerEmptyBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable local field, id 0, which is the text observable.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        // Only a whole-object notification sets 0x1; any other fieldId returns false.
        if (fieldId == PropertyIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.zennevia.cra.widget.model.TextValidator Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PropertyIds.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change made during setText sets
            // a new bit for the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> TextData = null;
        com.zennevia.cra.widget.model.TextValidator Data = data;
        java.lang.String TextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            TextData = Data != null ? Data.text : null;
            updateRegistration(0, TextData);
            // When Data or its text is missing, TextGet stays null and the footer is set to null.
            if(TextData != null) {
                TextGet = TextData.get();
            }
        }
        // This uses the same mask as the read above, so whenever the text is re-read it is also
        // written.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, TextGet);
        }
    }
}
