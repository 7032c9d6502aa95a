/*
 * Binding type exposing one LinearLayout, modalLayout, which the subclass supplies after
 * ViewDataBinding receives the component, root and field count.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ModalContentBinding extends ViewDataBinding {
  public final LinearLayout modalLayout;

  protected ModalContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout modalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modalLayout = modalLayout;
  }
}
