/*
 * Backs the change-password form used both from profile editing and from the login flow. The
 * constructor builds three ActionRegistry tasks, each feeding its own LiveData: onAttached runs
 * AcceptTermsUseCase, onChangePassword runs ChangePasswordUseCase and onChangePasswordLogin runs
 * ChangePasswordLoginUseCase. Every mapper pairs the incoming resource with a new
 * ChangePasswordFormState instead of the use-case payload, so observers get the result plus static
 * field configuration. Only the two password actions have @ActionParams builders: the profile flow
 * sends old and new password, the login flow only the new one.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.usecase.profile.ChangePasswordLoginUseCase;
import cra.sysdata.com.craapp.usecase.profile.ChangePasswordUseCase;

import it.allianz.mycare.R;

import app.data.resource.Resource;
import mvvm.arch.core.action.ActionRegistry;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

/**
 * CHANGE PASSWORD ON EDIT PROFILE AND CHANGE PASSWORD LOGIN FLOW
 */

public class ProfileChangePasswordFragmentViewModel extends BaseViewModel {
    /**
     * Initialised inline, while the other two LiveData are assigned in the constructor. All three
     * are final, so each must be set exactly once before the constructor returns.
     */
    private final MutableLiveData<Resource<ChangePasswordFormState>> attachFormData = new MutableLiveData<>();
    private final MutableLiveData<Resource<ChangePasswordFormState>> changePasswordFormData;
    private final MutableLiveData<Resource<ChangePasswordFormState>> changePasswordLoginFormData;

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachTask;

    @ActionTrigger(actions = "onChangePassword")
    private final ActionRegistry changePasswordTask;

    @ActionTrigger(actions = "onChangePasswordLogin")
    private final ActionRegistry changePasswordLoginTask;

    public ProfileChangePasswordFragmentViewModel() {
        ActionRegistry.Builder bindAttachBuilder = ActionRegistry.forUseCase(AcceptTermsUseCase.class);
        // The attach result's payload is not inspected; any status produces the same default form
        // state.
        bindAttachBuilder.bind(attachFormData, res -> Resource.copyWith(res, new ChangePasswordFormState()));
        attachTask = bindAttachBuilder.build();
        changePasswordFormData = new MutableLiveData<>();
        ActionRegistry.Builder retrieveChangePasswordBuilder = ActionRegistry.forUseCase(ChangePasswordUseCase.class);
        retrieveChangePasswordBuilder.bind(changePasswordFormData, res -> Resource.copyWith(res, new ChangePasswordFormState()));
        changePasswordTask = retrieveChangePasswordBuilder.build();
        changePasswordLoginFormData = new MutableLiveData<>();
        ActionRegistry.Builder retrieveChangePasswordLoginBuilder = ActionRegistry.forUseCase(ChangePasswordLoginUseCase.class);
        retrieveChangePasswordLoginBuilder.bind(changePasswordLoginFormData, res -> Resource.copyWith(res, new ChangePasswordFormState()));
        changePasswordLoginTask = retrieveChangePasswordLoginBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(attachTask, changePasswordTask, changePasswordLoginTask);
    }

    @ActionParams(actionName = "onChangePassword")
    public Bundle prepareChangePasswordAction(String newPassword, String oldPassword) {
        Bundle bd = new Bundle();
        bd.putString("RetrieveChangePasswordUC.Bundle.Password", newPassword);
        bd.putString("RetrieveChangePasswordUC.Bundle.OldPassword", oldPassword);
        return bd;
    }

    @ActionParams(actionName = "onChangePasswordLogin")
    public Bundle prepareChangePasswordLoginAction(String newPassword) {
        Bundle bd = new Bundle();
        bd.putString("RetrieveChangePasswordLoginUC.Bundle.Password", newPassword);
        return bd;
    }

    public LiveData<Resource<ChangePasswordFormState>> getAttachFormData() {
        return attachFormData;
    }

    /**
     * Holds pure UI configuration: each instance builds three password fields and a confirm button
     * from string resources. No user input is stored here.
     */
    public static class ChangePasswordFormState {
        private FormState currentPasswordField;
        private FormState newPasswordField;
        private FormState confirmPasswordField;
        private ItemState2 confirmButton;

        ChangePasswordFormState() {
            FormState.FormStateBuilder currentPasswordFieldBuilder = new FormState.FormStateBuilder();
            // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD gives a text field whose
            // characters are masked. The same flags are applied to all three fields.
            currentPasswordFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            currentPasswordFieldBuilder.setError(MainApplication.getInstance().getString(R.string.change_password_current_password_label));
            currentPasswordFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.common_password_concealed));
            currentPasswordField = currentPasswordFieldBuilder.build();

            FormState.FormStateBuilder newPasswordFieldBuilder = new FormState.FormStateBuilder();
            newPasswordFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordFieldBuilder.setError(MainApplication.getInstance().getString(R.string.change_password_new_password_label));
            newPasswordFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.common_password_concealed));
            newPasswordField = newPasswordFieldBuilder.build();

            FormState.FormStateBuilder confirmPasswordFieldBuilder = new FormState.FormStateBuilder();
            confirmPasswordFieldBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPasswordFieldBuilder.setError(MainApplication.getInstance().getString(R.string.change_password_confirm_password_label));
            confirmPasswordFieldBuilder.setHint(MainApplication.getInstance().getString(R.string.common_password_concealed));
            confirmPasswordField = confirmPasswordFieldBuilder.build();

            // Uses the same button_selector background as the buttons built by the other view
            // models in this package.
            ItemState2.Builder confirmButtonBuilder = new ItemState2.Builder();
            confirmButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_confirm));
            confirmButtonBuilder.withBackgroundRes(R.drawable.button_selector);
            confirmButton = confirmButtonBuilder.build();

            ToggleState.Builder confirmToggleButtonBuilder = new ToggleState.Builder();
            confirmToggleButtonBuilder.withText(MainApplication.getInstance().getString(R.string.common_cancel));
            confirmToggleButtonBuilder.build();
        }

        public ItemState2 getConfirmButton() {
            return confirmButton;
        }

        public FormState getConfirmPasswordField() {
            return confirmPasswordField;
        }

        public FormState getNewPasswordField() {
            return newPasswordField;
        }

        public FormState getCurrentPasswordField() {
            return currentPasswordField;
        }
    }

    /**
     * This getter and the next expose their MutableLiveData as LiveData, so observers cannot post
     * to them through the returned type.
     */
    public LiveData<Resource<ChangePasswordFormState>> getChangePasswordFormData() {
        return changePasswordFormData;
    }

    public LiveData<Resource<ChangePasswordFormState>> getChangePasswordLoginFormData() {
        return changePasswordLoginFormData;
    }

}
