/*
 * Carousel pager binding that resolves its root layout and a RecyclerView but binds no data.
 * setData ignores the model, nothing is observed, and executeBindings only clears the pending
 * flags.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.PropertyIds;
import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.VisibilityHolder;

public class CarouselPagerBinding extends RecyclerBinding {
  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    // The RecyclerView is located by its view id and placed at index 1 of the mapped array; index
    // 0 is the root layout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(WidgetViewIds.layout_carousel_widget_pager, 1);
  }
  @NonNull
  private final RelativeLayout root;
  private long dirtyFlags = -1L;

  public CarouselPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private CarouselPagerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable is ever registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
    );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (PropertyIds.bindingId == variableId) {
        setData((VisibilityHolder) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable VisibilityHolder Data) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    // Clearing the initial 0x2 lets hasPendingBindings report false after the first pass.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
