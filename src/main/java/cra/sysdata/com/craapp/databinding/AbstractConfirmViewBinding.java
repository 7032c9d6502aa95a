/*
 * Abstract data binding exposing a single SDCraConfirmView as a public final field, which a
 * subclass sets through the constructor right after ViewDataBinding is initialised.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCraConfirmView;

public abstract class AbstractConfirmViewBinding extends ViewDataBinding {

  // views
  public final SDCraConfirmView confirmView;

  protected AbstractConfirmViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       SDCraConfirmView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmView = confirmView;
  }

}
