/*
 * Backs the login fragment with four actions: loading stored credentials, saving them, logging in,
 * and the attach step. onAttached publishes a fresh LoginUiState. onCredentialsRetrieved builds
 * another LoginUiState and copies stored values into it only if attachedLiveData already holds
 * data, so the attach result has to arrive first. The login result is mapped into LoggedUserInfo,
 * which likewise depends on an earlier value in userInfoLiveData. Saving credentials has no
 * LiveData bound, so its outcome is not published here.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.extmodule_network_cra.cra.UserLogged;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.usecase.AcceptTermsUseCase;
import cra.sysdata.com.craapp.auth.LoadCredentialsUseCase;
import cra.sysdata.com.craapp.auth.LoginUseCase;
import cra.sysdata.com.craapp.auth.SaveCredentialsUseCase;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class LoginFragmentViewModel extends BaseViewModel {

    /**
     * Written only through mapCredentialsState.
     */
    private final MutableLiveData<Resource<LoginUiState>> credentialsLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onCredentialsRetrieved")
    private final ActionRegistry credentialsRetrievedCommand;

    /**
     * Bound to loginCommand, not to the credentialsSavedCommand declared under it.
     */
    private final MutableLiveData<Resource<LoginFragmentViewModel.LoggedUserInfo>> userInfoLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onCredentialsSaved")
    private final ActionRegistry credentialsSavedCommand;

    /**
     * This command has no LiveData field of its own; its results land in userInfoLiveData.
     */
    @ActionTrigger(actions = "onLogin")
    private final ActionRegistry loginCommand;

    private final MutableLiveData<Resource<LoginUiState>> attachedLiveData = new MutableLiveData<>();
    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedCommand;

    public LoginFragmentViewModel() {

        ActionRegistry.Builder credentialsRetrievedCommandBuilder = ActionRegistry.forUseCase(LoadCredentialsUseCase.class);
        credentialsRetrievedCommandBuilder.bind(credentialsLiveData, s -> mapCredentialsState(s));
        credentialsRetrievedCommand = credentialsRetrievedCommandBuilder.build();

        // Built without bind, so no LiveData in this class receives this use case's result.
        ActionRegistry.Builder credentialsSavedCommandBuilder = ActionRegistry.forUseCase(SaveCredentialsUseCase.class);
        credentialsSavedCommand = credentialsSavedCommandBuilder.build();

        ActionRegistry.Builder loginCommandBuilder = ActionRegistry.forUseCase(LoginUseCase.class);
        loginCommandBuilder.bind(userInfoLiveData, s -> mapUserInfo(s));
        loginCommand = loginCommandBuilder.build();

        ActionRegistry.Builder attachedCommandBuilder = ActionRegistry.forUseCase(AcceptTermsUseCase.class);
        attachedCommandBuilder.bind(attachedLiveData, resource -> Resource.copyWith(resource, new LoginFragmentViewModel.LoginUiState()));
        attachedCommand = attachedCommandBuilder.build();
    }

    /**
     * Always returns a new LoginUiState with the default labels. It copies username, password,
     * autoLogin and rememberMe from the stored credentials only when the status is SUCCESS, data
     * is non-null and attachedLiveData has data. Example: a SUCCESS arriving before onAttached has
     * published anything yields the default state with both flags false.
     */
    private Resource<LoginUiState> mapCredentialsState(Resource<LoadCredentialsUseCase.CredentialsState> s) {

        LoginUiState state = new LoginUiState();

        if (s.status == Resource.ResourceStatus.SUCCESS && s.data != null) {

            // Stored credentials are applied only once the form state exists.
            Resource<LoginUiState> attachedState = attachedLiveData.getValue();
            if (attachedState != null && attachedState.data != null) {

                state.getEmailField().setError(s.data.username);
                state.getPasswordField().setError(s.data.password);

                state.setAutoLoginFlag(s.data.autoLogin);
                state.setRememberMeFlag(s.data.rememberMe);
            }
        }

        return Resource.copyWith(s, state);
    }

    /**
     * Returns a LoggedUserInfo whose username and rememberMe are filled only when the login
     * succeeded with a non-null user and userInfoLiveData already had data. Otherwise username
     * stays null and rememberMe stays false, for instance while no value has been set on the
     * LiveData yet.
     */
    private Resource mapUserInfo(Resource<UserLogged> s) {

        LoggedUserInfo userInfo = new LoggedUserInfo();

        if (s.status == Resource.ResourceStatus.SUCCESS && s.data != null && s.data.getUser() != null) {

            Resource<LoggedUserInfo> previousStatus = userInfoLiveData.getValue();
            if (previousStatus != null && previousStatus.data != null) {
                userInfo.username = s.data.getUser().getUsername();
                userInfo.rememberMe = s.data.getUser().isRememberMe();
            }
        }

        return Resource.copyWith(s, userInfo);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    @Override
    protected void onRegisterCommands() {
        // Registers all four registries in one call.
        registerCommands(loginCommand, attachedCommand, credentialsSavedCommand, credentialsRetrievedCommand);
    }

    @ActionParams(actionName = "onLogin")
    public Bundle prepareLoginAction(String username, String password, boolean rememberMe) {
        // Delegates to LoginUseCase.createArguments; unlike prepareSaveCredentials, it defines no
        // Bundle keys itself.
        return LoginUseCase.createArguments(username, password, rememberMe);
    }

    @ActionParams(actionName = "onCredentialsSaved")
    public Bundle prepareSaveCredentials(String username, String password, boolean rememberMe) {
        Bundle bundle = new Bundle();
        bundle.putString("save.user.name", username);
        // TextUtils.isEmpty is true for both null and zero-length input, so either case stores
        // null under save.pwd instead of an empty array. Any other password is stored as a char
        // array.
        bundle.putCharArray("save.pwd", TextUtils.isEmpty(password) ? null : password.toCharArray());
        bundle.putBoolean("save.rememberme", rememberMe);
        return bundle;
    }

    public LiveData<Resource<LoginFragmentViewModel.LoggedUserInfo>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public LiveData<Resource<LoginUiState>> getAttachedLiveData() {
        return attachedLiveData;
    }

    public LiveData<Resource<LoginUiState>> getCredentialsLiveData() {
        return credentialsLiveData;
    }

    /**
     * The constructor fills every widget state from string resources. The two flags start false
     * and change only through their setters, which mapCredentialsState calls.
     */
    public static class LoginUiState {
        private FormState emailField;
        private FormState passwordField;
        private ToggleState forgotPasswordLink;
        private ItemState2 loginButton;
        private ItemState2 registerButton;
        private ToggleState registerCodeLink;
        private ItemState2 tutorialButton;
        private boolean rememberMeFlag;
        private boolean autoLoginFlag;

        LoginUiState() {

            // The password field later gets a new builder instead of reusing this one, so it does
            // not carry over the email hint, input type or error.
            FormState.FormStateBuilder builder = new FormState.FormStateBuilder();
            builder.setHint(MainApplication.getInstance().getString(R.string.common_email_placeholder));
            builder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            builder.setError(MainApplication.getInstance().getString(R.string.login_email_error));
            builder.setLabel(MainApplication.getInstance().getString(R.string.common_username));

            emailField = builder.build();

            builder = new FormState.FormStateBuilder();
            builder.setHint(MainApplication.getInstance().getString(R.string.common_password_placeholder));
            builder.setInputType(InputType.TYPE_CLASS_TEXT);
            // The password field sets no error text, unlike the email field.
            builder.setLabel(MainApplication.getInstance().getString(R.string.common_password));

            passwordField = builder.build();

            ToggleState.Builder forgotPasswordLinkbuilder = new ToggleState.Builder();
            forgotPasswordLinkbuilder.withText(MainApplication.getInstance().getString(R.string.login_password_forgot));
            // The forgot-password link starts disabled.
            forgotPasswordLinkbuilder.withEnabled(false);

            forgotPasswordLink = forgotPasswordLinkbuilder.build();

            ItemState2.Builder loginButtonbuilder = new ItemState2.Builder();
            loginButtonbuilder.withLabel(MainApplication.getInstance().getString(R.string.login_button_login));

            loginButton = loginButtonbuilder.build();

            ItemState2.Builder registerButtonbuilder = new ItemState2.Builder();
            registerButtonbuilder.withLabel(MainApplication.getInstance().getString(R.string.login_button_register));

            registerButton = registerButtonbuilder.build();

            ToggleState.Builder registerCodeLinkbuilder = new ToggleState.Builder();
            registerCodeLinkbuilder.withText(MainApplication.getInstance().getString(R.string.login_button_register_code));

            registerCodeLink = registerCodeLinkbuilder.build();

            ItemState2.Builder tutorialButtonbuilder = new ItemState2.Builder();
            tutorialButtonbuilder.withLabel(MainApplication.getInstance().getString(R.string.login_button_tutorial_title));
            // The tutorial button is the only item here that sets a background drawable.
            tutorialButtonbuilder.withBackgroundRes(R.drawable.button_advertising_selector);

            tutorialButton = tutorialButtonbuilder.build();
        }

        public ItemState2 getTutorialButton() {
            return tutorialButton;
        }

        public FormState getEmailField() {
            return emailField;
        }

        public ToggleState getForgotPasswordLink() {
            return forgotPasswordLink;
        }

        public ToggleState getRegisterCodeLink() {

            return registerCodeLink;
        }

        public ItemState2 getLoginButton() {
            return loginButton;
        }

        public FormState getPasswordField() {
            return passwordField;
        }

        public ItemState2 getRegisterButton() {
            return registerButton;
        }

        public boolean isRememberMeFlag() {
            return rememberMeFlag;
        }

        public boolean isAutoLoginFlag() {
            return autoLoginFlag;
        }

        public void setRememberMeFlag(boolean b) {
            rememberMeFlag = b;
        }

        public void setAutoLoginFlag(boolean b) {
            autoLoginFlag = b;
        }
    }

    /**
     * Has no setters; the enclosing class can still write its private fields, and in the shown
     * code only mapUserInfo does.
     */
    public static class LoggedUserInfo {

        private String username;
        private boolean rememberMe;

        public String getUsername() {
            return username;
        }

        public boolean getRememberMe() {
            return rememberMe;
        }
    }
}
