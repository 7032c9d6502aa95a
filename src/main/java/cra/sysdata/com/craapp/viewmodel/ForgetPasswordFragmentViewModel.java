/*
 * Drives the forgot-password fragment through two actions. onForgetPassword runs UserResetUC with
 * the mail that prepareForgetPasswordAction puts in a Bundle, and onAttached runs
 * AcceptTermsUseCase. Both results are republished with a freshly built ForgetPasswordFormState in
 * place of the use case's own payload. That form state is built from app string resources, so each
 * emission carries the same labels, hint and error text.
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
import cra.sysdata.com.craapp.n.userreset.UserResetUC;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class ForgetPasswordFragmentViewModel extends BaseViewModel {

    private final MutableLiveData<Resource<ForgetPasswordFormState>> forgetPasswordLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onForgetPassword")
    private final ActionRegistry forgetPasswordCommand;

    private final MutableLiveData<Resource<ForgetPasswordFormState>> attachedLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedCommand;

    public ForgetPasswordFragmentViewModel() {

        ActionRegistry.Builder forgetPasswordCommandBuilder = ActionRegistry.forUseCase(UserResetUC.class);
        // Resource.copyWith receives a new form state on every result, so observers never see
        // UserResetUC's data itself.
        forgetPasswordCommandBuilder.bind(forgetPasswordLiveData, resource -> Resource.copyWith(resource, new ForgetPasswordFormState()));
        forgetPasswordCommand = forgetPasswordCommandBuilder.build();
        ActionRegistry.Builder attachedCommandBuilder = ActionRegistry.forUseCase(AcceptTermsUseCase.class);
        attachedCommandBuilder.bind(attachedLiveData, resource -> Resource.copyWith(resource, new ForgetPasswordFormState()));
        attachedCommand = attachedCommandBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onRegisterCommands() {
        // Each registry is registered in its own call.
        registerCommands(forgetPasswordCommand);
        registerCommands(attachedCommand);
    }

    @ActionParams(actionName = "onForgetPassword")
    public Bundle prepareForgetPasswordAction(String mail) {
        // The mail is the only entry, under the key RetrieveModalUC.Bundle.Username.
        Bundle bundle = new Bundle();
        bundle.putString("RetrieveModalUC.Bundle.Username", mail);
        return bundle;
    }

    public LiveData<Resource<ForgetPasswordFormState>> getForgetPasswordLiveData() {
        return forgetPasswordLiveData;
    }

    public LiveData<Resource<ForgetPasswordFormState>> getAttachedLiveData() {
        return attachedLiveData;
    }

    /**
     * Declared static, so it holds no reference to the view model. Its constructor is
     * package-private, so only code in this package can create one.
     */
    public static class ForgetPasswordFormState {
        private FormState emailField;
        private ItemState2 sendButton;

        /**
         * Reads strings through MainApplication.getInstance(), so the application instance must
         * exist before this runs. The email input type combines the text class with the
         * email-address variation flag.
         */
        ForgetPasswordFormState() {

            FormState.FormStateBuilder builder = new FormState.FormStateBuilder();
            builder.setHint(MainApplication.getInstance().getString(R.string.common_email_placeholder));
            builder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            builder.setError(MainApplication.getInstance().getString(R.string.login_email_error));
            builder.setLabel(MainApplication.getInstance().getString(R.string.common_email));

            emailField = builder.build();

            ItemState2.Builder sendButtonBuilder = new ItemState2.Builder();
            sendButtonBuilder.withLabel(MainApplication.getInstance().getString(R.string.common_send));

            sendButton = sendButtonBuilder.build();
        }

        public ItemState2 getSendButton() {
            return sendButton;
        }

        public FormState getEmailField() {
            return emailField;
        }
    }
}
