/*
 * Concrete binding for the pet details layout, with no bound variables. mapBindings fills nine
 * slots, the root LinearLayout at 0 plus eight id'd widgets, and the private constructor passes
 * all nine to the superclass, which keeps them as fields. Invalidation only flips the dirty flag,
 * since executeBindings has no expressions to evaluate.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDCollarWidget;
import com.zennevia.cra.widget.view.SDHeaderDetailWidget;
import com.zennevia.cra.widget.view.SDPetActivityInfoHeaderWidget;
import com.zennevia.cra.widget.view.SDPetInfoContentWidget;
import com.zennevia.cra.widget.view.SDVirtualGeofenceWidget;

import it.allianz.mycare.R;

public class PetDetailsBindingImpl extends AbstractPetDetailsBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each section header and its widget take neighbouring slots: the status header is 2 and its
   * widget 3, info is 4 and 5, and geofence is 6 and 7; the collar is 1 and the manual button 8.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pet_activity_collar, 1);
    sViewsWithIds.put(R.id.header_pet_activity_status, 2);
    sViewsWithIds.put(R.id.pet_activity_status, 3);
    sViewsWithIds.put(R.id.header_pet_info_content, 4);
    sViewsWithIds.put(R.id.pet_info_content, 5);
    sViewsWithIds.put(R.id.header_pet_virtual_geofence, 6);
    sViewsWithIds.put(R.id.pet_virtual_geofence, 7);
    sViewsWithIds.put(R.id.pet_instruction_manual_button, 8);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public PetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Nine slots, the root plus eight ids; every index in sViewsWithIds must be below this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

  private PetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: 2, 4, 6, 1, 0, 3, 5, 8, 7.
    super(bindingComponent, root, 0, (SDHeaderDetailWidget) bindings[2], (SDHeaderDetailWidget) bindings[4],
        (SDHeaderDetailWidget) bindings[6], (SDCollarWidget) bindings[1], (LinearLayout) bindings[0],
        (SDPetActivityInfoHeaderWidget) bindings[3], (SDPetInfoContentWidget) bindings[5], (SDButtonWidget) bindings[8],
        (SDVirtualGeofenceWidget) bindings[7]);
    // rootLayout holds slot 0, the root itself, so this clears the tag mapBindings used to find
    // it.
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
