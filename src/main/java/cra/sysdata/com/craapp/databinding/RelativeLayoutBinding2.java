/*
 * Holds a RelativeLayout root as a public final field that a subclass sets through the protected
 * constructor; nothing else is stored or bound.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding2 extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    protected RelativeLayoutBinding2(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
