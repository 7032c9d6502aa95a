/*
 * Abstract binding exposing one public final SDCraConfirmView, confirmView, which a subclass
 * supplies after the ViewDataBinding setup.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCraConfirmView;

public abstract class ConfirmViewBinding extends ViewDataBinding {

    public final SDCraConfirmView confirmView;

  protected ConfirmViewBinding(Object _bindingComponent, View _root, int localFieldCount
  , SDCraConfirmView confirmView) {
        super(_bindingComponent, _root, localFieldCount);
        this.confirmView = confirmView;
  }

}
