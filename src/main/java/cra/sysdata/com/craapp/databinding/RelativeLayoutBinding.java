package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a RelativeLayout root. It keeps no view fields.
 */
public abstract class RelativeLayoutBinding extends ViewDataBinding {


    protected RelativeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
