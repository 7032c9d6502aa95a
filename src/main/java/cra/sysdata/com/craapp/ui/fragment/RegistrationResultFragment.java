/*
 * Shows the registration result screen with its toolbar hidden. onCreateView observes the view
 * model's registration LiveData, and onViewCreated calls attach to make it emit. On SUCCESS the
 * result dialog's model is bound, and the dialog's confirm button is wired to finish the hosting
 * activity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.databinding.RegistrationSuccessBinding;
import cra.sysdata.com.craapp.ui.activity.RegistrationActivity;
import cra.sysdata.com.craapp.viewmodel.RegistrationResultViewModel;

import it.allianz.mycare.R;

import app.data.resource.Resource;

public class RegistrationResultFragment extends AnimatedListFragment {

    private RegistrationSuccessBinding binding;
    private RegistrationResultViewModel viewModel;

    private RegistrationActivity getRegistrationActivity() {
        return isAttached()
            ? (RegistrationActivity) getActivity()
            : null;
    }

    private RegistrationSuccessBinding getBinding() {
        return binding;
    }

    /**
     * Only SUCCESS binds the dialog; other statuses leave the view unchanged.
     */
    private void onResultStateChanged(Resource<RegistrationResultViewModel.RegistrationResultState> state) {
        if (state.status == Resource.ResourceStatus.SUCCESS) {

            RegistrationResultViewModel.RegistrationResultState data = state.data;
            getBinding().confirmView.bindUiModel(data.getResultDialog());
            SDButtonWidget confirmButton = getBinding().confirmView.getConfirmButton();
            // The confirm button may be null, and then no listener is set.
            if (confirmButton != null) {
                confirmButton.setListener(item -> onConfirmClicked(item));
            }
        }
    }

    private void onConfirmClicked(ItemState2 state) {
        // The activity is null when the fragment is detached, so a tap at that point does nothing.
        BaseActivity activity = getRegistrationActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public Observer<Resource<RegistrationResultViewModel.RegistrationResultState>> createResultObserver() {
        return this::onResultStateChanged;
    }

    @Override
    public void onAttachFragment(final Fragment childFragment) {
        // Only passes the call on to the superclass.
        super.onAttachFragment(childFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = (RegistrationSuccessBinding) DataBindingUtil
                .inflate(layoutInflater,
                        R.layout.fragment_registration_result,
                        viewGroup,
                        false
                );
        setHasContentPadding(false);
        // The toolbar is hidden here, while the registration form shows it.
        getRegistrationActivity().hideToolbar();

        viewModel = ViewModelProviders
                .of(this)
                .get(RegistrationResultViewModel.class);

        viewModel.getRegistrationLiveData().observe(getViewLifecycleOwner(), createResultObserver());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getRegistrationLiveData().removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attach runs after the observer is registered in onCreateView, so the result state
        // reaches onResultStateChanged.
        viewModel.attach("onAttached");
    }
}
