/*
 * Holds final references to the login screen's nine views, each assigned once by the constructor
 * from views a subclass has already found in the layout. Screen code then reads the views straight
 * off the binding instead of searching the view tree.
 */
package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

/**
 * Base binding for the login layout: both credential fields, the remember-me check box,
 * the buttons and the support e-mail link.
 */
public abstract class LoginBinding2 extends ViewDataBinding {

    /**
     * The fields are final, so a view can be replaced only by building a new binding, and a
     * subclass that passes null leaves that field null for the binding's whole life.
     */
    public final SDButtonWidget discoverButton;
    public final TextView emailSupportClickable;
    public final SDButtonBorderlessWidget forgotPasswordButton;
    public final SDEditTextErrorWidget passwordInput;
    public final SDButtonWidget proceedButton;
    public final SDButtonWidget registerButton;
    public final SDButtonBorderlessWidget registerViaInvitationButton;
    public final CheckBox rememberMeCheckBox;
    public final SDEditTextErrorWidget usernameInput;

    /**
     * A subclass must pass the views in exactly this parameter order. Several neighbours share a
     * type, such as proceedButton and registerButton, so swapping them still compiles and silently
     * puts each view in the other's field.
     */
    protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , SDButtonWidget discoverButton, TextView emailSupportClickable, SDButtonBorderlessWidget forgotPasswordButton, SDEditTextErrorWidget passwordInput, SDButtonWidget proceedButton, SDButtonWidget registerButton, SDButtonBorderlessWidget registerViaInvitationButton, CheckBox rememberMeCheckBox, SDEditTextErrorWidget usernameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discoverButton = discoverButton;
        this.emailSupportClickable = emailSupportClickable;
        this.forgotPasswordButton = forgotPasswordButton;
        this.passwordInput = passwordInput;
        this.proceedButton = proceedButton;
        this.registerButton = registerButton;
        this.registerViaInvitationButton = registerViaInvitationButton;
        this.rememberMeCheckBox = rememberMeCheckBox;
        this.usernameInput = usernameInput;
    }
}
