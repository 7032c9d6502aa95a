/*
 * Runs the password-reset form in the login flow: an email field and a submit button whose models
 * come from ForgetPasswordFragmentViewModel. onCreateView binds the layout and registers two
 * LiveData observers and two widget listeners; onViewCreated then calls attach, which feeds the
 * attached LiveData that fills the form. Typing updates the button's collapsed state from the
 * email's validity, and clicking sends the text to forgetPassword. The activity decides whether
 * the result is a success, and a success navigates to the reset-success screen.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.ValidationUtils;
import cra.sysdata.com.craapp.databinding.AbstractEditTextErrorBinding;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.screens.LoginGroup;
import cra.sysdata.com.craapp.viewmodel.ForgetPasswordFragmentViewModel;

import navigation.NavigationManager;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class ForgetPasswordFragment extends AnimatedListFragment {

    private AbstractEditTextErrorBinding binding;
    private ForgetPasswordFragmentViewModel viewModel;

    /**
     * Kept in a field so the same listener instance is handed to the submit button.
     */
    private SDButtonWidget.Listener submitListener = item -> onResetClicked(item);

    /**
     * Returns null when the fragment is detached; the callers below use the result directly, so
     * they must run while the fragment is attached.
     */
    private LoginActivity getLoginActivity() {
        return isAttached()
            ? (LoginActivity) getActivity()
            : null;
    }

    private AbstractEditTextErrorBinding getBinding() {
        return binding;
    }

    /**
     * Only SUCCESS fills the form, and other statuses are ignored. The button starts with
     * setCollapsed(false) until onEmailInputChanged sees a valid address.
     */
    private void onResetStateChanged(Resource<ForgetPasswordFragmentViewModel.ForgetPasswordFormState> state) {
        if (state.status == Resource.ResourceStatus.SUCCESS) {

            ForgetPasswordFragmentViewModel.ForgetPasswordFormState formState = state.data;
            getBinding().submitButton.setData(formState.getSendButton());
            getBinding().submitButton.setCollapsed(false);
            getBinding().editTextError.setUiModel(formState.getEmailField());
        }
    }

    /**
     * The old error is cleared before the request, so it does not stay on screen while the new
     * result is pending.
     */
    private void onResetClicked(ItemState2 state) {
        getBinding().editTextError.clearError();
        viewModel.forgetPassword("onForgetPassword",
            getBinding().editTextError.getText());
    }

    /**
     * Navigation happens only when handleSuccessResult returns true for this resource.
     */
    private void onResetSuccess(final Resource<ForgetPasswordFragmentViewModel.ForgetPasswordFormState> resource) {
        if (getLoginActivity().handleSuccessResult(resource)) {
            NavigationManager.navigateTo(getLoginActivity(),
                LoginGroup.forgetPasswordSuccessScreen);
        }
    }

    /**
     * A valid email gives setCollapsed(true) and anything else gives false, which matches the
     * false set when the form state first arrives.
     */
    private void onEmailInputChanged(String email) {
        getBinding().submitButton.setCollapsed(ValidationUtils.isValidEmail(email));
    }

    public Observer<Resource<ForgetPasswordFragmentViewModel.ForgetPasswordFormState>> createResetObserver() {
        return this::onResetStateChanged;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        binding = (AbstractEditTextErrorBinding) DataBindingUtil
                .inflate(layoutInflater,
                        R.layout.fragment_forget_password,
                        viewGroup,
                        false
                );
        setHasContentPadding(false);
        // The toolbar is shown here because other screens in the same activity may hide it.
        getLoginActivity().showToolbar();

        viewModel = ViewModelProviders
                .of(this)
                .get(ForgetPasswordFragmentViewModel.class);
        // The observers are tied to the view's lifecycle, so they stop receiving updates once the
        // view is destroyed.
        viewModel.getForgetPasswordLiveData().observe(getViewLifecycleOwner(), this::onResetSuccess);
        viewModel.getAttachedLiveData().observe(getViewLifecycleOwner(), createResetObserver());
        getBinding().submitButton.setListener(submitListener);
        getBinding().editTextError.setListener(this::onEmailInputChanged);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getForgetPasswordLiveData().removeObservers(this);
        viewModel.getAttachedLiveData().removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attach runs after both observers are registered in onCreateView, so the form state it
        // produces reaches onResetStateChanged.
        viewModel.attach("onAttached");
    }
}
