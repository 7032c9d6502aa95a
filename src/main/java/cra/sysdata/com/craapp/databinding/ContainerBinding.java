/*
 * Abstract binding base for the container layout. ContainerBindingImpl passes it the root
 * ConstraintLayout and the view with id container, both read from the inflated layout.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only rootLayout; the container argument is accepted but dropped.
 */
public abstract class ContainerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
