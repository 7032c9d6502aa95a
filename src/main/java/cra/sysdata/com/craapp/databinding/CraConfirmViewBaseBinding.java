/*
 * Stores the confirm view in a public final field for subclass bindings, assigned once after the
 * ViewDataBinding constructor has run.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCraConfirmView;

public abstract class CraConfirmViewBaseBinding extends ViewDataBinding {

    public final SDCraConfirmView confirmView;

    protected CraConfirmViewBaseBinding(Object bindingComponent, View root, int localFieldCount
            , SDCraConfirmView confirmView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmView = confirmView;
    }

}
