/*
 * Binds a layout whose root is a RelativeLayout and passes that root to RelativeLayoutAltBinding2.
 * sViewsWithIds is null, so mapBindings fills a one-slot array from the root alone. The later
 * methods only track a dirty flag, which invalidateAll sets and executeBindings clears without
 * touching any view.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeLayoutAltBindingImpl extends RelativeLayoutAltBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root, slot 0, is the only view mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags;

    public RelativeLayoutAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1;

        // root is set by the super call from slot 0, so clearing its mapping tag must follow that
        // call and precede setRootTag.
        this.root.setTag(null);

        setRootTag(root);
        this.invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }


}
