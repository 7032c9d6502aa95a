/*
 * Abstract data binding that keeps a root RelativeLayout and a FrameLayout dialog container in
 * public final fields, both set once by the constructor from views a subclass has already mapped.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogContainerBinding extends ViewDataBinding {

  // views
  public final RelativeLayout rootLayout;
  public final FrameLayout dialogContainer;

  protected AbstractDialogContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RelativeLayout rootLayout, FrameLayout dialogContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dialogContainer = dialogContainer;
  }

}
