/*
 * Concrete binding for the modal layout, with no bound variables. The public constructor maps the
 * view tree into three slots, and the private one casts them into the superclass and marks
 * everything dirty; executeBindings only clears the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class BaseModalBindingImpl extends AbstractBaseModalBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot indexes for views found by id; slot 0 is the root, so ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.base_modal_btn_close, 2);
  }

  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public BaseModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 is the array length, covering the root plus the two ids, so it must stay above the highest
    // slot in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

  private BaseModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the close button, is passed before slot 1, the container, to fit the superclass
    // parameter order.
    super(bindingComponent, root, 0, (ImageButton) bindings[2], (RelativeLayout) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
