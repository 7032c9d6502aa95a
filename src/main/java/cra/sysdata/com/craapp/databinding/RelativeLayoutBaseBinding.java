/*
 * Holds one RelativeLayout reference, set once through the protected constructor after the
 * ViewDataBinding base is initialised.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBaseBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout relativeLayout;

    protected RelativeLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout relativeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
    }
}
