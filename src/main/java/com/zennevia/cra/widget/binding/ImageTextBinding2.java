/*
 * Base binding for a layout with an icon and a label, holding a ToastViewModel slot; the
 * constructor forwards the root and field count to ViewDataBinding and keeps the two views.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final TextView label;

  protected com.zennevia.cra.widget.model.ToastViewModel mViewModel;

  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, Guideline startGuideline, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewModel(com.zennevia.cra.widget.model.ToastViewModel viewModel);
}
