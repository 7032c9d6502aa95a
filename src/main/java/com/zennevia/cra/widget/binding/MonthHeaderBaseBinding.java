/*
 * Base binding for the month header layout; it keeps no views and only forwards the component,
 * root and field count to ViewDataBinding.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MonthHeaderBaseBinding extends ViewDataBinding {
  protected MonthHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView monthHeaderLabel) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
