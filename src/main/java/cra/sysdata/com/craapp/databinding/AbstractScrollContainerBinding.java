/*
 * Abstract data binding whose constructor accepts a ScrollView container and forwards only the
 * component, root and field count to ViewDataBinding; it declares no fields.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollContainerBinding extends ViewDataBinding {

  protected AbstractScrollContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView containerScroll) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
