/*
 * Abstract overlay base binding that keeps the RelativeLayout it receives as rootLayout and hands
 * the binding component, root and field count to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRelativeOverlayBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    protected SingleRelativeOverlayBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
