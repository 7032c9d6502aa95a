/*
 * Abstract data binding base for a modal layout that declares no view fields; its constructor
 * hands the component, root and field count to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseModalBinding extends ViewDataBinding {

  protected AbstractBaseModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageButton closeButton, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
