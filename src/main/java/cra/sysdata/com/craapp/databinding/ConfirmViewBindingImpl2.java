/*
 * Binds a layout whose only mapped view is its root, an SDCraConfirmView, and hands it to
 * ConfirmViewBinding as confirmView. Because sViewsWithIds is null, mapBindings fills a one-slot
 * array from the root alone. The remaining methods only record whether a rebind is pending;
 * executeBindings clears that record and sets nothing.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCraConfirmView;

public class ConfirmViewBindingImpl2 extends ConfirmViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view besides the root needs a slot; the single-slot array depends on this.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Non-zero while bindings are pending
    private long mDirtyFlags;

    public ConfirmViewBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConfirmViewBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SDCraConfirmView) bindings[0]);
        this.mDirtyFlags = -1;

        // confirmView is the root from slot 0 and is assigned by the super call, so its tag can
        // only be cleared after that call.
        this.confirmView.setTag(null);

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
