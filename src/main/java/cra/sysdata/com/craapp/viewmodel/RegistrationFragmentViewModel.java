/*
 * Supplies the sign-up form: field configuration for the registration screen and the results of
 * the onSignUp and onAttached actions. SignUpUseCase feeds signUpFormData and AcceptTermsUseCase
 * feeds attachFormData. Both mappers ignore the use-case payload and attach a freshly built
 * RegistrationFormState. prepareSignUpAction is the only @ActionParams builder and packs the
 * credentials and identifiers for sign-up. RegistrationFormState reads every hint, label and error
 * text from string resources when it is built, so each result carries the same static
 * configuration.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.usecase.onboarding.SignUpUseCase;

import it.allianz.mycare.R;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class RegistrationFragmentViewModel extends BaseViewModel {
    /**
     * Both LiveData carry the same state type, so observers tell sign-up from attach results only
     * by which one emits.
     */
    private final MutableLiveData<Resource<RegistrationFormState>> signUpFormData = new MutableLiveData<>();
    private final MutableLiveData<Resource<RegistrationFormState>> attachFormData = new MutableLiveData<>();

    @ActionTrigger(actions = "onSignUp")
    private final ActionRegistry signUpTask;

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachTask;

    public RegistrationFragmentViewModel() {
        ActionRegistry.Builder bindSignUpBuilder = ActionRegistry.forUseCase(SignUpUseCase.class);
        bindSignUpBuilder.bind(signUpFormData, resource -> {
            // The sign-up payload is replaced, not read, so nothing from the sign-up response is
            // copied into the form state.
            return Resource.copyWith(resource, new RegistrationFormState());
        });
        signUpTask = bindSignUpBuilder.build();

        ActionRegistry.Builder bindAttachBuilder = ActionRegistry.forUseCase(AcceptTermsUseCase.class);
        bindAttachBuilder.bind(attachFormData,
                res -> Resource.copyWith(res, new RegistrationFormState()));
        attachTask = bindAttachBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(signUpTask);
        register(attachTask);
    }

    /**
     * Holds six input fields and a submit button, exposed only through getters. A new instance is
     * built for every emitted result.
     */
    public static class RegistrationFormState {
        private FormState policyNumberField;
        private FormState pivaCfField;
        private FormState emailField;
        private FormState confirmEmailField;
        private FormState passwordField;
        private FormState confirmPasswordField;
        private ItemState2 submitButton;

        RegistrationFormState() {
            FormState.FormStateBuilder policyNumberFieldBuilder = new FormState.FormStateBuilder();
            policyNumberFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.register_policy_number_placeholder));
            // Uses the numeric input class for the policy number. This is the only field with the
            // info button made visible.
            policyNumberFieldBuilder.setInputType(InputType.TYPE_CLASS_NUMBER);
            policyNumberFieldBuilder.setLabel(MainApplication.getInstance().getString(R.string.error_validation_generic_wrong));
            policyNumberFieldBuilder.setError(MainApplication.getInstance().getString(R.string.register_policy_number));
            policyNumberFieldBuilder.setInfoButtonVisible(true);
            policyNumberField = policyNumberFieldBuilder.build();

            FormState.FormStateBuilder pivaCfFieldBuilder = new FormState.FormStateBuilder();
            pivaCfFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.register_piva_cf_placeholder));
            // Uses plain text input for the pivaCf field, so both letters and digits can be
            // entered.
            pivaCfFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            pivaCfFieldBuilder.setLabel(MainApplication.getInstance().getString(R.string.error_validation_generic_wrong));
            pivaCfFieldBuilder.setError(MainApplication.getInstance().getString(R.string.register_piva_cf));
            pivaCfField = pivaCfFieldBuilder.build();

            FormState.FormStateBuilder emailFieldBuilder = new FormState.FormStateBuilder();
            emailFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.common_email_placeholder));
            // The email variation is set on both email fields, selecting an email-oriented
            // keyboard for each.
            emailFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            emailFieldBuilder.setLabel(MainApplication.getInstance().getString(R.string.login_email_error));
            emailFieldBuilder.setError(MainApplication.getInstance().getString(R.string.common_email));
            emailField = emailFieldBuilder.build();

            FormState.FormStateBuilder confirmEmailFieldBuilder = new FormState.FormStateBuilder();
            confirmEmailFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.register_confirm_email_placeholder));
            confirmEmailFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            confirmEmailFieldBuilder.setLabel(MainApplication.getInstance().getString(R.string.register_confirm_email_validation_error));
            confirmEmailFieldBuilder.setError(MainApplication.getInstance().getString(R.string.register_confirm_email));
            confirmEmailField = confirmEmailFieldBuilder.build();

            FormState.FormStateBuilder passwordFormStateBuilder = new FormState.FormStateBuilder();
            passwordFormStateBuilder.setHint(MainApplication.getInstance().getString(R.string.common_password_placeholder));
            // Both password fields use plain TYPE_CLASS_TEXT without the password variation and
            // call setPasswordToggle(true). The change-password form's fields take the opposite
            // approach and set the variation in the input type.
            passwordFormStateBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordFormStateBuilder.setLabel(MainApplication.getInstance().getString(R.string.login_password_error));
            passwordFormStateBuilder.setError(MainApplication.getInstance().getString(R.string.common_password));
            passwordFormStateBuilder.setPasswordToggle(true);
            passwordField = passwordFormStateBuilder.build();

            FormState.FormStateBuilder confirmPasswordFieldBuilder = new FormState.FormStateBuilder();
            confirmPasswordFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.register_confirm_password_placeholder));
            confirmPasswordFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            confirmPasswordFieldBuilder.setLabel(MainApplication.getInstance().getString(R.string.register_confirm_password_validation_error));
            confirmPasswordFieldBuilder.setError(MainApplication.getInstance().getString(R.string.register_confirm_password));
            confirmPasswordFieldBuilder.setPasswordToggle(true);
            confirmPasswordField = confirmPasswordFieldBuilder.build();

            ItemState2.Builder submitButtonBuilder = new ItemState2.Builder();
            // No background resource is set here, unlike the buttons built by the other view
            // models in this package.
            submitButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.register_button_ok));
            submitButton = submitButtonBuilder.build();
        }

        public FormState getConfirmEmailField() {
            return confirmEmailField;
        }

        public FormState getEmailField() {
            return emailField;
        }

        public FormState getConfirmPasswordField() {
            return confirmPasswordField;
        }

        public FormState getPasswordField() {
            return passwordField;
        }

        public FormState getPolicyNumberField() {
            return policyNumberField;
        }

        public ItemState2 getSubmitButton() {
            return submitButton;
        }

        public FormState getPivaCfField() {
            return pivaCfField;
        }
    }

    @ActionParams(actionName = "onSignUp")
    public Bundle prepareSignUpAction(String username, String password, String contractId, String fiscalCode) {
        Bundle bd = new Bundle();
        bd.putString("RetrieveSignUpUC.Bundle.Username", username);
        bd.putString("RetrieveSignUpUC.Bundle.Password", password);
        bd.putString("RetrieveSignUpUC.Bundle.ContractId", contractId);
        bd.putString("RetrieveSignUpUC.Bundle.SocialSecurityNumber", fiscalCode);
        return bd;
    }

    /**
     * This getter and the next return read-only LiveData views of the two bound streams.
     */
    public LiveData<Resource<RegistrationFormState>> getSignUpFormData() {
        return signUpFormData;
    }

    public LiveData<Resource<RegistrationFormState>> getAttachFormData() {
        return attachFormData;
    }
}
