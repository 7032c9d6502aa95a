/*
 * Concrete binding for a layout whose root RelativeLayout is its only mapped view; with no ids and
 * no variables, a rebind does nothing but clear the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class RelativeContainerBindingImpl extends RelativeContainerBaseBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;

  public RelativeContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // No id map and one slot, so bindings[0] holds the root and nothing else.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
    // There are no expressions to evaluate, so only the flag reset is needed; hasPendingBindings
    // then returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private RelativeContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
    // Clears the tag that mapBindings read from the root; setRootTag then stores this binding on
    // it.
    this.relativeLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
