/*
 * Abstract binding for an input form field. It exposes the icon, text input, input layout,
 * container, label, clear button and error text as public final fields for code that works with
 * the views directly. The constructor only stores the views it is handed and forwards the
 * observed-field count to ViewDataBinding. A subclass such as InputFormFieldsBinding chooses which
 * inflated view fills each field and implements setState to bind a FormState.
 */
package com.zennevia.cra.widget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevia.cra.widget.model.FormState;

public abstract class InputFormBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final RelativeLayout container;

  public final TextView label;

  public final AppCompatImageView clearButton;

  public final TextView errorText;

  /**
   * Holds the FormState given to setState; the subclass's executeBindings reads its observables
   * from here.
   */
  protected FormState state;

  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextInputEditText input, TextInputLayout inputLayout,
      RelativeLayout container, TextView label, AppCompatImageView clearButton,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.input = input;
    this.inputLayout = inputLayout;
    this.container = container;
    this.label = label;
    this.clearButton = clearButton;
    this.errorText = errorText;
  }

  public abstract void setState(@Nullable FormState state);
}
