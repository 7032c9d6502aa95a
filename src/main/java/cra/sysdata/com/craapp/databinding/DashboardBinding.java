/*
 * Binds the dashboard layout, which has no bound expressions. mapBindings fills five slots: the
 * root in slot 0 and four children found by id. The private constructor casts those slots into the
 * base class fields. invalidateAll then marks the binding dirty and schedules a pass, and
 * executeBindings only resets the mask.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class DashboardBinding extends DashboardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 come from these ids, and slot 0 is the root. That accounts for the count of 5
     * passed to mapBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.banner_status, 1);
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.cra_floating_action_button, 3);
        viewIdMap.put(R.id.dashboard_sd_navigation_drawer, 4);
    }
    private long dirtyFlags = -1L;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout, so the root of this layout must be one. Otherwise
        // construction fails here.
        super(bindingComponent, root, 0
            , (com.zennevia.cra.widget.view.SDStatusBannerWidget) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennevia.cra.widget.view.SDNavigationDrawer) bindings[4]
            );
        // rootLayout is the base class's field, already set from slot 0. Clearing its tag drops
        // the marker mapBindings read.
        this.rootLayout.setTag(null);

        // setRootTag attaches this binding to the root view so that later lookups from the view
        // find it. Rebinding is requested only after that step.
        setRootTag(root);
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

    @Override
    protected boolean onFieldChange(int localId, Object variable, int fieldId) {
        return false;
    }


}
