/*
 * Abstract binding with one public final RelativeLayout, root, supplied by a subclass once the
 * ViewDataBinding constructor has run.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding4 extends ViewDataBinding {

    public final RelativeLayout root;

  protected RelativeLayoutBinding4(Object _bindingComponent, View _root, int localFieldCount
  , RelativeLayout root) {
        super(_bindingComponent, _root, localFieldCount);
        this.root = root;
  }

}
