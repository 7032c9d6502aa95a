/*
 * Concrete binding for the camera Wi-Fi setup layout, with no bound variables. Its public
 * constructor maps the root and five id'd views into a six-slot array, and the private constructor
 * casts those slots into the superclass arguments. The dirty-flag methods only record whether a
 * rebind is pending, since executeBindings has nothing to evaluate.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

import it.allianz.mycare.R;

public class CameraWifiConfigBindingImpl extends AbstractCameraWifiConfigBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraWifiConfigImage, 1);
    sViewsWithIds.put(R.id.cameraWifiConfigTitle, 2);
    sViewsWithIds.put(R.id.cameraWifiConfigDescription, 3);
    sViewsWithIds.put(R.id.cameraWifiConfigConfirm, 4);
    sViewsWithIds.put(R.id.camera_contact_customer_care, 5);
  }

  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public CameraWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the five ids at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero value means pending, including the initial -1 that holds before the
      // constructor calls invalidateAll.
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

  private CameraWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of order to fit the superclass parameters: 5 is customer care, 4
    // confirm, 3 description, 1 image and 2 title.
    super(bindingComponent, root, 0, (SDButtonBorderlessWidget)bindings[5], (SDButtonWidget) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
