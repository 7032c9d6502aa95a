/*
 * Concrete binding for the dialog container layout. mapBindings fills two slots, the root
 * RelativeLayout at 0 and the FrameLayout with id dialog_container at 1, and both go to the
 * superclass fields. No variables are bound, so executeBindings only clears the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class DialogContainerBindingImpl extends AbstractDialogContainerBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_container, 1);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root plus dialog_container. The root needs no id entry because mapBindings
    // places it in slot 0.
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
      mDirtyFlags = 0x1L;

    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 local fields to the superclass, so no observable ever reports a
    // change here.
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private DialogContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[1]);
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

}
