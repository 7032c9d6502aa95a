/*
 * Holds typed references to the views of a camera Wi-Fi configuration layout: a confirm button,
 * three text inputs that can show an error, and two confirmation views for the success and failure
 * outcomes. A subclass finds the views and passes them to the protected constructor. That
 * constructor gives the binding component, the root view and the observable-field count to
 * ViewDataBinding, then stores the references in final public fields.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDCraConfirmView;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

public abstract class CameraWifiConfigBaseBinding extends ViewDataBinding {
    public final SDButtonWidget confirmButton;
    public final SDEditTextErrorWidget ssidInput;
    public final SDEditTextErrorWidget passwordInput;
    public final SDEditTextErrorWidget securityInput;
    public final SDCraConfirmView successConfirm;
    public final SDCraConfirmView failureConfirm;

    /**
     * The arguments come in this fixed order, so a subclass must cast each slot to the matching
     * parameter type. A wrong slot fails at the subclass's cast with ClassCastException.
     */
    protected CameraWifiConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennevia.cra.widget.view.SDButtonWidget confirmButton
        , android.widget.TextView description
        , android.widget.ImageView image
        , com.zennevia.cra.widget.view.SDEditTextErrorWidget passwordInput
        , com.zennevia.cra.widget.view.SDEditTextErrorWidget ssidInput
        , com.zennevia.cra.widget.view.SDEditTextErrorWidget securityInput
        , android.widget.TextView title
        , com.zennevia.cra.widget.view.SDCraConfirmView failureConfirm
        , com.zennevia.cra.widget.view.SDCraConfirmView successConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.ssidInput = ssidInput;
        this.passwordInput = passwordInput;
        this.securityInput = securityInput;
        this.successConfirm = successConfirm;
        this.failureConfirm = failureConfirm;
    }
}
