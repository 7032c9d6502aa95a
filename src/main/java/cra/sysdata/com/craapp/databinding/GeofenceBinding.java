/*
 * Binds the geofence layout to BaseGeofenceBinding. mapBindings fills a seven-slot array, with the
 * ScrollView root in slot 0 and the views listed in sViewsWithIds in slots 1 to 6. The private
 * constructor passes those six views to the base class and keeps the root in its own private
 * rootLayout field. No variables are bound, so the dirty flag only signals a pending rebind.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class GeofenceBinding extends BaseGeofenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.virtualGeofenceMapContainer, 1);
        sViewsWithIds.put(R.id.tootipView, 2);
        sViewsWithIds.put(R.id.virtualGeofenceTitle, 3);
        sViewsWithIds.put(R.id.virtualGeofenceDivider, 4);
        sViewsWithIds.put(R.id.virtualGeofenceRadioGroup, 5);
        sViewsWithIds.put(R.id.virtualGeofenceButton, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public GeofenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices do not follow parameter order: the tooltip is slot 2, the button 6, the divider
     * 4, the map container 1, the radio group 5 and the title 3.
     */
    private GeofenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jalvelio.view.TooltipView) bindings[2]
            , (com.zennevia.cra.widget.view.SDButtonWidget) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zennevia.cra.widget.view.SDRadioGroup) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a ScrollView, and the base class has no field for it, so this class keeps it
        // privately.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * This runs once from the constructor, so a fresh binding reports pending bindings until its
     * first executeBindings.
     */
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
