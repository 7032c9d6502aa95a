/*
 * Binds a layout with a ConstraintLayout root, a title, a description and an end guideline,
 * located by id into a four-slot array and given to the base class. No variables are bound, so
 * each pass just clears the dirty flag set at construction or by invalidateAll.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class WheelBinding extends WheelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are title 1, description 2, guideline 3 and root 0.
        sViewsWithIds.put(R.id.wheel_title, 1);
        sViewsWithIds.put(R.id.wheel_description, 2);
        sViewsWithIds.put(R.id.cra_confirm_view_guideline_end, 3);
    }

    private long mDirtyFlags = -1L;

    public WheelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private WheelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through: wheel_description maps to slot 2, so bindings[2] fills the
        // wheelDescription parameter and bindings[1] fills wheelTitle. This matches the base order
        // of guideline, root, description, title, and any type mismatch throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (Guideline) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
