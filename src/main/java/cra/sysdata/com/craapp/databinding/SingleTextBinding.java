/*
 * Holds one TextView as a public final field, set once by a subclass constructor after the base
 * constructor runs.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    //init
    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
    public final android.widget.TextView text;
}
