/*
 * Binding type for a layout with a button widget and a text label; the constructor passes the
 * component, root and field count to ViewDataBinding and keeps both views in public final fields.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class ButtonLabelBinding extends ViewDataBinding {
  public final SDButtonWidget button;

  public final TextView label;

  protected ButtonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SDButtonWidget button, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
  }
}
