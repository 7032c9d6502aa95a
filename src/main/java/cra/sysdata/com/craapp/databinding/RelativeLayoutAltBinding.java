/*
 * Base binding that stores the root RelativeLayout in a public final field for subclasses,
 * assigned once after the ViewDataBinding constructor runs.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutAltBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    protected RelativeLayoutAltBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
