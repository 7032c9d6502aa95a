/*
 * Abstract data binding with no fields; its constructor takes a ScrollView and passes the
 * component, root and local field count to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollOnlyBinding extends ViewDataBinding {

  protected AbstractScrollOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ScrollView container) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
