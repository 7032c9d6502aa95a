/*
 * Concrete binding for a LinearLayout root holding a ScrollView. The two mapped slots are split
 * between the superclass, which receives the ScrollView, and the rootLayout field here; nothing is
 * bound, so executeBindings just resets the dirty flag.
 */
package cra.sysdata.com.craapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import it.allianz.mycare.R;

public class ScrollLinearContainerBindingImpl extends AbstractScrollOnlyBinding {

  // view with ids
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id container takes slot 1 and is a ScrollView. The root LinearLayout in slot 0
    // is rootLayout.
    sViewsWithIds.put(R.id.container, 1);
  }

  private final LinearLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ScrollLinearContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Length 2 covers the root at 0 and the container at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, since mDirtyFlags starts at -1 and
      // invalidateAll sets it to 1.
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

  private ScrollLinearContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ScrollView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);

    // Leaves the binding dirty with a rebind requested, so the first executeBindings runs and
    // clears the flag.
    invalidateAll();
  }

}
