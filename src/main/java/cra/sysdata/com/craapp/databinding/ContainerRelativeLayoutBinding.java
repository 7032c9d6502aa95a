package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a RelativeLayout root, held as container, and an app bar.
 * The app bar is accepted but not stored.
 */
public abstract class ContainerRelativeLayoutBinding extends ViewDataBinding {

    public final RelativeLayout container;

    protected ContainerRelativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View appbar, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
