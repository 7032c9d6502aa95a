/*
 * Holds a single RelativeLayout reference, which a subclass passes to the protected constructor
 * after ViewDataBinding is initialised.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeContainerBaseBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout relativeLayout;

    protected RelativeContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout relativeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
    }
}
