/*
 * Base binding for three SDRadioButton options and a text label, holding a MenuState view-model
 * slot. The constructor forwards the root and field count to ViewDataBinding and keeps the three
 * radios and the label as public final fields, and subclasses implement setViewModel.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDRadioButton;

public abstract class RadioButtonGroupBinding extends ViewDataBinding {
  public final SDRadioButton firstRadio;

  public final SDRadioButton secondRadio;

  public final TextView label;

  public final SDRadioButton thirdRadio;

  protected com.zennevia.cra.widget.model.MenuState mViewModel;

  protected RadioButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SDRadioButton firstRadio, SDRadioButton secondRadio, View space, TextView label,
      SDRadioButton thirdRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.label = label;
    this.thirdRadio = thirdRadio;
  }

  public abstract void setViewModel(com.zennevia.cra.widget.model.MenuState viewModel);
}
