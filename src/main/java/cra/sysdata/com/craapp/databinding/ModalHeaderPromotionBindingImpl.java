/*
 * Concrete binding for the promotion header layout, with no bound variables. mapBindings fills
 * four slots; the private constructor hands the image, title and description to the superclass and
 * keeps the root ConstraintLayout itself. The dirty flag only tracks whether a rebind is pending.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ModalHeaderPromotionBindingImpl extends AbstractModalHeaderPromotionBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.modal_header_promotion_image, 1);
    sViewsWithIds.put(R.id.modal_header_promotion_title, 2);
    sViewsWithIds.put(R.id.modal_header_promotion_description, 3);
  }

  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ModalHeaderPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, then image 1, title 2 and description 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
      // After this, hasPendingBindings returns true until executeBindings sets the flag back to 0;
      // requestRebind is called outside the lock.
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

  private ModalHeaderPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Description is slot 3 and title slot 2; both are TextViews, so exchanging these indexes
    // would compile and swap the two text views.
    super(bindingComponent, root, 0, (TextView)bindings[3], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
