/*
 * Holds the floating action button and its ConstraintLayout container as public final fields, set
 * once by a subclass constructor from the mapped view tree.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FabConstraintLayoutBinding extends ViewDataBinding {
    //init
    protected FabConstraintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton
            , androidx.constraintlayout.widget.ConstraintLayout container) {
        // The base class receives the root and the observed-field count before either view
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingActionButton = floatingActionButton;
        this.container = container;
    }
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
}
