/*
 * Drives the login screen, from restoring saved credentials to routing the user after login.
 * onCreateView hides the toolbar, gets a LoginFragmentViewModel, observes three of its streams and
 * wires the form listeners; onViewCreated sends "onAttached". The attached stream fills the form
 * and replies with "onCredentialsRetrieved". The credentials stream restores the remember flag and
 * can start an automatic login. An "onLogin" event comes either from that path or from
 * onLoginClick after the email check, and the user-info stream then opens the next activity,
 * finishes this one and records analytics.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;

import kotlin.Pair;

import navigation.NavigationManager;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.ValidationUtils;
import cra.sysdata.com.craapp.databinding.LoginBinding2;
import cra.sysdata.com.craapp.analytics.Analytics2;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.DisambiguationActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.LoginChangePasswordActivity;
import cra.sysdata.com.craapp.ui.activity.RegistrationActivity;
import cra.sysdata.com.craapp.ui.activity.screens.LoginGroup;
import cra.sysdata.com.craapp.utils.AddressUtils;
import cra.sysdata.com.craapp.utils.DeviceUtils;
import cra.sysdata.com.craapp.utils.DisplayUtils;
import cra.sysdata.com.craapp.utils.TextViewUtils;
import cra.sysdata.com.craapp.viewmodel.LoginFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class LoginFragment extends AnimatedListFragment {
    private LoginBinding2 binding;

    private LoginFragmentViewModel viewModel;
    /**
     * Set only in onLoginStateChanged: true for an automatic login, or when the token-expired
     * dialog is due and both fields hold text.
     */
    boolean loginInProgress = false;

    /**
     * Returns null while detached; otherwise casts the host, which has to be a LoginActivity.
     */
    private LoginActivity getLoginActivity() {
        return isAttached() ? (LoginActivity) getActivity() : null;
    }

    private LoginBinding2 getBinding() {
        return binding;
    }

    /**
     * An accepted result with rememberMe set opens the change-password screen; any other accepted
     * result opens disambiguation with the activity's intent extras and records the success
     * analytics. The host is finished on both paths. FAILED is checked on its own afterwards,
     * whatever handleSuccessResult returned.
     */
    private void onLoginResult(Resource<LoginFragmentViewModel.LoggedUserInfo> resource) {
        if (getLoginActivity().handleSuccessResult(resource)) {
            if(resource.data != null && resource.data.getRememberMe()){
                BaseCraActivity.launch(getLoginActivity(), LoginChangePasswordActivity.class);
                getLoginActivity().finish();
            }else {
                BaseCraActivity.launch(getLoginActivity(), DisambiguationActivity.class, getLoginActivity().getIntent().getExtras());
                getLoginActivity().finish();
                AppBootstrap.getInstance().getAnalytics().trackEvent("risposta_login", "login_completato", "login_ok");
                Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop8","loggedin"));
                // The username in prop10 is taken from the login result data.
                Analytics2.INSTANCE.setGlobalParam(new Pair<>("prop10", resource.data.getUsername()));
                AnalyticsEvents.INSTANCE.trackLoginEventThree();
                AppBootstrap.getInstance().getAnalytics().trackEvent("app", "login_completato", "login_ok");
            }
        }
        if(resource.status == Resource.ResourceStatus.FAILED){
            // The message goes through AddressUtils.formatMessage with true, and the formatted
            // text is tracked under both the "risposta_login" and "app" categories.
            String stringErrorEvent = AddressUtils.formatMessage(resource.message, true);
            AnalyticsEvents.INSTANCE.trackLoginEventFour();
            AppBootstrap.getInstance().getAnalytics().trackEvent("risposta_login", "login_fallito", stringErrorEvent);
            AppBootstrap.getInstance().getAnalytics().trackEvent("app", "login_fallito", stringErrorEvent);
        }
    }

    /**
     * On SUCCESS fills both inputs, clears their errors, binds the five buttons, expands the
     * proceed button, focuses the password field and sends "onCredentialsRetrieved". RUNNING only
     * shows the loading wheel.
     */
    private void onCredentialsResult(Resource<LoginFragmentViewModel.LoginUiState> resource) {
        if(resource.status==Resource.ResourceStatus.SUCCESS) {
            LoginFragmentViewModel.LoginUiState result = resource.data;
            getBinding().usernameInput.setUiModel(result.getEmailField());
            getBinding().usernameInput.clearError();

            getBinding().passwordInput.setUiModel(result.getPasswordField());
            getBinding().passwordInput.clearError();

            getBinding().forgotPasswordButton.setData(result.getForgotPasswordLink());
            getBinding().proceedButton.setData(result.getLoginButton());
            getBinding().registerButton.setData(result.getRegisterButton());
            getBinding().registerViaInvitationButton.setData(result.getRegisterCodeLink());
            getBinding().discoverButton.setData(result.getTutorialButton());

            // Expanded here; onUsernameChanged sets it collapsed again once the username field has
            // text.
            getBinding().proceedButton.setCollapsed(false);
            getBinding().passwordInput.requestFocus();
            viewModel.sendEvent("onCredentialsRetrieved");
        }else if (resource.status==Resource.ResourceStatus.RUNNING) {
            getLoginActivity().showLoadingWheel();
        }

        // Checked outside the SUCCESS/RUNNING chain. A failure tracks analytics and hides any
        // loading wheel shown while running.
        if(resource.status == Resource.ResourceStatus.FAILED){
            getLoginActivity().hideLoadingWheel();
            AnalyticsEvents.INSTANCE.trackEventTwo();
        }
    }

    /**
     * The ACTION_SENDTO "mailto:" selector limits the chooser to email apps, while the ACTION_SEND
     * intent carries the recipient, subject and body from string resources.
     */
    private void sendEmail(View v) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final String emailAddress = getString(R.string.login_email_address);

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.login_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.login_email_text));

        intent.setSelector(selectorIntent);
        startActivity(Intent.createChooser(intent, getString(R.string.send_email_chooser_title)));
    }

    /**
     * Example: automatic login off, token-expired dialog due, and both fields holding text gives
     * loginInProgress true, so the wheel shows and "onLogin" is sent with the checkbox state. If
     * either field is empty the result is false and the wheel is hidden.
     */
    private void onLoginStateChanged(Resource<LoginFragmentViewModel.LoginUiState> resource) {
        if(resource.status==Resource.ResourceStatus.SUCCESS) {
            LoginFragmentViewModel.LoginUiState result = resource.data;
            getBinding().usernameInput.setUiModel(result.getEmailField());
            getBinding().passwordInput.setUiModel(result.getPasswordField());
            // setChecked notifies the checked-change listener when the value changes, so restoring
            // the flag can itself send "onCredentialsSaved" through onRememberChanged.
            getBinding().rememberMeCheckBox.setChecked(result.isRememberMeFlag());

            // The text is read back from the inputs after setUiModel, so the login uses what the
            // fields now show.
            String email = getBinding().usernameInput.getText();
            String password = getBinding().passwordInput.getText();
            loginInProgress = (result.isAutoLoginFlag()) || ((getLoginActivity().isShouldShowTokenExpiredDialog()) && ((!TextUtils.isEmpty(email)) && (!TextUtils.isEmpty(password))));
            if (loginInProgress) {
                getLoginActivity().showLoadingWheel();
                viewModel.sendEventWithArgs("onLogin", email, password, getBinding().rememberMeCheckBox.isChecked());
            } else {
                getLoginActivity().hideLoadingWheel();
            }
        }
        if(resource.status == Resource.ResourceStatus.FAILED){
            AnalyticsEvents.INSTANCE.trackEventTwo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_login,
                container,
                false
        );
        setHasContentPadding(false);

        // Dereferences the host straight away, so this needs the fragment attached to a
        // LoginActivity.
        getLoginActivity().hideToolbar();

        viewModel = ViewModelProviders.of(this).get(LoginFragmentViewModel.class);
        // User info goes to onLoginResult, the attached stream to onCredentialsResult and the
        // credentials stream to onLoginStateChanged.
        viewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), resource -> onLoginResult(resource));
        viewModel.getAttachedLiveData().observe(getViewLifecycleOwner(), resource -> onCredentialsResult(resource));
        viewModel.getCredentialsLiveData().observe(getViewLifecycleOwner(), resource -> onLoginStateChanged(resource));

        getBinding().proceedButton.setListener(item -> onLoginClick(item));
        getBinding().usernameInput.setListener(text -> onUsernameChanged(text));
        // The password field gets no listener; only username changes affect the proceed button.
        getBinding().passwordInput.setListener(null);

        getBinding().forgotPasswordButton.setListener(state -> onForgotPasswordClick(state));

        getBinding().registerButton.setListener(item -> openRegistration(item));
        // Both the discover and invitation buttons end in an under-construction snackbar; only
        // emailSupportClickable actually composes an email.
        getBinding().discoverButton.setListener(item -> onEmailSupportClick(item));
        getBinding().registerViaInvitationButton.setListener(state -> onDiscoverClick(state));
        getBinding().rememberMeCheckBox.setOnCheckedChangeListener((compoundButton, aBoolean) -> {
            onRememberChanged(compoundButton, aBoolean);
        });

        getBinding().emailSupportClickable.setOnClickListener((View v) ->{
            sendEmail(v);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewModel.getUserInfoLiveData().removeObservers(this);
        viewModel.getAttachedLiveData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both analytics back ends record the screen on every resume, not only the first.
        AppBootstrap.getInstance().getAnalytics().trackScreen("login_screen");
        AnalyticsEvents.INSTANCE.trackLoginScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // "onAttached" is sent only once the view model exists, which onCreateView has already
        // ensured.
        final BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.sendEvent("onAttached");
        }

        DisplayUtils.TextDecorations.applyUnderline(getBinding().emailSupportClickable);
    }

    private void onLoginClick(ItemState2 state) {
        // Only the username is checked, as an email address; the keyboard is hidden before the
        // password text is read and sent.
        if (validateUsername()) {
            DeviceUtils.hideKeyboard(getLoginActivity());
            viewModel.sendEventWithArgs("onLogin", getBinding().usernameInput.getText(), getBinding().passwordInput.getText(), getBinding().rememberMeCheckBox.isChecked());
        }
    }

    private void onUsernameChanged(String text) {
        // Any non-empty username collapses the proceed button, and clearing the field expands it
        // again.
        getBinding().proceedButton.setCollapsed(text.length() > 0);
    }

    private void onForgotPasswordClick(ToggleState view) {
        NavigationManager.navigateTo(getLoginActivity(), LoginGroup.forgetPasswordScreen);
    }

    private void openRegistration(ItemState2 view) {
        Intent intent = new Intent(getLoginActivity(), RegistrationActivity.class);
        startActivity(intent);
    }

    private void onEmailSupportClick(ItemState2 view) {
        TextViewUtils.showUnderConstructionSnack(getLoginActivity());
    }

    private void onDiscoverClick(ToggleState view) {
        TextViewUtils.showUnderConstructionSnack(getLoginActivity());
    }

    private void onRememberChanged(CompoundButton compoundButton, boolean aBoolean) {
        // Each toggle sends the current field texts with the new state, including toggles caused
        // by setChecked in onLoginStateChanged.
        viewModel.sendEventWithArgs("onCredentialsSaved", getBinding().usernameInput.getText(), getBinding().passwordInput.getText(), aBoolean);
    }

    /**
     * Invalid email text plays the animated error and returns false; valid text clears any earlier
     * error.
     */
    private boolean validateUsername() {
        boolean valid = true;

        if (!ValidationUtils.isValidEmail(getBinding().usernameInput.getText())) {
            valid = false;
            getBinding().usernameInput.showErrorAnimated();
        } else {
            getBinding().usernameInput.clearError();
        }

        return valid;
    }
}
