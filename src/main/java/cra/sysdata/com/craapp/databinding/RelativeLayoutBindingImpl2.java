/*
 * Binds a layout whose only bound view is its root RelativeLayout. With a null id table,
 * mapBindings fills a one-slot array with just the root, which the constructor passes on as
 * layout. Nothing is observed, so a rebind only clears mDirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

public class RelativeLayoutBindingImpl2 extends RelativeLayoutBinding5  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no view is looked up by id, so slot 0 is filled from the root alone.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    public RelativeLayoutBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RelativeLayoutBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        // layout is the root here, so the tag is cleared on root and setRootTag marks that same
        // view.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
