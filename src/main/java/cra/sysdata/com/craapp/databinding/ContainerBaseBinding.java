/*
 * Abstract base binding whose constructor accepts a FrameLayout container without storing it,
 * passing only the binding component, root and field count to ViewDataBinding.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    protected ContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
