/*
 * Abstract data binding that exposes one SDButtonWidget, actionButton, as a public final field set
 * once by the constructor.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;

public abstract class AbstractSingleButtonBinding extends ViewDataBinding {

  // views
  public final SDButtonWidget actionButton;

  /**
   * description, title and bottomDescription are all AppCompatTextView, so callers must keep this
   * argument order; a swap still compiles.
   */
  protected AbstractSingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        SDButtonWidget actionButton,
                                        AppCompatTextView description, AppCompatImageView image,
                                        AppCompatTextView title, AppCompatTextView bottomDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

}
