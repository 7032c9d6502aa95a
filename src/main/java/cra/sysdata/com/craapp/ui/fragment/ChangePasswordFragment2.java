/*
 * Shows a change-password form and sends the user back to the login screen after a successful
 * change. onCreateView inflates the layout, gets a view model scoped to this fragment and observes
 * two LiveData streams: one for the form state and one for the change result. onViewCreated then
 * asks the view model to load the form. Pressing confirm runs local checks and only then sends the
 * passwords to the view model. On a successful change a dialog opens, and confirming it clears the
 * task and starts LoginActivity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.databinding.ChangePasswordBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileChangePasswordActivity;
import cra.sysdata.com.craapp.viewmodel.ProfileChangePasswordFragmentViewModel;
import cra.sysdata.com.craapp.ValidationUtils;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class ChangePasswordFragment2 extends AnimatedListFragment {
    private ChangePasswordBinding binding;
    private ProfileChangePasswordFragmentViewModel viewModel;

    /**
     * Returns null while the host is not ready; otherwise the cast assumes the host is always a
     * ProfileChangePasswordActivity.
     */
    private ProfileChangePasswordActivity getChangePasswordActivity() {
        return isActivityReady() ? ((ProfileChangePasswordActivity) getActivity()) : null;
    }

    ChangePasswordBinding getBinding() {
        return this.binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);

        setHasContentPadding(false);

        // Scoping the view model to this fragment keeps it across configuration changes without
        // sharing it with the host activity.
        this.viewModel = ViewModelProviders.of(this).get(ProfileChangePasswordFragmentViewModel.class);

        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed, so the binding is never touched without a view.
        this.viewModel.getAttachFormData().observe(getViewLifecycleOwner(), formStateObserver());

        this.viewModel.getChangePasswordFormData().observe(getViewLifecycleOwner(), resource -> onChangePasswordResult(resource));

        return this.binding.getRoot();
    }

    public Observer<Resource<ProfileChangePasswordFragmentViewModel.ChangePasswordFormState>> formStateObserver() {
        return resource -> onFormStateLoaded(resource);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel.getAttachFormData().removeObservers(this);
        this.viewModel.getChangePasswordFormData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsEvents.INSTANCE.trackPasswordChange();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after both observers are registered in onCreateView, so the form state this action
        // produces reaches onFormStateLoaded.
        viewModel.performAction("onAttached");

    }

    private void onFormStateLoaded(Resource<ProfileChangePasswordFragmentViewModel.ChangePasswordFormState> resource) {
        // Only a SUCCESS resource binds the form; any other status leaves the fields as they are.
        if(resource.status == Resource.ResourceStatus.SUCCESS) {
            ProfileChangePasswordFragmentViewModel.ChangePasswordFormState formState = resource.data;
            getBinding().passwordValue.setUiModel(formState.getCurrentPasswordField());
            getBinding().newPasswordValue.setUiModel(formState.getNewPasswordField());
            getBinding().confirmPasswordValue.setUiModel(formState.getConfirmPasswordField());

            getBinding().buttonConfirm.setData(formState.getConfirmButton());
            // The listener is set again each time a form state arrives, so the latest button state
            // always routes to validateAndSubmit.
            getBinding().buttonConfirm.setListener((state) -> validateAndSubmit(state));

            getBinding().buttonUndo.setVisibility(View.GONE);

        }
    }

    /**
     * Both checks always run, so both fields can show errors at once. For example, new "abc" with
     * confirm "abd" flags a mismatch, and if ValidationUtils rejects "abc" the new-password field
     * is flagged too; nothing is sent in that case.
     */
    private void validateAndSubmit(ItemState2 item) {
        Boolean error = false;

        // The comparison uses exact equality, so passwords differing only in case or trailing
        // spaces count as a mismatch.
        if(!getBinding().newPasswordValue.getText().equals(getBinding().confirmPasswordValue.getText())) {
            getBinding().confirmPasswordValue.setErrorLabel(getString(R.string.register_confirm_password_validation_error));
            getBinding().confirmPasswordValue.showErrorAnimated();
            error = true;
        }else {
            getBinding().confirmPasswordValue.clearError();
        }

        if(!ValidationUtils.isValidPassword(getBinding().newPasswordValue.getText())) {
            getBinding().newPasswordValue.setErrorLabel(getString(R.string.password_validation_error));
            getBinding().newPasswordValue.showErrorAnimated();
            error = true;
        }else {
            getBinding().newPasswordValue.clearError();
        }

        if(!error) {
            getBinding().newPasswordValue.clearError();
            getBinding().confirmPasswordValue.clearError();

            // The new password comes before the current one in the argument order the view model
            // receives.
            viewModel.performActionWithArgs("onChangePassword", getBinding().newPasswordValue.getText(), getBinding().passwordValue.getText());
        }
    }

    private void onChangePasswordResult(Resource<ProfileChangePasswordFragmentViewModel.ChangePasswordFormState> result) {
        // The host activity's handleSuccessResult decides whether the result counts as success;
        // otherwise nothing happens here.
        if(getChangePasswordActivity().handleSuccessResult(result)) {
            // 667 is the request code that onActivityResult matches when this confirmation dialog
            // closes.
            BaseCraDialogActivity.startFromFragment(this,
                    getString(R.string.dialog_change_password_positive_title),
                    getString(R.string.dialog_change_password_positive_message),
                    667);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 667:
                // Any result other than RESULT_OK leaves the user on this screen.
                if(resultCode == Activity.RESULT_OK) {
                    // Restart from the login screen on a fresh task
                    Intent intent = new Intent(getChangePasswordActivity(), LoginActivity.class);
                    // Clearing the task together with NEW_TASK empties the back stack, so Back
                    // cannot return to the screens behind login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Finishes the host activity as well, after the login screen has been started.
                    getChangePasswordActivity().finish();
                }
            break;
        }
    }
}
