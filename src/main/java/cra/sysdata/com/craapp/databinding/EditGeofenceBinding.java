/*
 * Binds the geofence edit layout. mapBindings fills an eleven-slot array, with the root ScrollView
 * at slot 0 and ten child views at the slots given by sViewsWithIds, and the private constructor
 * casts each slot and passes it to the base class. No variables are bound, so the rebind cycle
 * only toggles mDirtyFlags, and construction ends by scheduling the first pass.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import cra.sysdata.com.craapp.ui.flow.view.SDFButton;

import it.allianz.mycare.R;

public class EditGeofenceBinding extends EditGeofenceBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices read in the constructor. Moving an id here
        // without changing the matching cast sends a different view to that field, or throws
        // ClassCastException when the types differ.
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_title, 1);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_description, 2);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_name, 3);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_address, 4);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_search, 5);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_map_container, 6);
        sViewsWithIds.put(R.id.act_geolocalization_position_button, 7);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_seek, 8);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_seek_value, 9);
        sViewsWithIds.put(R.id.edit_add_virtual_geofence_btn, 10);
    }

    /**
     * Starts at -1, with all bits set, so a pass is pending from construction; invalidateAll sets
     * it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    private final ScrollView rootScrollView;

    public EditGeofenceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            mDirtyFlags = 0L;
        }
    }

    private EditGeofenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the seek id
        // maps to slot 8, so bindings[8] becomes seekBar, while slot 7, the position button, is
        // passed first.
        super(bindingComponent, root, 0, (SDFButton) bindings[7]
                , (SDEditTextErrorWidget) bindings[4]
                , (SDButtonWidget) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (RelativeLayout) bindings[6]
                , (SDEditTextErrorWidget) bindings[3]
                , (AppCompatImageButton) bindings[5]
                , (AppCompatSeekBar) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[1]);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
