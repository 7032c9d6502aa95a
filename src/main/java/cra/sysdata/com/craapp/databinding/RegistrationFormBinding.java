package cra.sysdata.com.craapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

/**
 * Base binding for the registration form. The fields carry the names RegistrationFragment reads,
 * which differ from the views they hold: addressInput is the policy number, cityInput the tax
 * code, surnameInput and nameInput the e-mail and its confirmation, phoneInput and emailInput the
 * password and its confirmation, nameContainer and emailContainer the two confirmation rows,
 * header the text beside the acceptance check box and subheader the support e-mail link.
 */
public abstract class RegistrationFormBinding extends ViewDataBinding {

    public final TextView header;
    public final TextView subheader;
    public final RelativeLayout nameContainer;
    public final SDEditTextErrorWidget nameInput;
    public final SDEditTextErrorWidget surnameInput;
    public final RelativeLayout emailContainer;
    public final SDEditTextErrorWidget emailInput;
    public final SDEditTextErrorWidget phoneInput;
    public final SDEditTextErrorWidget addressInput;
    public final SDEditTextErrorWidget cityInput;
    public final CheckBox termsCheckBox;
    public final SDButtonWidget submitButton;

    protected RegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout checkBoxContainer, TextView checkboxText, TextView emailSupport, TextView emailSupportClickable, ConstraintLayout constraintLayout, RelativeLayout emailConfirmContainer, TextView emailConfirmDescription, SDEditTextErrorWidget emailConfirmValue, SDEditTextErrorWidget emailValue, RelativeLayout passwordConfirmContainer, TextView passwordConfirmDescription, SDEditTextErrorWidget passwordConfirmValue, SDEditTextErrorWidget passwordValue, SDEditTextErrorWidget policyNumberValue, SDEditTextErrorWidget taxCodeValue, Guideline guidelineEnd, Guideline guidelineStart, CheckBox policyAcceptance, SDButtonWidget proceedButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = checkboxText;
        this.subheader = emailSupportClickable;
        this.nameContainer = emailConfirmContainer;
        this.nameInput = emailConfirmValue;
        this.surnameInput = emailValue;
        this.emailContainer = passwordConfirmContainer;
        this.emailInput = passwordConfirmValue;
        this.phoneInput = passwordValue;
        this.addressInput = policyNumberValue;
        this.cityInput = taxCodeValue;
        this.termsCheckBox = policyAcceptance;
        this.submitButton = proceedButton;
    }
}
