/*
 * Concrete binding for a layout with a RelativeLayout root and a ScrollView inside. mapBindings
 * fills two slots: the ScrollView goes to the superclass constructor, while this class keeps the
 * root. No variables are bound, so rebinding only clears the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ScrollContainerBindingImpl extends AbstractScrollContainerBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id container takes slot 1 and is cast to ScrollView. The root in slot 0 is
    // held in rootLayout.
    sViewsWithIds.put(R.id.container, 1);
  }

  private final RelativeLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ScrollContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the container at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
      // Marks the binding dirty and asks for a rebind; the flag is written under the same lock
      // hasPendingBindings reads it with, so other threads see the change.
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

  private ScrollContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ScrollView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings used to find the root before setRootTag stores this binding on
    // it.
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
