/*
 * Shows a change-password form for the login flow and takes it from setup to a return to the login
 * screen. The view model is fetched when the view is created, and onViewCreated sends the
 * "onAttached" event. A successful form state on the attach-form data fills the new and confirm
 * fields and wires the confirm button. Pressing confirm checks that the two texts match, then
 * sends the new password as the "onChangePasswordLogin" action. A successful change opens a
 * confirmation dialog with request code 667, and only an OK result from that dialog launches the
 * login activity and closes the host.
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
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.LoginChangePasswordActivity;
import cra.sysdata.com.craapp.viewmodel.ProfileChangePasswordFragmentViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class ChangePasswordFragment extends AnimatedListFragment {

    private ProfileChangePasswordFragmentViewModel viewModel;

    private ChangePasswordBinding binding;

    /**
     * Returns the host cast to LoginChangePasswordActivity while the UI is available, otherwise
     * null, so callers that dereference it need the fragment to still be attached.
     */
    private LoginChangePasswordActivity getChangePasswordActivity() {
        if (isUiAvailable()) {
            return (LoginChangePasswordActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Only a SUCCESS status changes the screen; any other status leaves the views as they are. The
     * old-password field and the undo button are hidden, so the form asks only for the new
     * password, twice.
     */
    private void onChangePasswordResult(Resource<ProfileChangePasswordFragmentViewModel.ChangePasswordFormState> res) {
        if (res.status == Resource.ResourceStatus.SUCCESS) {

            ProfileChangePasswordFragmentViewModel.ChangePasswordFormState state = res.data;

            getBinding().title.setText(R.string.change_password_login_title);
            getBinding().passwordValue.setVisibility(View.GONE);
            getBinding().newPasswordValue.setUiModel(state.getNewPasswordField());
            getBinding().confirmPasswordValue.setUiModel(state.getConfirmPasswordField());
            getBinding().buttonConfirm.setData(state.getConfirmButton());
            getBinding().buttonConfirm.setListener(this::submitPassword);
            getBinding().buttonUndo.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm button's state is received but not read; the decision rests only on the two
     * field texts.
     */
    private void submitPassword(ItemState2 state) {
        // Only the new-password text is sent, and only when it matches the confirm field's value;
        // a mismatch shows the error on the confirm field instead.
        if (!getBinding().newPasswordValue.getText().equals(getBinding().confirmPasswordValue.getText())) {
            getBinding().confirmPasswordValue.setErrorLabel(getString(R.string.register_confirm_password_validation_error));
            getBinding().confirmPasswordValue.showErrorAnimated();
            return;
        }
        // Clears any label left by an earlier mismatch before the request is sent.
        getBinding().confirmPasswordValue.clearError();
        viewModel.sendAction("onChangePasswordLogin", getBinding().newPasswordValue.getText());
    }

    private void onChangePasswordFinished(Resource res) {
        // The host decides from the resource whether the change succeeded, and only then is the
        // confirmation dialog opened. 667 is the request code that onActivityResult matches.
        if (getChangePasswordActivity().handleSuccessResult(res)) {
            BaseCraDialogActivity.startFromFragment(this,
                    getString(R.string.dialog_change_password_positive_title),
                    getString(R.string.dialog_change_password_positive_message), 667);
        }
    }

    /**
     * Package-private access to the binding, which stays null until onCreateView has run.
     */
    ChangePasswordBinding getBinding() {
        return binding;
    }

    /**
     * Routes every resource emitted on the attach-form data to onChangePasswordResult.
     */
    public Observer<Resource<ProfileChangePasswordFragmentViewModel.ChangePasswordFormState>> createResultObserver() {
        return this::onChangePasswordResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a dialog closed without RESULT_OK, leaves the user on this
        // screen.
        if (requestCode == 667) {
            if (resultCode == Activity.RESULT_OK) {

                // Torno al login.
                BaseCraActivity.launch(getChangePasswordActivity(), LoginActivity.class);
                getChangePasswordActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the returned root is attached by the
        // framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        setHasContentPadding(false);

        viewModel = ViewModelProviders.of(this).get(ProfileChangePasswordFragmentViewModel.class);
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are registered again on the next onCreateView.
        viewModel.getAttachFormData().observe(getViewLifecycleOwner(), createResultObserver());
        viewModel.getChangePasswordLoginFormData().observe(getViewLifecycleOwner(), this::onChangePasswordFinished);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getAttachFormData().removeObservers(this);
        viewModel.getChangePasswordFormData().removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after onCreateView, so both observers are already registered when the view model
        // reacts to the event.
        viewModel.sendEvent("onAttached");
    }
}
