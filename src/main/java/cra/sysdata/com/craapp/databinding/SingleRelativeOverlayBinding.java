/*
 * Binds an overlay layout that is a single RelativeLayout with no id-mapped children. Only the
 * root is mapped and tagged, and invalidateAll requests a rebind whose execution just resets
 * dirtyFlags.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleRelativeOverlayBinding extends SingleRelativeOverlayBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null id table: mapBindings places just the root in slot 0 of the one-slot array.
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public SingleRelativeOverlayBinding(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1,
                includes, viewsWithIds));
    }

    private SingleRelativeOverlayBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0, (RelativeLayout) _bindings[0]);

        // rootLayout is the root from slot 0; its inflation tag is cleared so setRootTag can
        // attach this binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
            this.dirtyFlags = 0L;
        }
    }
}
