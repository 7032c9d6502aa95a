/*
 * Concrete binding whose root view is itself the SDCraConfirmView. With no id map, only slot 0 is
 * filled, and the binding has no variables, so a rebind just clears the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCraConfirmView;

public class ConfirmViewBindingImpl extends AbstractConfirmViewBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ConfirmViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // A null id map and a length of 1 mean mapBindings fills only slot 0, with the root.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private ConfirmViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (SDCraConfirmView) bindings[0]);
    // confirmView is the root from slot 0; the tag mapBindings used to find it is cleared before
    // setRootTag stores this binding on the same view.
    this.confirmView.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
