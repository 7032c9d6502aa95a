/*
 * Abstract base binding that stores the RelativeLayout passed to it as rootLayout and forwards the
 * binding component, root and field count to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRelativeBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    protected SingleRelativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
