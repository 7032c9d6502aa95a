/*
 * Abstract data-binding base for a layout with a label and a loading spinner; it exposes both
 * views as fields and holds the LabelToggle model that subclasses set through setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.cra.widget.model.LabelToggle;

public abstract class LoadingTextBinding extends ViewDataBinding {
  public final TextView labelView;
  public final SpinKitView loadingIndicator;
  protected LabelToggle mViewModel;

  protected LoadingTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView atmLoadingIndicator1, TextView labelView, SpinKitView loadingIndicator) {
    // _localFieldCount tells ViewDataBinding how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.loadingIndicator = loadingIndicator;
  }

  public abstract void setViewModel(LabelToggle viewModel);
}
