/*
 * Maps the base module template's toolbar, status banner, module header and floating action button
 * into HeaderFabBinding, with no data bound. The public constructor has mapBindings fill a
 * five-slot array, and the private one casts the slots into the superclass and keeps the
 * ConstraintLayout root. invalidateAll then sets the single dirty bit and requests a rebind, and
 * executeBindings only clears it.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.cra.widget.view.SDBaseHeaderModuleWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import it.allianz.mycare.R;

/**
 * Binds the base module template: toolbar, status banner, module header and the floating
 * action button in a ConstraintLayout root. No variables are bound.
 */
public class ToolbarModuleBindingImpl extends HeaderFabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots in this table: toolbar 1, banner_status 2, base_module_template_header 3,
     * cra_floating_action_button 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.banner_status, 2);
        sViewsWithIds.put(R.id.base_module_template_header, 3);
        sViewsWithIds.put(R.id.cra_floating_action_button, 4);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ToolbarModuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the root slot plus ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in the superclass's parameter order, not slot order: banner (2), header (3),
        // floating button (4), then toolbar (1). Each cast throws ClassCastException if the
        // layout's view at that slot is another class.
        super(bindingComponent, root, 0
                , (SDStatusBannerWidget) bindings[2]
                , (SDBaseHeaderModuleWidget) bindings[3]
                , (FloatingActionButton) bindings[4]
                , (SDToolbarWidget) bindings[1]);
        this.mDirtyFlags = -1;

        // A layout whose root is not a ConstraintLayout fails on this cast.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the rebind is requested only once the fields and the root
        // tag are set.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // The flag goes from 0x1 after construction to 0 after executeBindings, so this is
                // true only while a pass is outstanding.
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

    /**
     * Nothing is bound here. Resetting the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
