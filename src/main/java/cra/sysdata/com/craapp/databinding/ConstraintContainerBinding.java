package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a ConstraintLayout root, held as rootLayout, around a fragment
 * container. The container is accepted but not stored.
 */
public abstract class ConstraintContainerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected ConstraintContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
