package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout that has only a RelativeLayout root and no other mapped views.
 */
public class SingleRelativeBinding extends RelativeLayoutAltBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No ids are mapped. mapBindings fills only index 0 with the root, so the count is 1.
     */
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1L;

    public SingleRelativeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    private SingleRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        // rootLayout is set by the base class from slot 0. This clears the tag mapBindings
        // read from it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Nothing is bound, so the first rebind only resets dirtyFlags.
        invalidateAll();
    }
    // Invalidate all binding expressions and request a new rebind to refresh UI.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether bindings are still pending since the last executeBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // No bound expressions; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0x0L;
        }
    }

    /**
     * No observable fields exist, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localId, Object variable, int fieldId) {
        return false;
    }


}
