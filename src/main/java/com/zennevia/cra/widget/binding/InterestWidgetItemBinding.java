/*
 * Binds the interest widget layout with no observed fields. The constructor maps seven views,
 * hands six to InterestWidgetBinding and keeps the root RelativeLayout. The dirty-flag word only
 * records whether a pass is pending: invalidateAll sets bit 0x2, and executeBindings clears it
 * without writing to any view.
 */
package com.zennevia.cra.widget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.WidgetViewIds;
import com.zennevia.cra.widget.model.VisibilityHolder;

public class InterestWidgetItemBinding extends InterestWidgetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The six child views are found by these ids and placed in slots 1 to 6 of the 7-slot array;
    // slot 0 is the root layout.
    sViewsWithIds.put(WidgetViewIds.layout_interest_widget_scroll, 1);
    sViewsWithIds.put(WidgetViewIds.interest_icon, 2);
    sViewsWithIds.put(WidgetViewIds.interest_title, 3);
    sViewsWithIds.put(WidgetViewIds.interest_subhead, 4);
    sViewsWithIds.put(WidgetViewIds.interest_divider, 5);
    sViewsWithIds.put(WidgetViewIds.interest_go_to_questions, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public InterestWidgetItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }
  private InterestWidgetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields means no updateRegistration call exists, so onFieldChange has nothing to
    // report and returns false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 only keeps hasPendingBindings true until the next executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setState(@Nullable VisibilityHolder State) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the word turns hasPendingBindings false; no view is written.
        this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
