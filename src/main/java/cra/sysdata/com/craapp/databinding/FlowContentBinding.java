/*
 * Binds a layout whose FrameLayout root holds a view with id flow_content_container. Both are
 * mapped into a two-slot array and handed to BaseFrameBinding, then the root is tagged and a first
 * rebind is requested. Its binding passes do nothing but clear the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class FlowContentBinding extends BaseFrameBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.flow_content_container, 1);
    }

    private long dirtyFlags = -1L;

    public FlowContentBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2,
                includes, viewsWithIds));
    }

    private FlowContentBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Arguments go in the base constructor's order, not slot order: slot 1 first, cast only to
        // View, then the root from slot 0 as a FrameLayout.
        super(_bindingComponent, _root, 0, (View) _bindings[1], (FrameLayout) _bindings[0]);

        // contentFrame is an inherited field; its tag is cleared before setRootTag marks _root
        // with this binding.
        this.contentFrame.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
