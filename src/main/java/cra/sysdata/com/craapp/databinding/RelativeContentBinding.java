/*
 * Binding type exposing one RelativeLayout, contentLayout; in RelativeContentBindingImpl this is
 * the layout root itself.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeContentBinding extends ViewDataBinding {
  public final RelativeLayout contentLayout;

  protected RelativeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }
}
