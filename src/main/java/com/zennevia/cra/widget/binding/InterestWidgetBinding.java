/*
 * Abstract binding for an interest widget. It keeps the title TextView and the RecyclerView list
 * as public final fields for callers, and leaves binding of a VisibilityHolder to subclasses
 * through setState.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.VisibilityHolder;

public abstract class InterestWidgetBinding extends ViewDataBinding {
  public final TextView title;

  public final RecyclerView list;

  protected InterestWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView title, ImageView icon, TextView subhead, TextView goToQuestions,
      RecyclerView list) {
    // Passes the observed-field count on to ViewDataBinding; of the views handed in, title and
    // list are kept as fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.list = list;
  }

  public abstract void setState(@Nullable VisibilityHolder state);
}
