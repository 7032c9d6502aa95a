/*
 * Abstract binding with one public final RelativeLayout, root, which a subclass sets through the
 * constructor after ViewDataBinding is set up.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutAltBinding2 extends ViewDataBinding {

    public final RelativeLayout root;

  protected RelativeLayoutAltBinding2(Object _bindingComponent, View _root, int localFieldCount
  , RelativeLayout root) {
        super(_bindingComponent, _root, localFieldCount);
        this.root = root;
  }

}
