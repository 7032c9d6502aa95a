/*
 * Binds a layout whose RelativeLayout root holds a view with id container. The public constructor
 * maps the view tree into a two-slot array, and the private one casts the slots, tags the root and
 * marks everything dirty so a first rebind is requested. No fields are observed, so each later
 * binding pass only clears the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ContainerBinding3 extends ContainerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the container id to slot 1; mapBindings always puts the root in slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.container, 1);
    }

    private final RelativeLayout rootLayout;
    /**
     * Any non-zero value means bindings are pending; reads and writes happen under this object's
     * lock.
     */
    private long dirtyFlags = -1L;

    public ContainerBinding3(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2,
                includes, viewsWithIds));
    }

    private ContainerBinding3(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (FrameLayout) _bindings[1]);

        // Slot 0 is the root, so the root must be a RelativeLayout or this cast throws
        // ClassCastException.
        this.rootLayout = (RelativeLayout) _bindings[0];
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no change notification ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
