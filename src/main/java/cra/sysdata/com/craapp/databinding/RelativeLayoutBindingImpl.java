/*
 * Binds a layout whose root is a RelativeLayout and passes that root to RelativeLayoutBinding4.
 * sViewsWithIds is null, so mapBindings fills one slot from the root alone. The remaining methods
 * only keep a dirty flag, set by invalidateAll and cleared by executeBindings without changing any
 * view.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RelativeLayoutBindingImpl extends RelativeLayoutBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because slot 0, the root, is the only view that needs mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags;

    public RelativeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RelativeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1;

        // The field comes from slot 0 via the super call; clearing its tag leaves the root free
        // for setRootTag below.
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
