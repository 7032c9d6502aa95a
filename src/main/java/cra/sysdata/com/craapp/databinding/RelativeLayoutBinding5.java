/*
 * Holds a single RelativeLayout as a public final field, assigned once by a subclass constructor
 * after the base constructor has run.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding5 extends ViewDataBinding {
    //init
    protected RelativeLayoutBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RelativeLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }
    public final android.widget.RelativeLayout layout;
}
