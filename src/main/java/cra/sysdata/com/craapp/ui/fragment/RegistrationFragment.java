/*
 * Runs the registration form: policy number, fiscal code, email and its confirmation, password and
 * its confirmation, and a terms checkbox. The field widgets carry different names from their
 * contents; the keys in saveFormState and the checks in validateFields show what each one holds.
 * Field models arrive through the attach LiveData after onViewCreated calls attach, and a pending
 * bundle kept by the activity restores values typed before the user left for the documentation
 * screen. Text and checkbox listeners keep the submit button's collapsed state in step with
 * whether every field is filled. A click runs validateFields and, when it passes, signUp; a
 * success navigates to the success screen, and failures are tracked in analytics.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.utils.ViewAnimUtils;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.ValidationUtils;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.RegistrationFormBinding;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.RegistrationActivity;
import cra.sysdata.com.craapp.ui.activity.RegistrationPolicyInfoActivity;
import cra.sysdata.com.craapp.ui.activity.screens.RegistrationGroup;
import cra.sysdata.com.craapp.utils.DisplayUtils;
import cra.sysdata.com.craapp.viewmodel.RegistrationFragmentViewModel;

import navigation.NavigationManager;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class RegistrationFragment extends AnimatedListFragment
    implements
    SDEditTextErrorWidget.OnInfoButtonClickListener {

    private RegistrationFormBinding binding;
    private RegistrationFragmentViewModel registrationViewModel;

    /**
     * Resizes a container to its measured content height after a delay, so the layout catches up
     * once an error label has appeared or gone. validateFields uses 550 ms after showing an error
     * and 300 ms after clearing one. The view's parent must be a ConstraintLayout or the cast
     * fails, and a null view is skipped when the delayed task runs.
     */
    private void applyHeightAfterDelay(final View view, final int ms) {
        new Handler().postDelayed(() -> {
            if (view != null) {
                ConstraintLayout.LayoutParams params
                        = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                params.height = ViewAnimUtils.measureHeight(view);
                view.requestLayout();
            }
        }, ms);
    }

    /**
     * Returns null when the fragment is detached; onCreateView, onSignUpResult and
     * onPolicyLinkClicked use the result without a check.
     */
    private RegistrationActivity getRegistrationActivity() {
        return isAttached()
            ? (RegistrationActivity) getActivity()
            : null;
    }

    private RegistrationFormBinding getBinding() {
        return binding;
    }

    /**
     * Checks only that fields are filled and the terms are accepted; format checks wait for
     * validateFields. For example, six filled fields with the box unchecked give
     * setCollapsed(false).
     */
    private void updateSubmitEnabled() {
        if (getBinding().addressInput.getText().length() > 0
                && getBinding().cityInput.getText().length() > 0
                && getBinding().surnameInput.getText().length() > 0
                && getBinding().nameInput.getText().length() > 0
                && getBinding().phoneInput.getText().length() > 0
                && getBinding().emailInput.getText().length() > 0
                && getBinding().termsCheckBox.isChecked()) {
            getBinding().submitButton.setCollapsed(true);
        }
        else {
            getBinding().submitButton.setCollapsed(false);
        }
    }

    /**
     * Every check runs, even after one fails, so all bad fields show their errors at once. The
     * result starts from the checkbox state and becomes false on any failure.
     */
    private boolean validateFields() {
        boolean isSubmitEnabled = getBinding().termsCheckBox.isChecked();
        String stringPolicyInput = getBinding().addressInput.getText();
        String stringCityInput = getBinding().cityInput.getText();
        // The variable names here follow the data, not the widgets: surnameInput holds the email,
        // nameInput the email confirmation, phoneInput the password and emailInput the password
        // confirmation.
        String stringEmailInput = getBinding().surnameInput.getText();
        String stringConfirmEmailInput = getBinding().nameInput.getText();
        String stringPasswordInput = getBinding().phoneInput.getText();
        String stringConfirmPasswordInput = getBinding().emailInput.getText();

        // The policy number must have at least 5 characters; for example, "1234" fails.
        if (stringPolicyInput.length() < 5) {

            getBinding().addressInput.showErrorAnimated();
            isSubmitEnabled = false;}
        else {
            getBinding().addressInput.clearError();
        }

        // cityInput holds the fiscal code, which is checked by isValidFiscalCode.
        if (!ValidationUtils.isValidFiscalCode(stringCityInput)) {

            getBinding().cityInput.showErrorAnimated();
            isSubmitEnabled = false;}
        else {
            getBinding().cityInput.clearError();
        }

        if (!ValidationUtils.isValidEmail(stringEmailInput)) {
            getBinding().surnameInput.showErrorAnimated();
            isSubmitEnabled = false;
        }
        else {
            getBinding().surnameInput.clearError();
        }

        // There are three cases for the email confirmation. A valid email that matches clears the
        // error. A mismatch sets a dedicated label, shows the error and resizes after 550 ms. A
        // match with an invalid email clears the confirmation's error, because the error already
        // shows on the email field.
        if (ValidationUtils.isValidEmail(stringEmailInput) && stringEmailInput.equals(stringConfirmEmailInput)) {
            getBinding().nameInput.clearError();
            applyHeightAfterDelay(getBinding().nameContainer, 300);
        }
        else if (!stringEmailInput.equals(stringConfirmEmailInput)) {
            getBinding().nameInput
                    .setErrorLabel(MainApplication
                            .getInstance()
                            .getString(R.string.register_confirm_email_validation_error));

            getBinding().nameInput
                    .showErrorAnimated();
            applyHeightAfterDelay(getBinding().nameContainer, 550);
            isSubmitEnabled = false;
        } else {
            getBinding().nameInput.clearError();
            applyHeightAfterDelay(getBinding().nameContainer, 300);
        }

        // phoneInput holds the password, which is checked by isValidPassword.
        if (!ValidationUtils.isValidPassword(stringPasswordInput)) {
            getBinding().phoneInput.showErrorAnimated();
            isSubmitEnabled = false;
        } else {
            getBinding().phoneInput.clearError();
        }

        // The password confirmation follows the same three cases as the email confirmation, using
        // emailInput and its container.
        if (ValidationUtils.isValidPassword(stringPasswordInput)
                && stringPasswordInput.equals(stringConfirmPasswordInput)) {
            getBinding().emailInput.clearError();
            applyHeightAfterDelay(getBinding().emailContainer, 300);
        }
        else if (!stringPasswordInput.equals(stringConfirmPasswordInput)) {
            getBinding().emailInput
                    .setErrorLabel(MainApplication
                    .getInstance()
                    .getString(R.string.register_confirm_password_validation_error));
            getBinding().emailInput.showErrorAnimated();
            applyHeightAfterDelay(getBinding().emailContainer, 550);
            isSubmitEnabled = false;
        }

        else {
            getBinding().emailInput.clearError();
            applyHeightAfterDelay(getBinding().emailContainer, 300);
        }

        return isSubmitEnabled;
    }

    /**
     * These keys must match the ones read back in onRegistrationStateChanged when the activity
     * returns the pending bundle.
     */
    private Bundle saveFormState() {
        Bundle state = new Bundle();
        state.putString("POLICY", getBinding().addressInput.getText());
        state.putString("TAX_CODE", getBinding().cityInput.getText());
        state.putString("EMAIL", getBinding().surnameInput.getText());
        state.putString("CONFIRM_EMAIL", getBinding().nameInput.getText());
        state.putString("PASSWORD", getBinding().phoneInput.getText());
        state.putString("CONFIRM_PASSWORD", getBinding().emailInput.getText());
        state.putBoolean("ACCEPTANCE", getBinding().termsCheckBox.isChecked());

        return state;
    }

    /**
     * One listener serves the policy, fiscal code and two confirmation fields. The email and
     * password fields get their own handlers in onCreateView, and those handlers also call
     * updateSubmitEnabled.
     */
    private void bindFieldListeners() {
        SDEditTextErrorWidget.OnTextChangedListener listener = this::onFieldTextChanged;
        getBinding().addressInput.setListener(listener);
        getBinding().addressInput.setOnInfoButtonClickListener(this);
        getBinding().cityInput.setListener(listener);
        getBinding().nameInput.setListener(listener);
        getBinding().emailInput.setListener(listener);
    }

    /**
     * On SUCCESS with data, the field models are applied first, then any pending bundle restores
     * the typed values and the checkbox. Next the button is reset to collapsed false and both
     * password fields are switched to password mode. Selection action mode is turned off on the
     * four email and password fields.
     */
    private void onRegistrationStateChanged(Resource<RegistrationFragmentViewModel.RegistrationFormState> state) {
        if (state != null
                && state.status == Resource.ResourceStatus.SUCCESS) {
            RegistrationFragmentViewModel.RegistrationFormState data = state.data;
            if (data != null) {
                getBinding().addressInput.setUiModel(data.getPolicyNumberField());
                getBinding().cityInput.setUiModel(data.getPivaCfField());
                getBinding().surnameInput.setUiModel(data.getEmailField());
                getBinding().surnameInput.disableSelectionActionMode();
                getBinding().nameInput.setUiModel(data.getConfirmEmailField());
                getBinding().nameInput.disableSelectionActionMode();
                getBinding().phoneInput.setUiModel(data.getPasswordField());
                getBinding().phoneInput.disableSelectionActionMode();
                getBinding().emailInput.setUiModel(data.getConfirmPasswordField());
                getBinding().emailInput.disableSelectionActionMode();
                getBinding().submitButton.setData(data.getSubmitButton());

                if (getRegistrationActivity() != null
                        && getRegistrationActivity().getPendingBundle() != null) {
                    Bundle bundle = getRegistrationActivity().getPendingBundle();
                    getBinding().addressInput.setText(bundle.getString("POLICY"));
                    getBinding().cityInput.setText(bundle.getString("TAX_CODE"));
                    getBinding().surnameInput.setText(bundle.getString("EMAIL"));
                    getBinding().nameInput.setText(bundle.getString("CONFIRM_EMAIL"));
                    getBinding().phoneInput.setText(bundle.getString("PASSWORD"));
                    getBinding().emailInput.setText(bundle.getString("CONFIRM_PASSWORD"));
                    getBinding().termsCheckBox.setChecked(bundle.getBoolean("ACCEPTANCE"));
                }

                getBinding().submitButton.setCollapsed(false);
                getBinding().phoneInput.setPasswordMode();
                getBinding().emailInput.setPasswordMode();
            }
        }

        // A FAILED state is tracked as a registration step.
        if (state != null
                && state.status == Resource.ResourceStatus.FAILED) {
            AnalyticsEvents.INSTANCE.trackRegistrationStep();
        }
    }

    private void onFieldTextChanged(String text) {
        updateSubmitEnabled();
    }

    /**
     * The two checks are independent: a success the activity accepts is tracked and navigates, and
     * a FAILED status is tracked separately.
     */
    private void onSignUpResult(final Resource<RegistrationFragmentViewModel.RegistrationFormState> resource) {
        if (getRegistrationActivity().handleSuccessResult(resource)) {
            AnalyticsEvents.INSTANCE.trackRegistrationSubmit();
            NavigationManager.navigateTo(getRegistrationActivity(),
                    RegistrationGroup.registrationSuccessScreen);
        }

        if (resource.status == Resource.ResourceStatus.FAILED) {
            AnalyticsEvents.INSTANCE.trackRegistrationStep();
        }
    }

    /**
     * Only the trimmed email and password and the untrimmed policy number and fiscal code are
     * sent; the confirmation fields are used only to check that they match.
     */
    private void onSignUpClicked(ItemState2 state) {
        if (validateFields()) {
            Log.i("Validity", String.valueOf(validateFields()));
            registrationViewModel.signUp("onSignUp",
                    getBinding().surnameInput.getText().trim(),
                    getBinding().phoneInput.getText().trim(),
                    getBinding().addressInput.getText(),
                    getBinding().cityInput.getText());
        }
    }

    /**
     * The form is stored in the activity before navigating away, so onRegistrationStateChanged can
     * restore it when this screen's form state is delivered again.
     */
    private void onPolicyLinkClicked(View view) {
        getRegistrationActivity().setPendingBundle(saveFormState());

        NavigationManager.navigateTo(getRegistrationActivity(),
                RegistrationGroup.registrationDocumentationScreen);
    }

    /**
     * The email-confirmation container appears when the email gains text and disappears when the
     * email is emptied. The visibility checks make toggle run only when the container's state must
     * change.
     */
    private void onEmailTextChanged(String text) {
        if (text.length() > 0) {
            if (getBinding().nameContainer.getVisibility() != View.VISIBLE) {
                ViewAnimUtils.toggle(getBinding().nameContainer, 500);
            }
            updateSubmitEnabled();
        } else {
            updateSubmitEnabled();
            if (getBinding().nameContainer.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.toggle(getBinding().nameContainer, 500);
            }
        }
    }

    /**
     * The same show and hide rule links the password field to the container of its confirmation.
     */
    private void onPasswordTextChanged(String text) {
        if (text.length() > 0) {
            if (getBinding().emailContainer.getVisibility() != View.VISIBLE) {
                ViewAnimUtils.toggle(getBinding().emailContainer, 500);
            }
            updateSubmitEnabled();
        } else {
            updateSubmitEnabled();
            if (getBinding().emailContainer.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.toggle(getBinding().emailContainer, 500);
            }
        }
    }

    private void onAcceptanceToggled(CompoundButton button, boolean isChecked) {
        updateSubmitEnabled();
    }

    /**
     * Opens a chooser to send an email, restricted to apps handling mailto.
     */
    private void onContactClicked(View view) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        String[] to = { getString(R.string.login_email_address) };

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.login_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.login_email_text));
        emailIntent.setSelector(selectorIntent);

        startActivity(Intent.createChooser(emailIntent,
                getString(R.string.send_email_chooser_title)));
    }

    /**
     * Gives the observer used for the attach LiveData in onCreateView.
     */
    public Observer<Resource<RegistrationFragmentViewModel.RegistrationFormState>> createRegistrationObserver() {
        return this::onRegistrationStateChanged;
    }

    /**
     * The info button on the policy field opens the policy info screen as a separate activity.
     */
    @Override
    public void onInfoButtonClick(FormState formState) {
        BaseCraActivity.launch(getRegistrationActivity(),
                RegistrationPolicyInfoActivity.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = (RegistrationFormBinding) DataBindingUtil
                .inflate(layoutInflater,
                        R.layout.fragment_registration,
                        viewGroup,
                        false
                );
        setHasContentPadding(false);
        getRegistrationActivity().showToolbar();
        // The toolbar is shown and retitled here because other screens in the registration flow
        // change it.
        getRegistrationActivity().updateToolbarTitle(getString(R.string.register_view_title));

        registrationViewModel = ViewModelProviders
                .of(this)
                .get(RegistrationFragmentViewModel.class);

        registrationViewModel.getSignUpFormData().observe(getViewLifecycleOwner(), this::onSignUpResult);
        registrationViewModel.getAttachFormData().observe(getViewLifecycleOwner(), createRegistrationObserver());
        getBinding().submitButton.setListener(item -> onSignUpClicked(item));

        // The email-confirmation container starts hidden and appears only once an email is typed.
        getBinding().nameContainer.setVisibility(View.GONE);

        getBinding().header.setText(getString(R.string.register_check_privacy));
        // Tapping the header saves the form and opens the documentation screen.
        getBinding().header.setOnClickListener(this::onPolicyLinkClicked);

        bindFieldListeners();

        // These two listeners are set after bindFieldListeners, so email and password changes also
        // drive the visibility of the confirmation containers.
        getBinding().surnameInput.setListener(this::onEmailTextChanged);
        getBinding().phoneInput.setListener(this::onPasswordTextChanged);

        getBinding().termsCheckBox.setOnCheckedChangeListener(this::onAcceptanceToggled);
        getBinding().subheader.setOnClickListener(this::onContactClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registrationViewModel.getSignUpFormData().removeObservers(this);
        registrationViewModel.getAttachFormData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, not only on the first display.
        AnalyticsEvents.INSTANCE.trackRegistrationScreen();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attach runs after the observers are registered in onCreateView, so the form state
        // reaches onRegistrationStateChanged.
        registrationViewModel.attach("onAttached");
        DisplayUtils.TextDecorations.applyUnderline(getBinding().subheader);
    }
}
