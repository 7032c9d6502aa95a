package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDCraConfirmView;

/**
 * Base binding for the registration result layout, whose single exposed view is an
 * SDCraConfirmView.
 */
public abstract class RegistrationSuccessBinding extends ViewDataBinding {

    public final SDCraConfirmView confirmView;

    protected RegistrationSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDCraConfirmView confirmView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
    }
}
